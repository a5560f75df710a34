package app.cache.sync;

/**
 * getSyncTime returns a boxed Long, so unboxing it without a null check can throw.
 */
public interface SyncControl {

    /**
     * Determines whether the source store is syncing.
     * @return true if syncing, false otherwise.
     */
    boolean isSyncing();

    /**
     * Sets the synced timestamp.
     * @param lastSync The last time the cache was synced.
     */
    void setSyncTime(long lastSync);

    /**
     * Gets the synced timestamp.
     * @return The last time the cache store was synced.
     */
    Long getSyncTime();

    /**
     * Drops the applied saved filter and reloads the data of the cache store.
     */
    void clearSavedFilter();
}
