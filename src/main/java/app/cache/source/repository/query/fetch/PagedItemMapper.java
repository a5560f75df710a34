/*
 * Item mapper for paginated responses: it extracts the item list and reads the total count from a
 * paginated multi-item response, so the extracted items can be passed to mapItems.
 */
package app.cache.source.repository.query.fetch;

import app.core.paging.PageSource;

import com.zalvalin.data.api.network.response.TeamworkPaginatedResponse;

import java.util.List;

public interface PagedItemMapper<ItemResponse, MultipleResponse, Entity extends PageSource> extends ItemMapper<ItemResponse, Entity> {

  List<ItemResponse> extractItems(TeamworkPaginatedResponse<MultipleResponse> data);

  int getTotalCount(TeamworkPaginatedResponse<MultipleResponse> data);
}
