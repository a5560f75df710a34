/*
 * Static helpers for thread assertions, get-or-insert on concurrent maps, the IO thread pool and
 * running actions under a lock. ReadWriteGuard builds on runLockedChecked and runLockedVoid, and
 * ExecutorProvider builds on createIoExecutor.
 */
package app.concurrent;

import android.os.Build;
import android.os.Looper;

import com.annimon.stream.function.Function;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.Lock;


public class Threads {

    private static volatile boolean checksEnabled = true;

    /**
     * A value-returning action with no arguments, run while a lock is held.
     */
    public interface Action2<T> {
        T run();
    }

    public static void assertNotMainThread() {
        if (checksEnabled) {
            return;
        }

        Looper mThread = Looper.myLooper();
        if(mThread == Looper.getMainLooper()) {
            throw new IllegalStateException("Call must not be made on the UI thread");
        }
    }

    public static void assertMainThread() {
        if (checksEnabled) {
            return;
        }

        Looper mThread = Looper.myLooper();
        if(mThread != Looper.getMainLooper()) {
            throw new IllegalStateException("Call must be made on the UI thread");
        }
    }

    public static <K,V> V getOrComputeIfAbsent(ConcurrentMap<K,V> map, K key, Function<K,V> mappingFunction) {
        // Android added computeIfAbsent at API 24; older releases take the fallback below.
        if(Build.VERSION.SDK_INT >= 24) {
            return map.computeIfAbsent(key, mappingFunction::apply);
        }
        else {
            V result = map.get(key);

            if(result == null) {
                // Two threads racing here may both compute a value; putIfAbsent keeps the first
                // one stored, and the loser returns that value instead of its own.
                result = mappingFunction.apply(key);
                V existingValue = map.putIfAbsent(key, result);
                result = (existingValue != null) ? existingValue : result;
            }

            return result;
        }
    }

    public static <K,V> V putIfAbsentOrGet(ConcurrentMap<K,V> map, K key, V value) {
        // Returns the value now in the map: the caller's if it was inserted, otherwise the one
        // already present.
        V existing = map.putIfAbsent(key, value);
        return (existing != null) ? existing : value;
    }

    public static void setChecksEnabled( boolean value ) {
        checksEnabled = !value;
    }

    // task factories
    public static ExecutorService createIoExecutor() {
        // Cached pool: threads are created on demand, reused when idle and named through
        // NamedThreadFactory.
        return Executors.newCachedThreadPool(new NamedThreadFactory("IO-BoundThreadPool"));
    }

    // locks
    public static <T> T runLocked(Lock lock, Action2<T> t) {
        return runLockedChecked(lock, t, true);
    }

    public static <T> T runLockedChecked(Lock lock, Action2<T> t, boolean checkMainThread) {
        if(checkMainThread) {
            assertNotMainThread();
        }

        // The lock is taken outside the try, so a failed lock() never reaches unlock(); finally
        // releases it even when the action throws.
        lock.lock();
        try {
            return t.run();
        }
        finally {
            lock.unlock();
        }
    }

    public static void runLockedVoid(Lock lock, Runnable r, boolean checkMainThread) {
        if(checkMainThread) {
            assertNotMainThread();
        }

        lock.lock();
        try {
            r.run();
        }
        finally {
            lock.unlock();
        }
    }
}
