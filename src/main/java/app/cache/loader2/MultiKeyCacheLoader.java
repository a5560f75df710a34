/*
 * Query store that can also load a list of values for several string keys at once, using the given
 * params; I/O failures surface as IOException.
 */
package app.cache.loader2;

import app.cache.disk.QueryStore;

import data.access.params.TextFilterable;

import java.io.IOException;
import java.util.List;

public interface MultiKeyCacheLoader<Key,Value,Params extends TextFilterable> extends QueryStore<Key,Value,Params> {

  List<Value> loadAll(Params options, String... key) throws IOException;
}
