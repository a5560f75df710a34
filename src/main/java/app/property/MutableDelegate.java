/*
 * Combines the read-only and read-write Kotlin property delegate contracts into one type that adds
 * no members.
 */
package app.property;

import kotlin.properties.ReadWriteProperty;

public interface MutableDelegate<R,T> extends
        ReadOnlyDelegate<R,T>,
        ReadWriteProperty<R,T> {
}
