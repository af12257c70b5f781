/*
 * Builds a brush by reflection from a fully qualified class name, through a constructor taking a
 * Context as Pencil has. It returns null when the class is missing, lacks that constructor, cannot
 * be created or is not a BaseBrush.
 */
package com.teldarix.learn_to_draw.utils;

import android.content.Context;

import com.teldarix.learn_to_draw.brush.BaseBrush;

import java.lang.reflect.Constructor;

public class BrushFactory {
    public static BaseBrush createBrush(Context context, String className) {
        BaseBrush brush = null;
        try {
            Class<?> clazz = Class.forName(className);
            Constructor constructor = clazz.getDeclaredConstructor(Context.class);
            brush = (BaseBrush) constructor.newInstance(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return brush;
    }
}
