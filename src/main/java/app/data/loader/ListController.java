package app.data.loader;

import app.loader.callback.DataCallback;

/**
 * Controls loading of Data and delivers it to registered DataCallback listeners.
 */
public interface ListController<Data, Listener> {

    // load data
    void load();

    // refresh data
    void refresh();

    // add listener
    void addListener(Listener listener);

    // stop loading data
    void stop();

    void removeListener(Listener listener);

    // start loading data
    void start();

    void pause();

    void resume();

    void reset();

    void setEnabled(boolean enabled);
}
