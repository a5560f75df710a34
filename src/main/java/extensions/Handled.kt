package extensions

/**
 * Marks an event as handled: a menu or key handler's `true`, after its action ran.
 */
fun Any?.handled(): Boolean = true
