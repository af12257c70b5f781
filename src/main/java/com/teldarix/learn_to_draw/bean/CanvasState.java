/*
 * Holds a canvas bitmap with its width, height and a dirty flag that starts false; every field is
 * set and read through plain accessors with no checks.
 */
package com.teldarix.learn_to_draw.bean;

import android.graphics.Bitmap;

public class CanvasState {
	private Bitmap bitmap;
	private boolean dirty = false;
	private int width;
	private int height;
	
	public Bitmap getBitmap() {
		return bitmap;
	}
	public void setWidth(int width) {
		this.width = width;
	}
	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}
	public int getWidth() {
		return width;
	}
	public void setHeight(int height) {
		this.height = height;
	}
	public int getHeight() {
		return height;
	}
	public boolean isDirty() {
		return dirty;
	}
	
	
}
