/*
 * Null-aware comparisons of Identifiable values and their collections: two nulls match, one null
 * does not, and otherwise isTracked decides pairwise. ObservableModel's change predicates use the
 * internal forms, and the public wrappers expose them.
 */
package app.observable

internal fun isModelEqual(c1: Identifiable?, c2: Identifiable?): Boolean {
    return when {
        c1 == null && c2 == null -> true
        c1 == null -> false
        c2 == null -> false
        else -> c1.isTracked(c2)
    }
}

internal fun areCollectionsEqual(c1: Collection<Identifiable>?, c2: Collection<Identifiable>?): Boolean {
    val f1 = c1 ?: listOf()
    val f2 = c2 ?: listOf()

    // A null collection counts as empty, so null and an empty list match; the collections' own
    // equals must pass before isTracked is checked pair by pair.
    if (f1 != f2)
        return false

    if (f1.isEmpty() && f2.isEmpty())
        return true

    return f1.zip(f2)
        .all { it.first.isTracked(it.second) }
}

@JvmName("isModelEqualTo")
infix fun Identifiable?.isModelEqual(other: Identifiable?): Boolean = isModelEqual(this, other)

fun isCollectionEqual(c1: Collection<Identifiable>?, c2: Collection<Identifiable>?): Boolean =
    areCollectionsEqual(c1, c2)

@JvmName("isCollectionEqualTo")
infix fun Collection<Identifiable>?.isCollectionEqual(other: Collection<Identifiable>?): Boolean =
    areCollectionsEqual(this, other)
