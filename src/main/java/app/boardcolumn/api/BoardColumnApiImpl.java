/*
 * Exposes the BoardColumnService calls by forwarding each one unchanged to the service that
 * ServiceHolder supplies through getService(), adding no logic of its own.
 */
package app.boardcolumn.api;

import com.zalvalin.data.api.network.adapter.ServiceHolder;
import com.zalvalin.data.api.network.call.TeamworkCall;
import com.zalvalin.data.api.network.call.TeamworkPaginatedCall;
import com.zalvalin.projects.data.board.column.api.response.BoardColumnResponse;
import com.zalvalin.projects.data.board.column.api.response.BoardColumnsResponse;

public final class BoardColumnApiImpl extends ServiceHolder<BoardColumnService> implements BoardColumnService {

    @Override
    public TeamworkCall<BoardColumnResponse.Wrapper> fetchColumn(long columnId) {
        return getService().fetchColumn(columnId);
    }

    @Override
    public TeamworkPaginatedCall<BoardColumnsResponse> listColumns(long boardId, int page, int pageSize, String name, Boolean archived) {
        return getService().listColumns(boardId, page, pageSize, name, archived);
    }
}
