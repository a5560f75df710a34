/*
 * Reads calendar access and the account type, each taking a default value argument.
 */
package app.me.account;

import app.cache.Clearable;

import com.zalvalin.launchpad.entity.account.model.ProjectsAccountType;

public interface AccountSettings extends Clearable {
    boolean canAccessCalendar(boolean defaultValue);

    @ProjectsAccountType
    String getAccountType(@ProjectsAccountType String defaultValue);
}
