/*
 * Serializable painting made of an ordered list of BaseAction strokes, plus width, height and a
 * name. The name is the current time in milliseconds, set at creation and again by clear.
 */
package com.teldarix.learn_to_draw.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyPainting implements Serializable {

	private static final long serialVersionUID = -3996366403835134558L;
	private List  actions = new ArrayList();
	private int   width;
	private int   height;
	private String name;

	public MyPainting() {
		name = String.valueOf(System.currentTimeMillis());
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void addAction(BaseAction action) {
		// Null actions are dropped silently.
		if (action != null)
			this.actions.add(action);
	}

	public BaseAction getAction(int index) {
		// Out-of-range indices return null instead of throwing.
		if (index >= 0 && index < actions.size())
			return (BaseAction) actions.get(index);
		else
			return null;
	}

	public void removeActionAfterPos(int pos) {
		try {
			// Removes from the end down to pos+1, so indices 0..pos stay; with 5 actions and pos
			// 1, indices 4, 3 and 2 go and 2 remain. A negative pos empties the list.
			for (int i = actions.size() - 1; i > pos; i--)
				actions.remove(i);

		} catch (ArrayIndexOutOfBoundsException e) {
			for (int i = actions.size() - 1; i > pos; i--)
				actions.remove(i);
		}
	}

	public void clear() {
		this.actions.clear();
		name = String.valueOf(System.currentTimeMillis());
	}

	public int size() {
		return this.actions.size();
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
