package app.interactor.managed;

public interface CacheView {
    void reload();

    void clear();

    /**
     * Reports whether a cache operation succeeded or failed.
     */
    interface CacheViewCallback {
        void onSuccess();

        void onFailure();

    }
}
