/*
 * Builds read-write property delegates that start from a given value or null, with Kotlin
 * default-argument bridges for both factories.
 */
package app.property;

import kotlin.properties.ReadWriteProperty;

public final class PropertyDelegates {

    public static final <T> ReadWriteProperty<Object,T> withValue(T initial) {
        return new ValueProperty<>(initial);
    }

    /**
     * A value that must be set before it is read.
     */
    public static final <T> ReadWriteProperty<Object,T> withValue() {
        return withValue(null);
    }

    /**
     * Bit 1 of the mask replaces initial with null, so a mask of 1 gives withValue(null); the
     * trailing argument is never read.
     */
    public static /* synthetic */ ReadWriteProperty withValue$default(Object initial, int ignored, Object __) {
        if ((ignored & 1) != 0)
            initial = null;

        return withValue(initial);
    }

    public static final <T> ReadWriteProperty<Object,T> withInitialValue(T initial) {
        // Each delegate keeps its own value field, set from initial in the instance initializer;
        // reads and writes go through getStoredValue and setStoredValue.
        return new StoredValueProperty<T>() {
            private T value;

            {
                value = initial;
            }

            @Override
            protected T getStoredValue() {
                return value;
            }

            @Override
            protected void setStoredValue(T value) {
                this.value = value;
            }
        };
    }

    /**
     * Same mask rule as withValue$default: bit 1 swaps initial for null.
     */
    public static /* synthetic */ ReadWriteProperty withInitialValue$default(Object initial, int ignored, Object __) {
        if ((ignored & 1) != 0)
            initial = null;

        return withInitialValue(initial);
    }
}
