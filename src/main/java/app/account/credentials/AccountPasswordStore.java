package app.account.credentials;

import android.accounts.Account;

import app.account.remote.manager.query.AccountQuery;
import app.cache.disk.ListStore;
import com.zalvalin.launchpad.entity.account.KeyedTeamworkAccount;

/**
 * Implemented by components that know how to set and get an account password.
 */
public interface AccountPasswordStore extends ListStore<Account, KeyedTeamworkAccount>, AccountQuery {
    /**
     * Both accessors take the Android Account itself as the key, not an account name.
     */
    void setPassword(Account account, String password);

    String getPassword(Account account);
}
