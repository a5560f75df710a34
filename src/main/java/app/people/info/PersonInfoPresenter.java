package app.people.info;

import app.data.loader.ListController;
import app.loader.callback.DataCallback;

import com.zalvalin.projects.business.entity.people.PersonInfo;

/**
 * Controls a single PersonInfo, selected by id. Its listeners are data callbacks of a PersonInfo.
 */
public interface PersonInfoPresenter extends
        ListController<PersonInfo, DataCallback<PersonInfo>> {

    void selectPersonInfo(long id);
}
