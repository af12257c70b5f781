/*
 * Unit tests for MyPainting: trimming actions after a position, including past a trailing null and
 * below zero, and a Java serialization round trip that keeps name, brush name and points.
 */
package com.teldarix.learn_to_draw.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

public class MyPaintingTest {
	/**
	 * Uses the colour as a marker, so action i has colour i and the survivors can be told apart.
	 */
	private static BaseAction action(int color) {
		BaseAction action = new BaseAction();
		action.setColor(color);
		return action;
	}

	@Test
	public void removeActionAfterPosKeepsUpToPos() {
		MyPainting painting = new MyPainting();
		for (int i = 0; i < 5; i++) painting.addAction(action(i));
		// A null entry makes six actions in all and must not break trimming.
		painting.addAction(null);
		// Keeps positions 0 and 1 only, so size is 2, position 1 still has colour 1, and
		// getAction(2) gives null rather than throwing.
		painting.removeActionAfterPos(1);
		assertEquals(2, painting.size());
		assertEquals(1, painting.getAction(1).getColor());
		assertNull(painting.getAction(2));
		// Position -1 keeps nothing, so the painting empties.
		painting.removeActionAfterPos(-1);
		assertEquals(0, painting.size());
	}

	@Test
	public void storedPaintingReadsBackWithItsPoints() throws Exception {
		MyPainting painting = new MyPainting();
		BaseAction action = action(7);
		action.setBrushName("brush");
		action.getPoints().add(new Point(3, 4));
		painting.addAction(action);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Needs MyPainting, BaseAction and Point all serializable, or writeObject throws.
		new ObjectOutputStream(out).writeObject(painting);
		MyPainting back = (MyPainting) new ObjectInputStream(
				new ByteArrayInputStream(out.toByteArray())).readObject();
		assertEquals(painting.getName(), back.getName());
		// Points come back as Object, so each one is cast to Point.
		Point point = (Point) back.getAction(0).getPoints().get(0);
		assertEquals(4f, point.getY(), 0);
		assertEquals("brush", back.getAction(0).getBrushName());
	}
}
