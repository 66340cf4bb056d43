/*
 * Holds three fixed spacing sizes as integer constants: zero, 12 and 20.
 */
package com.brareto.photosprite.account;

public class LayoutSpacing {
    public static final int spacingNone = 0;
    public static final int spacingSmall = 12;
    public static final int spacingLarge = 20;
}
