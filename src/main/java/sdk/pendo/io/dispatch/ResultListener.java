/*
 * Callback contract that receives only a value typed to a Context subtype, with no key or sender.
 */
package sdk.pendo.io.dispatch;

import sdk.pendo.io.model.Context;

public interface ResultListener<C extends Context> extends BaseHandler {
    void onResult(C value);
}
