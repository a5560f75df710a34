package app.cache.holder;

import app.core.paging.PageSource;
import app.interactor.params.DataParams;

/**
 * @param <Data> A type of data that extends from {@link PageSource}.
 */
public interface PageDataListener<Data extends PageSource> extends TickListener {

    /**
     * Callback in order to handle page data.
     *
     * @param input The input data.
     * @param args The parameters.
     */
    void onPageData(Data input, DataParams args);

    /**
     * @param updateTime the time the update was initially received.
     */
    void onTimeout(long updateTime);
}
