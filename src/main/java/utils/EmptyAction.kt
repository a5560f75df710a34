package utils

/**
 * An action that does nothing, for a listener that is not set yet.
 */
fun emptyAction(): () -> Unit = {}
