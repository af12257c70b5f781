/*
 * Serializable record of one brush stroke: its list of Point objects, color, radius (default 3)
 * and the class name of the brush that drew it. BaseBrush adds points straight into the list that
 * getPoints returns, so that list is the stored one.
 */
package com.teldarix.learn_to_draw.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BaseAction implements Serializable {
	private static final long serialVersionUID = -6329554051414773249L;
	protected List    points = new ArrayList();
	protected int     color;
	private String brushName;
	protected int     radius = 3;

	public String getBrushName() {
		return brushName;
	}

	public int getColor() {
		return color;
	}

	public List getPoints() {
		return points;
	}

	public int getRadius() {
		return radius;
	}

	public void setBrushName(String name) {
		brushName = name;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public void setRadius(int radius) {
		this.radius = radius;
	}


}
