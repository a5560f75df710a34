/*
 * Read-write Kotlin property delegate contract that also reports whether a value is present and
 * allows resetting it.
 */
package app.property;

import kotlin.properties.ReadWriteProperty;

public interface ResettableProperty<R,T> extends ReadWriteProperty<R,T> {

    boolean hasValue();

    void reset();
}
