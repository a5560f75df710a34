/*
 * Callback contract that receives a message sender together with a payload typed to a Context
 * subtype.
 */
package sdk.pendo.io.dispatch;

import sdk.pendo.io.messages.Sender;
import sdk.pendo.io.model.Context;

public interface ChannelListener<C extends Context> extends BaseHandler {
    void onChannel(Sender sender, C payload);
}
