package shared.platform.host.api.data.network.client;

/**
 * The network client that CoreComponent2.getNetworkClient returns. No caller reads a member.
 */
public interface NetworkClient {
}
