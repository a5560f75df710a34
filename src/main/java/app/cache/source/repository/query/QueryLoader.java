/*
 * Builds a QueryList from items, params and a limit, loads items from a query, and counts items
 * against it.
 */
package app.cache.source.repository.query;

import app.cache.key2.CacheKeyMarker;

import java.util.List;

public interface QueryLoader<Params extends CacheKeyMarker, Data, QueryList> {

  QueryList buildQuery(List<Data> items, Params options, int limit);

  List<Data> loadQuery(QueryList query, Params options);

  int countItems(List<Data> items, QueryList query);
}
