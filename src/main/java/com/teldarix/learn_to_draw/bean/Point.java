package com.teldarix.learn_to_draw.bean;

import java.io.Serializable;

/**
 * One touch point. Serializable, since BaseAction's point list is stored with the painting.
 */
public class Point implements Serializable {
	private static final long serialVersionUID = 1L;
	private float x;
	private float y;

	public Point() {
	}

	public Point(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public void setX(float x) {
		this.x = x;
	}

	public void setY(float y) {
		this.y = y;
	}
}
