/*
 * Marker type that extends Kotlin's read-only property delegate contract and adds no members.
 */
package app.property;

import kotlin.properties.ReadOnlyProperty;

public interface ReadOnlyDelegate<R,T> extends ReadOnlyProperty<R,T> {
}
