package app.core.shared.domain.util

/**
 * The ids of a parsed id list, without the entries that were not numbers.
 */
fun Iterable<Long?>.toLongList(): List<Long> = filterNotNull()
