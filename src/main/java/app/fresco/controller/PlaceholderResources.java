/*
 * Holds a single fixed integer, placeholderResId, assigned once in a static initializer.
 */
package app.fresco.controller;

public final class PlaceholderResources {

    public static final int placeholderResId;

    static {
        placeholderResId = 2131231160;
    }
}
