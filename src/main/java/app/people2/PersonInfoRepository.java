/*
 * Declares requests for person details, one by id or a list for a collection of ids; the
 * repository itself can be cleared.
 */
package app.people2;

import com.zalvalin.data.repository.request.DataRequest.DataRequestBuilder;
import com.zalvalin.projects.business.entity.people.PersonInfo;

import app.cache.Clearable;

import java.util.Collection;
import java.util.List;

public interface PersonInfoRepository extends Clearable {
    DataRequestBuilder<PersonInfo> getPersonInfo(long personId);

    DataRequestBuilder<List<PersonInfo>> getPersonInfos(Collection<Long> personIds);
}
