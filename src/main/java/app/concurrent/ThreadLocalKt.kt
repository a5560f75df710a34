/*
 * Builds ThreadLocal instances whose per-thread starting value comes from a lambda, using
 * ThreadLocal.withInitial on API 26+ and an initialValue override below that.
 */
package app.concurrent

import android.os.Build
import java.util.function.Supplier
import kotlin.properties.ReadWriteProperty

/**
 * Returns a [ThreadLocal] whose initial value is produced by [initial].
 */
@Suppress("NOTHING_TO_INLINE")
inline fun <T : Any?> threadLocalWithValue(noinline initial: () -> T): ThreadLocal<T> = createThreadLocal(initial)

@Suppress("NOTHING_TO_INLINE")
inline fun <T : Any> threadLocalProperty(noinline initial: () -> T): ReadWriteProperty<Any, T> =
    ThreadLocalProperty(initial)

/**
 * PublishedApi lets the public inline threadLocalWithValue call this internal function from its
 * inlined body.
 */
@PublishedApi
internal fun <T : Any?> createThreadLocal(initial: () -> T): ThreadLocal<T> = if (Build.VERSION.SDK_INT >= 26) {
    @Suppress("RedundantSamConstructor") // This is compatibility code
    ThreadLocal.withInitial(Supplier(initial))
} else {
    // Fallback below API 26, where ThreadLocal.withInitial is unavailable.
    object : ThreadLocal<T>() {
        override fun initialValue(): T = initial()
    }
}
