package com.zalvalin.data.repository.request

import g.a.a.h.c
import java.util.concurrent.locks.ReentrantLock

/**
 * Stateless, so this single instance creates a fresh ReentrantLock for any key.
 */
internal object ReentrantLockFactory : c<String, ReentrantLock> {
    override fun apply(t: String): ReentrantLock {
        return ReentrantLock()
    }
}
