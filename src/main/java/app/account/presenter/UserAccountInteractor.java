/*
 * Combines a list controller delivering a CurrentAccount through a DataCallback with a
 * StringListener, and exposes the user id.
 */
package app.account.presenter;

import app.data.loader.ListController;
import app.listener.StringListener;
import app.loader.callback.DataCallback;

import com.zalvalin.projects.business.entity.me.CurrentAccount;

public interface UserAccountInteractor extends ListController<CurrentAccount, DataCallback<CurrentAccount>>,
        StringListener {
    long getUserId();
}
