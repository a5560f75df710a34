/*
 * Collects DiskTrimmable listeners and, being a DiskTrimmable itself, forwards each trim call to
 * every registered one.
 */
package app.fresco.di;

import com.facebook.common.disk.DiskTrimmable;
import com.facebook.common.disk.DiskTrimmableRegistry;
import java.util.concurrent.CopyOnWriteArrayList;

public class ListenerRegistry implements DiskTrimmableRegistry, DiskTrimmable {

    /**
     * Copy-on-write lets listeners register or unregister during a trim pass without
     * ConcurrentModificationException; that pass still walks the old snapshot.
     */
    private final CopyOnWriteArrayList<DiskTrimmable> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void registerDiskTrimmable(DiskTrimmable imageListener) {
        // Duplicates are kept, so a listener added twice is trimmed twice; remove drops one
        // occurrence.
        listeners.add(imageListener);
    }

    @Override
    public void unregisterDiskTrimmable(DiskTrimmable imageListener) {
        listeners.remove(imageListener);
    }

    @Override
    public void trimToMinimum() {
        for (DiskTrimmable listener : listeners) {
            listener.trimToMinimum();
        }
    }

    @Override
    public void trimToNothing() {
        for (DiskTrimmable listener : listeners) {
            listener.trimToNothing();
        }
    }
}
