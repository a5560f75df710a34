/*
 * A clearable repository with one call, which builds an Integer DataRequest that removes a person
 * id from projects.
 */
package app.data.repository;

import app.cache.Clearable;
import com.zalvalin.data.repository.request.DataRequest;

public interface CountRepository extends Clearable {
    DataRequest.DataRequestBuilder<Integer> removePersonFromProjects(long personId);
}
