package app.suite.workspace.core.deeplink.routing;

/**
 * Named only as the return type of AppComponent.deepLinkResolver(); no code reads a member of it.
 */
public class DeepLinkResolver {
}
