/*
 * Routes incoming data, error flags, ticks and load-complete signals to one optional
 * StatusCallback attached through setHolder. When nothing is attached, onData and
 * showErrorWithParams drop their input without effect. onTick and onLoadComplete are forwarded
 * only if the attached callback also implements TickListener or DataListener. Subclasses decide
 * through applyData how Data maps onto the attached view.
 */
package app.cache.holder;

import app.interactor.params.DataParams;
import app.loader.callback.DataCallback;
import app.loader.callback.StatusCallback;
import app.paging.listener.DataListener;
import com.annimon.stream.Optional;


public abstract class HolderBase<Data, SecondaryData>
        implements DataCallback<Data>, DataListener<Data>, TickListener {

    /**
     * Empty until setHolder runs; passing null to setHolder empties it again.
     */
    private Optional<StatusCallback<SecondaryData>> pendingValue = Optional.empty();

    @Override public final void onData(Data data, DataParams params) {
        pendingValue.ifPresent(value -> applyDataLater(data, params, value));
    }

    @Override public void onTick(long serverTime) {
        StatusCallback<SecondaryData> pending =
                getPending().orElse(null);
        // instanceof is false for null, so with no attached callback the tick is ignored.
        if (pending instanceof TickListener) {
            ((TickListener) pending).onTick(serverTime);
        }
    }

    public final Optional<StatusCallback<SecondaryData>> getPending() {
        return pendingValue;
    }

    @Override public final void showErrorWithParams(boolean error, DataParams params) {
        pendingValue.ifPresent(value -> applyFlagLater(error, params, value));
    }

    /**
     * The default ignores params and passes only the flag; subclasses can override to use them.
     */
    protected void applyFlag(
            StatusCallback<SecondaryData> view, boolean error, DataParams params) {
        view.showError(error);
    }

    public void setHolder(StatusCallback<SecondaryData> pending) {
        pendingValue = Optional.ofNullable(pending);
    }

    /**
     * Called only while a callback is attached, with that callback as view.
     */
    protected abstract void applyData(StatusCallback<SecondaryData> view, Data data, DataParams params);

    @Override public void onLoadComplete() {
        StatusCallback<SecondaryData> pending =
                getPending().orElse(null);
        if (pending instanceof DataListener) {
            ((DataListener) pending).onLoadComplete();
        }
    }

    private void applyDataLater(Data data, DataParams params,
            StatusCallback<SecondaryData> value) {
        applyData(value, data, params);
    }

    private void applyFlagLater(boolean error,
            DataParams params, StatusCallback<SecondaryData> value) {
        applyFlag(value, error, params);
    }
}
