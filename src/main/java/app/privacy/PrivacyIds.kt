package app.privacy

/**
 * Adds the [peopleIds] that are missing from this list. When either list is empty or nothing is missing, this list
 * is returned unchanged.
 */
fun MutableList<Long>.updatePeopleInPrivacyIds(
    peopleIds: List<Long>
): MutableList<Long> {
    if (isNotEmpty() && peopleIds.isNotEmpty()) {
        // Works on a copy, so the receiver is never mutated; callers get either the receiver or a
        // new list.
        val merge = toMutableList()

        val missingPeople = peopleIds.toMutableList()
        // Duplicates within peopleIds that are absent here survive, e.g. [1] plus [2, 2] gives [1,
        // 2, 2].
        missingPeople -= merge
        merge += missingPeople

        if (missingPeople.isNotEmpty()) {
            return merge
        }
    }
    return this
}

/**
 * Intersects each of the given lists of other ids with the [peopleInPrivacyIds]. When [peopleInPrivacyIds] is empty,
 * the lists are returned unchanged.
 */
fun Array<List<Long>>.updateOtherIdsUsingPeopleInPrivacy(peopleInPrivacyIds: List<Long>): List<List<Long>> {
    if (peopleInPrivacyIds.isNotEmpty()) {
        return map { ids ->
            val mutable = ids.toMutableList()
            // Keeps order and duplicates, e.g. [3, 1, 5] against [1, 3] gives [3, 1].
            mutable.retainAll(peopleInPrivacyIds)
            mutable
        }
    }
    return toList()
}
