/*
 * Shortcut types are equal when id and weight match, regardless of subclass, and hashCode uses
 * both.
 */
package app.shortcut

abstract class ShortcutType(val id: String, val weight: Int) {
    override fun equals(other: Any?) = when {
        this === other -> true
        other !is ShortcutType -> false
        else -> id == other.id && weight == other.weight
    }

    override fun hashCode() = 31 * id.hashCode() + weight
}
