/*
 * Holds one compile-time constant, CATCHWITHPLAY, set to false.
 */
package com.weltavia.olibs.utils;

public class BaseUtils {
    public static final boolean CATCHWITHPLAY = false;

    public BaseUtils() {
    }
}
