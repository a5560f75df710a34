package app.people.info;

import app.data.loader.ListController;

import com.zalvalin.projects.business.entity.people.PersonInfo;

/**
 * Controls a single PersonInfo, selected by id. The listener type is Object.
 */
public interface PersonInfoPresenter extends
        ListController<PersonInfo, Object> {

    void selectPersonInfo(long id);
}
