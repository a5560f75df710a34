/*
 * Supplies Fresco memory cache limits sized from the device's per-app memory class, capping
 * entries at 256 and leaving the other limits unbounded.
 */
package app.fresco.di;

import android.app.ActivityManager;
import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;


public class MemoryCacheParamsProvider implements Supplier<MemoryCacheParams> {

    private static final int MAX_CACHE_ENTRIES = 256;
    private final ActivityManager activityManager;

    public MemoryCacheParamsProvider(ActivityManager activityManager) {
        this.activityManager = activityManager;
    }


    /**
     * Example: memory class 24 gives 24 MB, under 32 MB, so 4 MB; 48 gives 8 MB; 256 gives
     * 268435456 bytes, and 30% of that is 80530640. Classes above 512 are first capped at 512 MB.
     */
    private int computeMemoryCacheSize() {
        final int maxMemory = Math.min(activityManager.getMemoryClass() * 1024 * 1024,
                512 * 1024 * 1024);
        if (maxMemory < 32 * 1024 * 1024) {
            return 4 * 1024 * 1024;
        } else if (maxMemory < 64 * 1024 * 1024) {
            return 8 * 1024 * 1024;
        } else {
            return (int) (maxMemory * 0.3F);
        }
    }

    @Override
    public MemoryCacheParams get() {
        // Arguments are the total cache bytes and the entry count, then three Integer.MAX_VALUE
        // limits for eviction queue size, eviction queue entries and single entry size.
        return new MemoryCacheParams(
                computeMemoryCacheSize(),
                MAX_CACHE_ENTRIES,
                Integer.MAX_VALUE,
                Integer.MAX_VALUE,
                Integer.MAX_VALUE);
    }
}
