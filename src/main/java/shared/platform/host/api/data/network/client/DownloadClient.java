package shared.platform.host.api.data.network.client;

/**
 * The download client that CoreComponent2.getDownloadClient returns. No caller reads a member.
 */
public interface DownloadClient {
}
