package app.account.api;

import com.zalvalin.auth.account.application.projects.ProjectsAccountResponse;
import com.zalvalin.data.api.network.adapter.ServiceHolder;
import com.zalvalin.data.api.network.call.TeamworkCall;
import com.zalvalin.projects.data.me.api.response.ProjectsAccountInfoResponse;

/**
 * Forwards each AccountApi call to getService() unchanged. It adds no caching, mapping or error
 * handling of its own.
 */
public final class ProjectsAccountDelegate extends ServiceHolder<AccountApi> implements AccountApi {

    @Override
    public TeamworkCall<ProjectsAccountResponse> getProjectsAccount() {
        return getService().getProjectsAccount();
    }

    @Override
    public TeamworkCall<ProjectsAccountInfoResponse.Wrapper> getAccountInfo() {
        return getService().getAccountInfo();
    }
}
