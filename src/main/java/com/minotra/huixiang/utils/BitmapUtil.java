/*
 * Declares an empty utility class that has no fields or methods.
 */
package com.minotra.huixiang.utils;

public class BitmapUtil {
}
