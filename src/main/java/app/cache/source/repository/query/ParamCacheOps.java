/*
 * Params-keyed cache operations: build keys and tags, store a tag, invalidate, plus the inherited
 * toKey and accept.
 */
package app.cache.source.repository.query;

import app.cache.source.KeyMapper;
import app.cache.source.ParamsConsumer;

public interface ParamCacheOps<Params> extends ParamsConsumer<Params>, KeyMapper<Params> {

  String createKey(Params options);

  String getTag(Params options);

  void invalidate(Params options);

  void store(Params options, String tag);
}
