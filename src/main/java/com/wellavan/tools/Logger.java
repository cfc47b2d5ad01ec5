/*
 * Writes the app's log through android.util.Log under one tag. Nothing is written while IsDebug is
 * false; ApplicationProxy sets it from the app's debuggable flag at start.
 */
package com.wellavan.tools;

import android.util.Log;

import java.lang.reflect.Field;

public class Logger {
    private static final String TAG = "x5yx";

    public static boolean IsDebug = false;

    public static void e(String msg) {
        if (IsDebug) {
            Log.e(TAG, msg);
        }
    }

    /**
     * A Throwable goes with its stack trace; any other value is written after the message.
     */
    public static void e(String msg, Object value) {
        if (!IsDebug) {
            return;
        }
        if (value instanceof Throwable) {
            Log.e(TAG, msg, (Throwable) value);
        } else {
            Log.e(TAG, msg + " " + value);
        }
    }

    public static void d(String msg) {
        if (IsDebug) {
            Log.d(TAG, msg);
        }
    }

    /**
     * Writes the title, then each public field of obj with its value.
     */
    public static void Print(Object obj, String title) {
        if (!IsDebug) {
            return;
        }
        StringBuilder sb = new StringBuilder(title);
        for (Field field : obj.getClass().getFields()) {
            try {
                sb.append("\n").append(field.getName()).append(" = ").append(field.get(obj));
            } catch (IllegalAccessException e) {
                sb.append("\n").append(field.getName()).append(" : ").append(e.getMessage());
            }
        }
        Log.e(TAG, sb.toString());
    }
}
