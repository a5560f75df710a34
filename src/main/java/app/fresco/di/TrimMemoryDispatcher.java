/*
 * Maps Android onTrimMemory levels to Fresco memory trim events. The owner forwards onTrimMemory
 * here. Levels from 15 through 79 are fanned out to the MemoryTrimmables registered through the
 * MemoryTrimmableRegistry methods, while level 80 and above instead clears the global pipeline's
 * memory caches directly. Each level is also logged at a severity matching its urgency.
 */
package app.fresco.di;

import android.content.ComponentCallbacks2;

import com.facebook.common.memory.MemoryTrimType;
import com.facebook.common.memory.MemoryTrimmable;
import com.facebook.common.memory.MemoryTrimmableRegistry;
import com.facebook.drawee.backends.pipeline.Fresco;
import java.util.concurrent.CopyOnWriteArrayList;
import timber.log.Timber;

public class TrimMemoryDispatcher implements MemoryTrimmableRegistry {

    /**
     * Copy-on-write so a trimmable can register or unregister while a dispatch is iterating.
     */
    private final CopyOnWriteArrayList<MemoryTrimmable> listeners = new CopyOnWriteArrayList<>();

    /**
     * Branches test from the highest level down, so each value lands in the first range it
     * reaches. Example: 60 and 40 both send OnCloseToDalvikHeapLimit; 15 sends
     * OnSystemLowMemoryWhileAppInForeground; 10 only logs; 5 matches no branch and does nothing.
     */
    public void onTrimMemory(int i) {
        if (i >= ComponentCallbacks2.TRIM_MEMORY_COMPLETE) {// levels starts from 80
            Timber.e("onTrimMemory(TRIM_MEMORY_COMPLETE)");
            // This path uses Fresco's global pipeline and skips the registered listeners entirely.
            Fresco.getImagePipeline().clearMemoryCaches();
        } else if (i >= ComponentCallbacks2.TRIM_MEMORY_MODERATE) {// levels starts from 60
            Timber.w("onTrimMemory(TRIM_MEMORY_MODERATE)");
            dispatch(MemoryTrimType.OnCloseToDalvikHeapLimit);
        } else if (i >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {// levels starts from 40
            Timber.v("onTrimMemory(TRIM_MEMORY_BACKGROUND)");
            dispatch(MemoryTrimType.OnCloseToDalvikHeapLimit);
        } else if (i >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {// levels starts from 20
            Timber.v("onTrimMemory(TRIM_MEMORY_UI_HIDDEN)");
            dispatch(MemoryTrimType.OnCloseToDalvikHeapLimit);
        } else if (i >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {// levels starts from 15
            Timber.w("onTrimMemory(TRIM_MEMORY_RUNNING_CRITICAL)");
            dispatch(MemoryTrimType.OnSystemLowMemoryWhileAppInForeground);
        } else if (i >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) {// levels starts from 10
            Timber.i("onTrimMemory(TRIM_MEMORY_RUNNING_LOW)");
        }
    }

    private void dispatch(MemoryTrimType event) {
        for (MemoryTrimmable listener : listeners) {
            listener.trim(event);
        }
    }

    @Override
    public void registerMemoryTrimmable(MemoryTrimmable listener) {
        listeners.add(listener);
    }

    @Override
    public void unregisterMemoryTrimmable(MemoryTrimmable listener) {
        listeners.remove(listener);
    }
}
