package app.url;

import app.data.loader.ListController;
import app.loader.callback.DataCallback;

import kotlin.b0;

/**
 * Implementers must supply buildPath and buildUrl from UrlBuilder as well as the ListController
 * members.
 */
public interface UrlService extends ListController<b0, DataCallback<b0>>, UrlBuilder {
}
