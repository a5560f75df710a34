package callbacks

/** What an error message's action button runs. */
typealias Action = () -> Unit
