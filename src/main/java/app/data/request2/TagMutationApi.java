/*
 * Declares two request builders keyed by a user id, each yielding an Integer, on top of Clearable.
 */
package app.data.request2;

import app.cache.Clearable;
import com.zalvalin.data.repository.request.DataRequest.DataRequestBuilder;

public interface TagMutationApi extends Clearable {

  DataRequestBuilder<Integer> removeFollowerFromTasks(long userId);

  DataRequestBuilder<Integer> removeAssigneeFromTasks(long userId);
}
