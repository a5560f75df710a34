/*
 * Fixes AccountHolder to ProjectsAccountData and declares no members itself.
 */
package app.account2;

import app.account.data.AccountHolder;

import com.zalvalin.launchpad.entity.account.application.projects.ProjectsAccountData;

public interface ProjectsAccountRepository extends AccountHolder<ProjectsAccountData> { }
