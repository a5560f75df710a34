package stubs.device;

import android.accounts.Account;
import android.accounts.AccountManager;
import java.util.Arrays;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAccountManager;

/**
 * Stand-in for the part of the device's account service that Robolectric's AccountManager
 * leaves out: notifyAccountAuthenticated, which answers whether the account is stored.
 * Use with @Config(shadows = AccountManagerStandIn.class).
 */
@Implements(AccountManager.class)
public class AccountManagerStandIn extends ShadowAccountManager {

    @Implementation
    protected boolean notifyAccountAuthenticated(Account account) {
        return Arrays.asList(getAccounts()).contains(account);
    }
}
