/*
 * Supplies a new, unlocked ReentrantLock for any key, ignoring the key; RequestExecutor uses it to
 * fill missing entries in its lock map.
 */
package com.zalvalin.data.repository.request

import com.annimon.stream.function.Function
import java.util.concurrent.locks.ReentrantLock

internal object ReentrantLockFactory : Function<String, ReentrantLock> {
    override fun apply(t: String): ReentrantLock {
        return ReentrantLock()
    }
}
