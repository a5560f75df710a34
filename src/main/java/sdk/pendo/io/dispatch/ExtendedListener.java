/*
 * Callback contract that receives a source, two keys and a value typed to a Context subtype for
 * each event.
 */
package sdk.pendo.io.dispatch;

import sdk.pendo.io.model.Context;
import sdk.pendo.io.model.Key;
import sdk.pendo.io.model.Source;

public interface ExtendedListener<C extends Context> extends BaseHandler {
    void onEvent(Source source, Key key0, Key key1, C value);
}
