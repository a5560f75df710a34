/*
 * Combines UrlBuilder with a Unit ListController using DataCallback<Unit>; it adds no members.
 */
package app.url;

import app.data.loader.ListController;
import app.loader.callback.DataCallback;
import kotlin.Unit;


public interface UrlService extends ListController<Unit, DataCallback<Unit>>, UrlBuilder {
}
