package app.paging.listener;

import app.loader.callback.DataCallback;

import io.reactivex.annotations.Beta;

/**
 * Listener for a {@link app.pagination.LoadableData} source.
 */
@Beta
public interface DataListener<Data> extends DataCallback<Data> {
  //region DATA FETCHING

  void onLoadComplete();

  //endregion
}
