/*
 * Contract for a load-state source whose LoadStateSink listeners receive LoadState values through
 * DataCallback.
 */
package app.loading.presenter;

import app.data.loader.ListController;
import app.loader.callback.DataCallback;

public interface LoadStateView extends ListController<LoadState, LoadStateView.LoadStateSink> {

    void startLoading();

    void detach();

    boolean isConnected();

    void refresh();

    interface LoadStateSink extends DataCallback<LoadState> {

    }
}
