/*
 * Loads account info from the network for the repository layer. The cache and mapper are handed to
 * RemoteDataSource, and this subclass only supplies the fetch call and a name.
 */
package app.account.info;

import app.account.api.ProjectsAccountDelegate;
import app.account.database.AccountInfoCache;
import app.data.repository.paginated.RemoteDataSource;

import com.zalvalin.data.api.network.response.TeamworkResponse;
import com.zalvalin.projects.business.entity.me.AccountInfo;
import com.zalvalin.projects.data.me.api.response.ProjectsAccountInfoResponse;

/**
 * Default account data source
 */
public class ProjectsAccountInfoFetcher extends RemoteDataSource<Long, AccountInfo, ProjectsAccountInfoResponse> {

    private final ProjectsAccountDelegate accountApi;

    /**
     * Creates default account data source
     *
     * @param accountApi api
     * @param cache cache
     * @param mapper mapper
     */
    ProjectsAccountInfoFetcher(final ProjectsAccountDelegate accountApi, final AccountInfoCache cache, final AccountInfoMapper mapper) {
        super(cache, mapper);
        this.accountApi = accountApi;
    }

    @Override
    public ProjectsAccountInfoResponse fetchOne(final Long remoteId) throws Exception {
        // remoteId is not used, so every id produces the same account request. The body's wrapper
        // is then unwrapped to the account response.
        TeamworkResponse<ProjectsAccountInfoResponse.Wrapper> response = accountApi.getAccountInfo().sync();
        return response.getBody().getAccount();
    }

    @Override
    public String getName() {
        return "account";
    }
}
