package app.tasks.contract;

/**
 * Emptiness is reported separately from loading; only loading has a setter.
 */
public interface TaskLoadingState {
    boolean isLoading();
    boolean isEmpty();
    void setLoading(boolean loading);
}
