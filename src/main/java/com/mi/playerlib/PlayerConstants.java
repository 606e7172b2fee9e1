/*
 * Holds two mutable static int values shared across the program.
 */
package com.mi.playerlib;

public class PlayerConstants {
    public static int initialValue = 0;
    public static int defaultMode = 1;
}
