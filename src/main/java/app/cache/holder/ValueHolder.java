package app.cache.holder;

import app.loader.callback.StatusCallback;
import com.annimon.stream.Optional;


/**
 * Forwards values and flags to the attached {@link StatusCallback}, if one
 * has been set.
 *
 * @param <Data> The data being passed on.
 */
public class ValueHolder<Data> implements StatusCallback<Data> {

    /**
     * setHolder replaces this, and onSecondaryData and showError go through it.
     */
    private Optional<StatusCallback<Data>> pending = Optional.empty();

    @Override public void onSecondaryData(Data value) {
        pending.ifPresent(data -> valueDeferred(value, data));
    }

    @Override public final void showError(boolean error) {
        pending.ifPresent(value -> flagDeferred(error, value));
    }

    /**
     * Hook for subclasses. The default passes the flag to the view unchanged.
     */
    protected void applyFlag(StatusCallback<Data> view, boolean error) {
        view.showError(error);
    }

    /**
     * Hook for subclasses. The default passes the value to the view unchanged.
     */
    protected void applyValue(StatusCallback<Data> view, Data value) {
        view.onSecondaryData(value);
    }

    /**
     * Replaces any earlier target; only one target is held at a time.
     */
    public void setHolder(StatusCallback<Data> pending) {
        this.pending = Optional.ofNullable(pending);
    }

    private void flagDeferred(boolean error,
            StatusCallback<Data> value) {
        applyFlag(value, error);
    }

    private void valueDeferred(Data data,
            StatusCallback<Data> value) {
        applyValue(value, data);
    }
}
