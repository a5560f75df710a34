/*
 * Supplies the retry rule for result loaders and leaves fetch to subclasses. shouldRetry is true
 * only for a TeamworkHttpException that reports not found. Any other exception, or null, gives
 * false.
 */
package app.network.error;

import com.zalvalin.data.api.network.TeamworkHttpException;

import app.cache.loader.FetchCallback;
import app.cache.loader.ResultLoader;
import app.core.paging.PageItem;

/**
 * Base result loader whose {@link #shouldRetry} is true only for
 * not-found HTTP errors.
 */
public abstract class HttpErrorHandler<Source, Result extends PageItem> implements ResultLoader<Source, Result> {

    @Override
    public boolean shouldRetry(Source key, Exception exception) {
        return exception instanceof TeamworkHttpException
                ? ((TeamworkHttpException) exception).isNotFoundError()
                : false;
    }

    /**
     * Adds an empty onFetched, so subclasses need only implement fetch.
     */
    public static abstract class DefaultFetchCallback<Source, Result extends PageItem> extends HttpErrorHandler<Source, Result> implements FetchCallback<Source, Result> {
        @Override
        public void onFetched(Result result) {
        }
    }
}
