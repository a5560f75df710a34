package app.api.query

import app.text.TextUtils2

/**
 * Joins the ids into a comma-separated string.
 */
fun Collection<Long>?.joinIds(): String? {
    // Null stays null while an empty collection gives "", so callers can tell an absent list from
    // an empty one.
    return if (this == null) {
        null
    } else if (this.isEmpty()) {
        ""
    } else {
        TextUtils2.join(this, ",")
    }
}

/**
 * Converts a boolean to an Integer that will be either 1 (for true) or 0 (for false).
 */
fun Boolean?.toInteger(): Int? {
    // Null maps to null rather than 0.
    return if (this == null) {
        null
    } else if (this) 1 else 0
}

fun List<Long>.toStringsList(): List<String> {
    return map(Long::toString)
}
