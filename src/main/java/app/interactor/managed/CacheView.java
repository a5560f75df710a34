package app.interactor.managed;

public interface CacheView {
    void reload();

    void clear();

    /**
     * Attaches and detaches the managed data listeners.
     */
    interface CacheViewCallback {
        void removeManagedDataListeners();

        void addManagedDataListeners();

    }
}
