/*
 * Callback contract that receives a single key paired with its value typed to a Context subtype.
 */
package sdk.pendo.io.dispatch;

import sdk.pendo.io.model.Context;
import sdk.pendo.io.model.Key;

public interface PairListener<C extends Context> extends BaseHandler {
    void onPair(Key key, C value);
}
