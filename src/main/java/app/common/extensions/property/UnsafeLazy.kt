package app.common.extensions.property

/**
 * A lazy value with no synchronisation, for values first read on one thread (the main thread).
 */
fun <T> unsafeLazy(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
