/*
 * Holds the on/off switch for recent searches, read by isEnabled and changed by setEnabled. The
 * interface is also Clearable.
 */
package app.search.settings;

import app.cache.Clearable;

public interface RecentSearchSettings extends Clearable {
    /**
     * Initializing the interface runs initialize, which in turn initializes Holder.
     */
    boolean initialized = initialize();

    boolean isEnabled();

    void setEnabled(boolean enabled);

    static boolean initialize() {
        // Loads Holder together with the interface
        Holder holder = Holder.instance;
        return true;
    }

    final class Holder {
        static final Holder instance = new Holder();

        private Holder() {
        }
    }
}
