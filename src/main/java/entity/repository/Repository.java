/*
 * Generic repository contract: callers register load and item listeners and drive refresh, reset
 * and sync, while reads expose the current and latest results and a count.
 */
package entity.repository;

public interface Repository<Entity, Model> {
    interface ItemListener<Model> {
        void onItem(Model data);
    }

    interface LoadListener<Model> {
        void onLoaded(long ownerId, Model data);

        void onError(long ownerId, Throwable t);
    }

    /**
     * Implicitly public static final; evaluating it when the interface is initialized calls
     * initialize, which in turn forces Sentinel's class initialization.
     */
    boolean initialized = initialize();

    // Touches the sentinel so that its class gets initialized
    static boolean initialize() {
        Sentinel sentinel = Sentinel.INSTANCE;
        return true;
    }

    long getKey(Entity key);

    boolean hasPending();

    void addLoadListener(LoadListener<Model> listener);

    void addItemListener(ItemListener<Model> listener);

    void refresh();

    Model getCurrent();

    long getCount();

    Model getLatest();

    void reset();

    void sync();

    final class Sentinel {
        /**
         * The only instance; the private constructor allows no others.
         */
        static final Repository.Sentinel INSTANCE = new Repository.Sentinel();

        private Sentinel() {}
    }
}
