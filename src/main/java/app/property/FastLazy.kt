package app.property

/**
 * A lazy value for models read from one thread: computed once, with no synchronization.
 */
fun <T> fastLazy(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
