package app.cache.source.repository;

import java.util.List;

import kotlin.collections.CollectionsKt;
import timber.log.Timber;

public final class ListGuard {

  // Logs a missing cached list and substitutes an empty one.
  public static final <Data> List<Data> emptyIfNull(List<Data> data, String data_list) {
    // A non-null list is returned as is, not copied; data_list only feeds the message.
    if (data == null) {
      Timber.i("'" + data_list + "' list was null in cache");
      return CollectionsKt.emptyList();
    } else {
      return data;
    }
  }

}
