/*
 * Implements LinkApi by forwarding each call to the service object that getService returns from
 * ServiceHolder. The arguments go through unchanged and in the same order, and the service's call
 * object is returned as is.
 */
package app.link.api;

import com.zalvalin.data.api.network.adapter.ServiceHolder;
import com.zalvalin.data.api.network.call.TeamworkCall;
import com.zalvalin.data.api.network.call.TeamworkPaginatedCall;
import com.zalvalin.projects.data.link.api.response.LinkResponse;
import com.zalvalin.projects.data.link.api.response.LinksResponse;

public final class LinkApiClient extends ServiceHolder<LinkApi> implements LinkApi {
  @Override
  public TeamworkPaginatedCall<LinksResponse> fetchLinks(long projectId, int page,
      int perPage) {
    return getService().fetchLinks(projectId,page,  perPage);
  }

  @Override
  public TeamworkCall<LinkResponse.Wrapper> fetchLink(long linkId) {
    return getService().fetchLink(linkId);
  }
}
