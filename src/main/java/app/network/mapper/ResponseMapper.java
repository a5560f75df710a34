package app.network.mapper;

import app.core.paging.PageSource;

/**
 * Maps a raw API response to an app-level entity.
 */
public interface ResponseMapper<ResultType, AppResponseType extends PageSource> {
    /**
     * The result type must be a PageSource, as the type bound enforces.
     */
    AppResponseType mapEntity(ResultType result);
}
