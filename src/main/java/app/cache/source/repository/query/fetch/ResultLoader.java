/*
 * Loads one result for the given BaseCacheKey params, failing with IOException or
 * TeamworkHttpException.
 */
package app.cache.source.repository.query.fetch;

import app.cache.key2.BaseCacheKey;

import com.zalvalin.data.api.network.TeamworkHttpException;

import java.io.IOException;

public interface ResultLoader<Params extends BaseCacheKey, ResultType> {

  ResultType load(Params options) throws IOException, TeamworkHttpException;
}
