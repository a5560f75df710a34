package app.cache.count;

import app.cache.holder.KeyCounter;
import app.data.loader.ListController;
import app.loader.callback.DataCallback;
import app.paging.listener.DataListener;

import java.util.Map;

/**
 * A store that emits counts per key.
 */
public interface CountingStore<Key, Data> extends
                ListController<Map<Key, ? extends Integer>, DataCallback<Map<Key, ? extends Integer>>>,
                DataListener<Data>,
                KeyCounter<Key> {/* Nothing */}
