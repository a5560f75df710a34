package app.loader.callback;

import app.interactor.params.DataParams;

public interface DataCallback<Data> {
    /**
     * Shows or hides the error state for the load described by params.
     */
    void showErrorWithParams(boolean show, DataParams params);

    /**
     * Called when there is new data
     *
     * @param data The new data
     */
    void onData(Data data, DataParams params);
}
