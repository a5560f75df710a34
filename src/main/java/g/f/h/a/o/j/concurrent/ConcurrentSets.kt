/*
 * Copies the elements into a new insertion-ordered LinkedHashSet or a CollectionUtils concurrent
 * set, and duplicates collapse.
 */
package g.f.h.a.o.j.concurrent

import app.core.CollectionUtils

fun <T> Iterable<T>.toMutableConcurrentSet(
    useLinkedSet: Boolean
): MutableSet<T> {
    val set: MutableSet<T> = if (useLinkedSet)
        LinkedHashSet()
    else CollectionUtils.newConcurrentSet()

    return if (this is Collection) {
        set.addAll(this)
        set
    } else {
        toCollection(set)
    }
}
