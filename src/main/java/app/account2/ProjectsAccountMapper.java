/*
 * Joins an AccountFlow typed by ProjectsAccountResponseData and ProjectsAccountData with
 * ProjectsAccountRepository, and declares no members of its own.
 */
package app.account2;

import app.account.data.AccountFlow;

import com.zalvalin.auth.account.application.projects.ProjectsAccountResponseData;
import com.zalvalin.launchpad.entity.account.application.projects.ProjectsAccountData;

public interface ProjectsAccountMapper extends AccountFlow<ProjectsAccountResponseData, ProjectsAccountData>,
        ProjectsAccountRepository { }
