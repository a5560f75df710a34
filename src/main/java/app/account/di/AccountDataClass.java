package app.account.di;

import com.zalvalin.launchpad.entity.account.application.projects.ProjectsAccountData;

/**
 * Type binding for ProjectsAccountData class
 */
public final class AccountDataClass {

    /**
     * Attribute representing class type binding of ProjectsAccountData class
     */
    private static final Class<ProjectsAccountData> accountDataClass = ProjectsAccountData.class;

    /**
     * Attribute getter for account data class type binding
     */
    public static final Class<ProjectsAccountData> getAccountDataClass() {
        return accountDataClass;
    }

}
