/*
 * Declares people requests as DataRequestBuilders: comment participants and available people for
 * an object named by a type string and id, plus people available for a new company event or for a
 * new event in one project.
 */
package app.people2;

import com.zalvalin.data.repository.request.DataRequest.DataRequestBuilder;
import com.zalvalin.projects.business.entity.people.CommentPeople;
import com.zalvalin.projects.business.entity.people.Person;

import app.cache.Clearable;

import java.util.List;

public interface PeopleRepository extends Clearable {
    DataRequestBuilder<CommentPeople> getCommentPeople(String objectType, long objectId);

    DataRequestBuilder<List<Person>> getAvailablePeopleForNewCompanyEvent();

    DataRequestBuilder<List<Person>> getAvailablePeopleForNewProjectEvent(long projectId);

    DataRequestBuilder<List<Person>> getAvailablePeople(String objectType, long objectId);
}
