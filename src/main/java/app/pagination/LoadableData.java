package app.pagination;

import app.data.loader.ListController;
import app.paging.listener.DataListener;

import io.reactivex.annotations.Beta;

/**
 * A data source that can be loaded, reloaded, or paginated.
 */
@Beta
public interface LoadableData<Data, Listener extends DataListener<Data>> extends ListController<Data, Listener> {
  //region DATA FETCHING

  boolean hasMore();

  //endregion

  void loadNextDataPage();

  int getSize2();
}
