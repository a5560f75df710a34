/*
 * Declares one paginated call that fetches the people for a comment by id.
 */
package app.comment.api2;

import com.zalvalin.data.api.network.call.TeamworkPaginatedCall;
import com.zalvalin.projects.data.people.api.response.CommentPeopleResponse;

public interface CommentPeopleApi {
    TeamworkPaginatedCall<CommentPeopleResponse.Wrapper> getCommentPeople(long id);
}
