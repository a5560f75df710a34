/*
 * Keeps the Projects account, its settings and the installation's account info in step between the
 * API and local stores, and exposes each as a DataRequest builder. The account requests pair two
 * actions: a query action rebuilds the result from the local stores, and a source action first
 * calls the API, writes the account to the ProjectsAccountMapper, then rebuilds. Whenever account
 * data is reloaded this way, its localization settings, preferences and permissions are pushed
 * into the preference and permission stores. Missing cached data surfaces as an
 * IllegalStateException meaning the user is not logged in.
 */
package app.account.info;

import android.annotation.SuppressLint;

import com.zalvalin.auth.account.application.projects.ProjectsAccountResponse;
import com.zalvalin.auth.account.application.projects.ProjectsAccountResponseData;
import com.zalvalin.data.api.network.response.TeamworkResponse;
import com.zalvalin.data.repository.request.DataRequest;
import com.zalvalin.data.repository.request.DataRequest2;
import com.zalvalin.data.repository.request.DataRequestProcessor;
import com.zalvalin.data.repository.request.DataStrategy;
import com.zalvalin.launchpad.entity.account.TeamworkAccount;
import com.zalvalin.launchpad.entity.account.application.projects.ProjectsAccountData;
import com.zalvalin.launchpad.entity.account.application.projects.ProjectsLocalizationSettings;
import com.zalvalin.launchpad.entity.account.application.projects.UserPermissions;
import com.zalvalin.launchpad.entity.account.application.projects.UserPreferences;
import com.zalvalin.launchpad.entity.account.login.appflow.Installation;
import com.zalvalin.projects.business.entity.me.AccountInfo;
import com.zalvalin.projects.business.entity.me.CurrentAccount;

import app.account.api.ProjectsAccountDelegate;
import app.account.database.AccountInfoCache;
import app.account.permissions2.PermissionsStore;
import app.account.prefs.InstallationSession;
import app.account.preferences2.UserPreferencesWriter;
import app.account2.ProjectsAccountMapper;
import app.cache.loader.Loader;
import app.me.MeRepository;
import app.repository.base.BaseRepository;

import kotlin.Unit;
import timber.log.Timber;

/**
 * Repository for Teamwork Projects account info
 */
public class ProjectsAccountRepository extends BaseRepository<Long, AccountInfo> implements MeRepository, AccountSettingsContract {
    /**
     * Projects account data fetcher
     */
    private final ProjectsAccountInfoFetcher accountInfoFetcher;

    /**
     * Current installation store
     */
    private final InstallationSession installationStore;

    /**
     * Projects account cache
     */
    private final ProjectsAccountMapper projectsAccountCache;

    /**
     * User permissions store
     */
    private final PermissionsStore userPermissionsStore;

    /**
     * Store for user preferences
     */
    private final UserPreferencesWriter userPreferencesStore;

    /**
     * Teamwork Projects account api
     */
    private final ProjectsAccountDelegate accountApi;

    /**
     * Repository for user
     *
     * @param requestProcessor task processor
     * @param accountInfoCache account cache
     * @param accountInfoFetcher account api
     * @param installationStore installation store
     * @param projectsAccountCache projects account cache
     * @param userPermissionsStore user permissions store
     * @param userSettingsStore user preferences store
     * @param accountApi projects API wrapper
     */
    ProjectsAccountRepository(
            final DataRequestProcessor requestProcessor,
            final AccountInfoCache accountInfoCache,
            final ProjectsAccountInfoFetcher accountInfoFetcher,
            final InstallationSession installationStore,
            final ProjectsAccountMapper projectsAccountCache,
            final PermissionsStore userPermissionsStore,
            final UserPreferencesWriter userSettingsStore,
            final ProjectsAccountDelegate accountApi
    ) {
        // The second base argument is null; getRemoteSource below returns accountInfoFetcher as
        // the Loader for AccountInfo items.
        super(requestProcessor, null, accountInfoCache);
        this.accountInfoFetcher = accountInfoFetcher;
        this.installationStore = installationStore;
        this.projectsAccountCache = projectsAccountCache;
        this.userPermissionsStore = userPermissionsStore;
        this.userPreferencesStore = userSettingsStore;
        this.accountApi = accountApi;
    }

    private CurrentAccount loadProjectsUserAccount() throws Exception {
        // The account must be written to the mapper first, because buildProjectsUserAccount reads
        // it back from there and would throw the not-logged-in exception if nothing had been
        // stored. Settings are then applied with overwriteIncomplete set to true, as in
        // refreshAccountData, while the post-login path passes false.
        saveAccountToRepository();
        CurrentAccount projectsUserAccount = buildProjectsUserAccount();
        applyUserSettings(projectsUserAccount.getProjectsData(), true);
        return projectsUserAccount;
    }

    private AccountInfo fetchAccountInfo(final DataStrategy dataStrategy) throws Exception {
        // Reuses getAccountInfoRequest, so this throws IllegalStateException when the stored
        // installation id is the missing marker. Only the strategy differs between callers:
        // NO_CACHE while saving the account, and CACHE_IF_VALID_STRATEGY while building it.
        DataRequest.DataRequestBuilder<AccountInfo> request = getAccountInfoRequest();
        request.setStrategy(dataStrategy);
        request.useDefaultContext();
        return request.fetch().get();
    }

    /**
     * Any failure is handed to Timber.w and swallowed, so this always returns Unit.
     */
    private Unit tryRefreshUserSettings() {
        try {
            // The result of fetch() is discarded. Any settings update happens inside the account
            // data request itself, where refreshAccountData applies them to the stores.
            DataRequest.DataRequestBuilder<ProjectsAccountData> request = getProjectsAccountDataRequest();
            request.useDefaultContext();
            request.fetch();
        } catch (Exception e) {
            Timber.w(e, "Unable to update user settings!");
        }
        return Unit.INSTANCE;
    }

    /**
     * Uses only the cached account data and makes no API call. If the mapper holds no account,
     * getCachedAccountData throws, the exception is logged and Unit is still returned.
     * overwriteIncomplete is false here, unlike the network refresh paths.
     */
    private Unit saveUserSettingsAfterLogin() {
        try {
            applyUserSettings(getCachedAccountData(), false);
        } catch (Exception e) {
            Timber.w(e, "Unable to save user settings after login!");
        }
        return Unit.INSTANCE;
    }

    /**
     * Splits one ProjectsAccountData into three parts. Localization settings and preferences go to
     * the preferences writer, and permissions go to the permissions store together with the
     * overwriteIncomplete flag, whose handling lies in PermissionsStore.
     */
    private void applyUserSettings(final ProjectsAccountData projectsAccountData, final boolean overwriteIncomplete) {
        final ProjectsLocalizationSettings localizationSettings = projectsAccountData.getLocalizationSettings();
        final UserPreferences preferences = projectsAccountData.getPreferences();
        final UserPermissions permissions = projectsAccountData.getPermissions();

        userPreferencesStore.saveLocalizationSettings(localizationSettings);
        userPreferencesStore.saveUserPreferences(preferences);
        userPermissionsStore.updatePermissions(permissions, overwriteIncomplete);
    }

    /**
     * Creates not logged in exception
     *
     * @param cause cause
     * @return not logged in exception
     */
    public static IllegalStateException notLoggedInException(final Exception cause) {
        // Keeps the original failure as the cause, so logs show both the not-logged-in state and
        // what triggered it.
        return new IllegalStateException("User not logged in", cause);
    }

    private void saveAccountToRepository() throws Exception {
        // Two remote calls run in order before anything is written: the Projects person record,
        // then the account info, whose installation is stored alongside the person.
        TeamworkResponse<ProjectsAccountResponse> projectsAccountResponse = accountApi.getProjectsAccount().sync();
        final ProjectsAccountResponseData projectsAccount = projectsAccountResponse.getBody().getPerson();
        final Installation installation = fetchAccountInfo(DataStrategy.NO_CACHE).getInstallation();
        // Only a failure inside createAccount is rewrapped as the not-logged-in exception, logged
        // and rethrown. Failures of the two remote calls above propagate unchanged.
        try {
            projectsAccountCache.createAccount(installation, projectsAccount);
            Timber.i("Projects account data successfully updated in repository");
        } catch (final Exception exception) {
            final IllegalStateException cause = notLoggedInException(exception);
            Timber.w(cause, "Failed to save account in repository");
            throw cause;
        }
    }

    /**
     * A null from the mapper means no account was stored, which is reported as not logged in. The
     * settings-after-login path catches this, while the other callers let it escape their actions.
     */
    private ProjectsAccountData getCachedAccountData() throws IllegalStateException {
        final ProjectsAccountData accountData = projectsAccountCache.getAccount();
        if (accountData == null) {
            throw notLoggedInException(new IllegalStateException("Cached account data not found"));
        }
        return accountData;
    }

    private CurrentAccount buildProjectsUserAccount() throws Exception {
        // Combines two cached reads, each of which throws the not-logged-in exception when its
        // value is absent, with account info that may come from cache. This order means a missing
        // local account fails before any account info request is made.
        final TeamworkAccount teamworkAccount = getCachedTeamworkAccount();
        final ProjectsAccountData accountData = getCachedAccountData();
        final AccountInfo accountInfo = fetchAccountInfo(DataStrategy.CACHE_IF_VALID_STRATEGY);
        return new CurrentAccount(teamworkAccount, accountData, accountInfo);
    }

    private TeamworkAccount getCachedTeamworkAccount() throws IllegalStateException {
        final TeamworkAccount teamworkAccount = projectsAccountCache.getTeamworkAccount();
        if (teamworkAccount == null) {
            throw notLoggedInException(new IllegalStateException("Cached account not found"));
        }
        return teamworkAccount;
    }

    /**
     * Builds a request that refreshes user settings
     *
     * @return refresh request
     */
    DataRequest.DataRequestBuilder<Unit> refreshUserSettingsRequest() {
        // No query action is set, so the source action tryRefreshUserSettings is the only work the
        // request carries. It always yields Unit because that method swallows its failures.
        DataRequest2.CacheRequestBuilder<Unit> request = new DataRequest2.CacheRequestBuilder<>();
        request.withCacheModeCheck();
        request.setContextName("refreshUserSettings()");
        request.setContextProvider(() -> "refreshUserSettings");
        request.setSourceAction(() -> tryRefreshUserSettings());
        DataRequest.DataRequestBuilder<Unit> dataRequest = requestBuilder(request);
        dataRequest.setStrategy(DataStrategy.NO_CACHE);
        dataRequest.useDefaultContext();
        return dataRequest;
    }

    @Override
    public DataRequest.DataRequestBuilder<Unit> saveUserSettingsToCache() {
        // Same shape as refreshUserSettingsRequest, but the source action applies settings from
        // the cached account without a network call, with overwriteIncomplete set to false.
        DataRequest2.CacheRequestBuilder<Unit> request = new DataRequest2.CacheRequestBuilder<>();
        request.withCacheModeCheck();
        request.setContextName("saveUserSettingsToCache()");
        request.setContextProvider(() -> "saveUserSettingsToCache");
        request.setSourceAction(() -> saveUserSettingsAfterLogin());
        DataRequest.DataRequestBuilder<Unit> dataRequest = requestBuilder(request);
        dataRequest.setStrategy(DataStrategy.NO_CACHE);
        dataRequest.useDefaultContext();
        return dataRequest;
    }

    public DataRequest.DataRequestBuilder<AccountInfo> getAccountInfoRequest() {
        // For example, a stored id of 42 yields getItem(42), an AccountInfo request keyed by that
        // installation. The id check runs when the builder is made, so callers get the exception
        // before any request exists.
        long currentInstallationId = installationStore.getInstallationId();
        // -100 marks a missing installation
        if (currentInstallationId == -100L) {
            throw new IllegalStateException("Teamwork account isn't available");
        }
        return getItem(currentInstallationId);
    }

    /**
     * Returns a request for the projects user account
     *
     * @return user account request
     */
    @Override
    public DataRequest.DataRequestBuilder<CurrentAccount> getMe() {
        // The query action ignores the value it is given and rebuilds the account from the mapper
        // and account info. The source action first downloads and stores the account, then applies
        // settings with overwriteIncomplete set to true before returning.
        DataRequest2.CacheRequestBuilder<CurrentAccount> request = new DataRequest2.CacheRequestBuilder<>();
        request.setContextName("getProjectsUserAccount()");
        request.setContextProvider(() -> "projects_user_account");
        request.setQueryAction(projectsUserAccount -> rebuildProjectsUserAccount(projectsUserAccount));
        request.setSourceAction(() -> fetchProjectsUserAccount());
        return requestBuilder(request);
    }

    /**
     * The parameter is unused; the result is always rebuilt from the current stores.
     */
    private CurrentAccount rebuildProjectsUserAccount(CurrentAccount projectsUserAccount) throws Exception {
        return buildProjectsUserAccount();
    }

    private CurrentAccount fetchProjectsUserAccount() throws Exception {
        return loadProjectsUserAccount();
    }

    /**
     * Refreshes user settings when an account is activated
     *
     * @param accountKey key of the activated account
     */
    @Override
    @SuppressLint("CheckResult")
    public void onAccountActivated(final String accountKey) {
        // accountKey is never read, so any activation triggers a full settings refresh. The execute()
        // result is discarded, which is why CheckResult is suppressed.
        refreshUserSettingsRequest().execute();
    }


    @Override
    protected Loader<Long, AccountInfo> getRemoteSource() {
        // The fetcher ignores the id it is asked for, so every key loads the same account info
        // response.
        return accountInfoFetcher;
    }


    public DataRequest.DataRequestBuilder<ProjectsAccountData> getProjectsAccountDataRequest() {
        // Same pattern as getMe. The query action returns cached account data and throws the
        // not-logged-in exception when none is stored, while the source action refreshes from the
        // API first.
        DataRequest2.CacheRequestBuilder<ProjectsAccountData> request = new DataRequest2.CacheRequestBuilder<>();
        request.setContextName("getProjectsAccountData()");
        request.setContextProvider(() -> "projects_account_data");
        request.setQueryAction(accountData -> reloadCachedAccountData(accountData));
        request.setSourceAction(() -> refreshAccountData());
        return requestBuilder(request);
    }

    private ProjectsAccountData reloadCachedAccountData(ProjectsAccountData accountData) throws Exception {
        return getCachedAccountData();
    }

    private ProjectsAccountData refreshAccountData() throws Exception {
        // Ordered like loadProjectsUserAccount: store the downloaded account, read it back from
        // the mapper, then apply its settings. The returned data is therefore the copy the mapper
        // holds.
        saveAccountToRepository();
        final ProjectsAccountData projectsAccountData = getCachedAccountData();
        applyUserSettings(projectsAccountData, true);
        return projectsAccountData;
    }
}
