/*
 * Wraps one non-fair reentrant read-write lock: reads may run together, writes run alone, and each
 * call holds the lock only while its action runs, releasing it even when the action throws.
 */
package app.concurrent;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class ReadWriteGuard {
    private final ReentrantReadWriteLock lock;
    private final boolean checkMainThread;

    public ReadWriteGuard(boolean checkMainThread) {
        this.checkMainThread = checkMainThread;
        lock = new ReentrantReadWriteLock(false);
    }

    public ReadWriteGuard() {
        // Defaults checkMainThread to true, so Threads calls assertNotMainThread before locking.
        this(true);
    }

    public <T> T readLocked(Threads.Action2<T> c) {
        return Threads.runLockedChecked(lock.readLock(), c, checkMainThread);
    }

    public <T> T writeLocked(Threads.Action2<T> c) {
        return Threads.runLockedChecked(lock.writeLock(), c, checkMainThread);
    }

    public void runWriteLocked(Runnable r) {
        Threads.runLockedVoid(lock.writeLock(), r, checkMainThread);
    }
}
