/*
 * Stand-in for the Pendo SDK's Sender type (the SDK is not served here; see sdk.pendo.io.Pendo). The
 * app's sdk.pendo.io.dispatch.ChannelListener only names it; it has no members.
 */
package sdk.pendo.io.messages;

public interface Sender {
}
