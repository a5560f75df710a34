/*
 * Stand-in for the Pendo SDK's Key type (the SDK is not served here; see sdk.pendo.io.Pendo). The
 * app's sdk.pendo.io.dispatch callbacks only name it; it has no members.
 */
package sdk.pendo.io.model;

public interface Key {
}
