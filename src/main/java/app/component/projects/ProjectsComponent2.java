/*
 * Builds and holds the Dagger object graph for the projects UI layer and hands its objects out
 * through the ProjectsUiComponent methods. The builder null-checks an Android context, an
 * authenticator config and two parent dependency sets; the constructor stores them and then runs
 * initializeGraph once, which wires the provider fields before any accessor can be used. Objects
 * owned by the parents are fetched on each call through small adapter providers that reject null.
 * Objects wrapped in DoubleCheck are built on first use and then reused for the life of this
 * component. Accessors either return one of those shared instances, pass a parent object straight
 * through, or build a fresh presenter or helper on each call.
 */
package app.component.projects;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.SharedPreferences;

import app.account.sync.AccountEventSource;
import app.account.auth.LoginClient;
import app.account.auth.flow.AuthListenerRegistry;
import app.account.auth.flow.LaunchpadTokenClient;
import app.account.remote.manager.RemoteAccountService;
import app.account.data.AccountFlow;
import app.account.data.SessionInfo;
import app.account.prefs.AppFlowDataStore;
import app.account.prefs.AppFlowDataWriter;
import app.account.interactor.AccountPresenter;
import app.account.interactor.AccountsListInteractor;
import app.login.flow.view.LoginView;
import app.account.logout.LoginCloseListener;
import app.account.logout.LoginFactory;
import app.account.logout.LogoutAccountListener;
import app.account.switcher.AccountSwitcher;
import app.account.switcher.PendingAccountGuard;
import app.accounts.sync.AuthService;
import app.account.switcher.PendingGuardFactory;
import app.account.validation.AccountCleaner;
import app.account.validation.SyncController;
import app.account.validation.SyncFactory;
import app.account.logout2.SessionManager;
import app.login.session.store.UnauthorizedLogoutHandler;
import app.broadcast.BroadcastDispatcher;
import app.concurrent.MainHandler;
import app.concurrent.MainThreadExecutor;
import app.network.ConnectivityMonitor;
import app.accounts.sync.AccountsUpdateWatcher;
import app.accounts.sync.AuthServiceFactory;
import app.accounts.sync.AuthSession;
import app.accounts.sync.ProjectsAccountInteractor;
import app.analytics.tracking.AccountAnalyticsConfig;
import app.analytics.tracking.AnalyticsTrackerFactory;
import app.analytics.tracking.CommentCacheFactory;
import app.analytics.tracking.CompositeAnalyticsTracker;
import app.analytics.tracking.ControllerFactory;
import app.analytics.tracking.FeatureConfig;
import app.analytics.tracking.FirebaseAnalyticsTracker;
import app.analytics.tracking.Loader;
import app.analytics.tracking.PendoUserDataProvider;
import app.analytics.tracking.PendoVisitorSwitcher;
import app.analytics.tracking.ProviderPairFactory;
import app.analytics.tracking.QueryPresenterFactory;
import app.analytics.tracking.StateHolder;
import app.loading.presenter.LoadStatePresenter;
import app.loading.presenter.LoadStatePresenterFactory;
import app.loading.presenter.LoadStateView;
import app.rx.threading.SchedulerProvider;
import app.launchpad.lifecycle.ComponentInjector;
import app.launchpad.lifecycle.GlobalLifecycleDelegate;
import app.di.providers2.AnalyticsProvider;
import app.di.providers2.CrashlyticsProvider;
import app.di.providers2.ProcessLifecycleProvider;
import app.di.providers2.StorageProvider;
import app.di.providers2.VisionProvider;
import app.auth.authenticator.AuthActivityClassFactory;
import app.auth.authenticator.AuthenticatorConfig;
import app.auth.authenticator.ExecutorFactory;
import app.deeplink.DeepLinkHandler;
import app.deeplink.TextScanner;
import app.draft2.AppDependencies;
import app.home.AccountInfoPresenter;
import app.home.HomeVisibility;
import app.launcher.accountswitch.LauncherAccountPresenter;
import app.launcher.accountswitch.MediaPickerView;
import app.logout.AccountLogoutHandler;
import app.logout.UploadServiceProvider;
import app.account.presenter.AccountSessionPresenter;
import app.account.presenter.UserSession;
import app.account.presenter.UserSessionProvider;
import app.push.ProjectsPushHandler;
import app.push.ProjectsPushSource;
import app.push.PushSourceFactory;
import app.shortcuts.ShortcutsPresenter;
import app.shortcuts.ShortcutsView;
import app.shortcuts.ShortcutsViewFactory;
import app.timer.store.TimerStoreFactory;
import app.timer.store.VersionUpdater;
import app.url.LinkUrlBuilder;
import app.url.DomainUrlBuilder;
import app.url.UrlServiceFactory;
import app.dependencies.AccountDependencies;
import app.me.account.AccountSettings;
import app.account2.ProjectsAccountMapper;
import app.account2.ProjectsAccountRepository;
import app.events.AppEventType;
import app.preferences.PreferencesProvider;
import app.push2.ProjectsPushRepository;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.zalvalin.components.business.lifecycle.ComponentMemoryListener;
import com.zalvalin.auth.account.application.projects.ProjectsAccountResponseData;
import com.zalvalin.data.repository.request.context.RequestManager;
import com.zalvalin.projects.business.common.lifecycle.ProjectsProcessLifecycleListener;
import com.zalvalin.projects.business.launchpad.service.AuthenticatorActivityLinker;
import com.zalvalin.projects.business.launchpad.service.ProjectsAuthenticatorService;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Each accessor below reads from fields that initializeGraph fills in the constructor, so an
 * instance is fully wired before the builder returns it.
 */
public final class ProjectsComponent2
        implements
        ProjectsUiComponent {
    /**
     * Scoped SessionManager, DoubleCheck over the logout-handler factory. getSessionManager,
     * createTokenCache, the pending-guard factory and the logout-listener factory all receive this
     * provider, so they share one instance.
     */
    private Provider<SessionManager> cache;

    /**
     * Scoped executor taken from the authenticator config; AuthServiceFactory and SyncFactory both
     * receive this same provider.
     */
    private Provider<Executor> ioExecutor;

    /**
     * Account name read from the account dependencies on each get; a null from that source throws
     * NullPointerException at the point of use.
     */
    private Provider<String> accountType;

    /**
     * Unscoped AuthService factory. Shared AuthSession reads go through tokenHolder, which wraps
     * this factory in DoubleCheck.
     */
    private Provider<ProjectsAccountInteractor> repositoryFactory;

    private Provider<SessionInfo> sessionStore;

    /**
     * Unscoped guard factory; loginRequestSource is its scoped form and is what the accessors use.
     */
    private Provider<AccountSwitcher> loginRequestFactory;

    /**
     * The single PendingAccountGuard for this component, given to UserSessionProvider and returned
     * by appSettings and each LauncherAccountPresenter.
     */
    private Provider<PendingAccountGuard> loginRequestSource;

    private Provider<AppFlowDataStore> sessionDataSource;

    /**
     * Dispatcher passthrough used by the analytics config, UserSession and the URL builder.
     * Several create methods read the dispatcher from sharedComponent directly instead, which is
     * the same source.
     */
    private Provider<BroadcastDispatcher<AppEventType>> sessionRepositoryProvider;

    private Provider<AccountSessionPresenter> launchStoreFactory;

    /**
     * Scoped UserSession returned by getUserSession and passed into each new AccountInfoPresenter.
     */
    private Provider<UserSession> launchStore;

    private Provider<AccountCleaner> syncRequestFactory;

    /**
     * Scoped SyncController shared by the lifecycle delegate, every AccountsUpdateWatcher and
     * every AccountsListInteractor.
     */
    private Provider<SyncController> syncRequestSource;

    private Provider<AccountAnalyticsConfig> projectsRepositoryFactory;

    /**
     * Scoped FeatureConfig; both the Firebase tracker and the Pendo visitor switcher take this
     * provider, so they read one config object.
     */
    private Provider<FeatureConfig> projectsRepository;

    private Provider<FirebaseAnalytics> analytics;

    private Provider<FirebaseCrashlytics> crashReporter;

    private Provider<FirebaseAnalyticsTracker> firebaseTracker;

    /**
     * Scoped Firebase loader, one of the two halves of the composite in eventListener.
     */
    private Provider<Loader> eventLogger;

    private Provider<ProjectsAccountRepository> appConfig;

    private Provider<PendoUserDataProvider> notificationStore;

    /**
     * Scoped StateHolder returned by stateHolder() and also passed into the visitor switcher, so
     * both see the same state.
     */
    private Provider<StateHolder> notificationRepository;

    private Provider<PendoVisitorSwitcher> eventTracker;

    /**
     * Scoped Pendo loader, the second half of the composite in eventListener.
     */
    private Provider<Loader> eventTrackerSource;

    private Provider<CompositeAnalyticsTracker> eventSink;

    /**
     * Scoped composite loader returned by getLoader; repeated calls return the same object.
     */
    private Provider<Loader> eventListener;

    private Provider<DomainUrlBuilder> taskScheduler;

    /**
     * Scoped LinkUrlBuilder, returned by linkUrlBuilder and also handed to the push handler.
     */
    private Provider<LinkUrlBuilder> taskSource;

    private Provider<ShortcutsPresenter> tokenFactory;

    /**
     * Scoped ShortcutsView shared by shortcutsView, the version updater and the lifecycle
     * delegate.
     */
    private Provider<ShortcutsView> tokenProvider;

    private Provider<ProjectsPushRepository> userCredentials;

    private Provider<PreferencesProvider> credentialsSource;

    private Provider<ProjectsPushHandler> syncCoordinator;

    /**
     * Scoped push source returned by getProjectsPushSource.
     */
    private Provider<ProjectsPushSource> syncStore;

    /**
     * Component-scoped scheduler from SchedulerProvider, distinct from the main and IO schedulers
     * exposed by appComponent.
     */
    private Provider<Scheduler> mainScheduler;

    /**
     * Scoped lifecycle object; processLifecycleListener and bitmapPool both return it, so it
     * serves as both listener types.
     */
    private Provider<ProjectsProcessLifecycleListener> lifecycleListener;

    private Provider<SharedPreferences> preferences;

    /**
     * Scoped VersionUpdater built from the context, user preferences, the shared ShortcutsView and
     * the account mapper.
     */
    private Provider<VersionUpdater> dataStoreProvider;

    /**
     * Returns the same Context passed to the builder on each get.
     */
    private Provider<Context> contextProvider;

    private Provider<LogoutAccountListener> accountCacheStore;

    /**
     * Scoped storage-backed handler built once from the context and given to both the
     * logout-handler and AuthService factories.
     */
    private Provider<TextEventHandler> authProvider;

    private Provider<LoginCloseListener> accountCache;

    /**
     * ConnectivityMonitor read from the app dependencies on each get.
     */
    private Provider<ConnectivityMonitor> clockProvider;

    private Provider<AppFlowDataWriter> accountSessionProvider;

    private Provider<LaunchpadTokenClient> launchpadTokenClient;

    private Provider<LoginClient<ProjectsAccountResponseData>> accountResponseProvider;

    private Provider<ProjectsAccountMapper> serverConfigProvider;

    private Provider<AccountEventSource> authSessionProvider;

    private Provider<RemoteAccountService> accountProvider;

    private Provider<AccountFlow<?, ?>> accountRepositoryProvider;

    /**
     * Provider of the component's one AuthSession, read by getAuthSession and by field injection.
     * It starts unbound and is bound inside initializeGraph.
     */
    private Provider<AuthSession> tokenHolder;

    /**
     * Scoped LoginView built around tokenHolder itself, not around an AuthSession instance.
     */
    private Provider<LoginView> requestFactory;

    /**
     * Executor from the app dependencies, passed only to the logout-handler factory.
     */
    private Provider<Executor> workExecutor;

    /**
     * Unscoped logout-handler factory; cache is its scoped form and is what every dependent uses.
     */
    private Provider<AccountLogoutHandler> sessionManager;

    /**
     * Source of the executor, dispatcher, logger, clock and the main and IO schedulers passed
     * straight through by the accessors.
     */
    private final AppDependencies appComponent;

    /**
     * Source for direct reads in the create methods; each read is null-checked at the time of the
     * call.
     */
    private final AccountDependencies sharedComponent;

    private final Context applicationContext;

    /**
     * Config that selects the authenticator activity class set in injectService.
     */
    private final AuthenticatorConfig launchpadModule;

    /**
     * Builds a new handler on each call from the application context and the scoped
     * SessionManager, so the session manager is shared but the handler is not.
     */
    private UnauthorizedLogoutHandler createTokenCache() {
        return new UnauthorizedLogoutHandler(
                applicationContext,
                cache.get()
        );
    }

    /**
     * Entry point; the returned factory rejects a null argument before any graph is wired.
     */
    public static ProjectsUiComponent.ProjectsUiComponentFactory builder() {
        return new ProjectsComponentBuilder();
    }

    /**
     * Builds a new AccountInfoPresenter on each call. The UserSession is shared, while the
     * dispatcher is fetched from the parent at call time.
     */
    private AccountInfoPresenter createTokenRepository() {
        UserSession userSession = launchStore.get();

        // checkNotNullFromComponent throws NullPointerException if the parent returns null, so a
        // missing dispatcher fails here instead of inside the presenter.
        var dispatcher = Preconditions.checkNotNullFromComponent(sharedComponent.getBroadcastDispatcher());

        return new AccountInfoPresenter(
                userSession,
                (BroadcastDispatcher<AppEventType>) dispatcher
        );
    }

    /**
     * Wires the graph in dependency order: parent adapters first, then the AuthSession cycle, then
     * session and account objects, then analytics, URLs, shortcuts, push and lifecycle. Each local
     * is also stored in a field so accessors and create methods can reach it. It must run once,
     * from the constructor, before any accessor.
     */
    private void initializeGraph(
            AuthenticatorConfig authenticatorConfig,
            AccountDependencies accountDependencies,
            AppDependencies appDependencies,
            Context context) {
        // The context provider feeds storage, analytics, push, lifecycle and version-updater
        // wiring below.
        var contextInstance = InstanceFactory.create(context);

        contextProvider = contextInstance;

        // DoubleCheck makes the storage handler a single instance, built on its first get rather
        // than here.
        var textEventHandler = DoubleCheck.provider(StorageProvider.create(contextInstance));

        authProvider = textEventHandler;

        // The adapters created from here on read their parent at each get, not at wiring time, so
        // a null from a parent surfaces as NullPointerException on first use rather than during
        // construction.
        var clock = new ClockProvider(appDependencies);

        clockProvider = clock;

        var appFlowWriter = new SessionInfoProvider(accountDependencies);

        accountSessionProvider = appFlowWriter;

        var tokenClient = new TaskProvider(accountDependencies);

        launchpadTokenClient = tokenClient;

        var loginClient = new AccountResponseProvider(accountDependencies);

        accountResponseProvider = loginClient;

        var accountMapper = new AccountConfigProvider(accountDependencies);

        serverConfigProvider = accountMapper;

        var eventSource = new SessionProvider(accountDependencies);

        authSessionProvider = eventSource;

        var remoteAccountService = new AuthProvider(accountDependencies);

        accountProvider = remoteAccountService;

        var accountFlow = new UserProvider(accountDependencies);

        accountRepositoryProvider = accountFlow;

        // Bound below, once the interactor that depends on requestFactory and cache exists.
        tokenHolder = new DelegateFactory<>();

        // This closes the cycle AuthSession → SessionManager → LoginView → AuthSession.
        // SessionProvider receives the placeholder provider itself. Calling get() on that
        // placeholder before setDelegate below throws IllegalStateException.
        var loginView = DoubleCheck.provider(app.di.providers2.SessionProvider.create(tokenHolder));

        requestFactory = loginView;

        var appExecutor = new ExecutorProvider(appDependencies);

        workExecutor = appExecutor;

        // The logout-handler factory receives the scoped LoginView and storage handler, plus
        // parent adapters for the account event source, remote service, account flow and writer.
        var logoutHandler = UploadServiceProvider.create(
                authSessionProvider,
                accountProvider,
                accountRepositoryProvider,
                accountSessionProvider,
                loginView,
                appExecutor,
                authProvider
        );

        sessionManager = logoutHandler;

        // The raw cast lets the scoped wrapper be typed as a SessionManager provider; dependents
        // from here on take sessionCache, never logoutHandler, so they share one instance.
        Provider<SessionManager> sessionCache = DoubleCheck.provider((Provider) logoutHandler);

        cache = sessionCache;

        // The executor comes from the authenticator config and is scoped, so AuthService and
        // SyncController run on the same executor object.
        var authExecutor = DoubleCheck.provider(ExecutorFactory.create(authenticatorConfig));

        ioExecutor = authExecutor;

        var accountName = new AccountNameProvider(accountDependencies);

        accountType = accountName;

        // This receives the scoped sessionCache. The SessionManager inside AuthSession is
        // therefore the same one that getSessionManager and createTokenCache return.
        var interactorFactory = AuthServiceFactory.create(
                clockProvider,
                accountSessionProvider,
                launchpadTokenClient,
                accountResponseProvider,
                serverConfigProvider,
                sessionCache,
                authExecutor,
                authProvider,
                accountName
        );

        repositoryFactory = interactorFactory;

        // This must run after interactorFactory exists, and exactly once, because DelegateFactory
        // refuses a second delegate. Wrapping the factory in DoubleCheck makes tokenHolder yield
        // one AuthSession per component. getAuthSession and injectFields both see that same
        // instance.
        DelegateFactory.setDelegate(tokenHolder, DoubleCheck.provider((Provider) interactorFactory));

        var sessionInfo = new LoginProvider(accountDependencies);

        sessionStore = sessionInfo;

        // The guard factory takes the scoped LoginView and the scoped SessionManager, the same
        // objects AuthSession and the logout listener see.
        var accountSwitcher = PendingGuardFactory.create(sessionInfo, requestFactory, cache);

        loginRequestFactory = accountSwitcher;

        // Only this scoped wrapper is handed out; loginRequestFactory is not read again in this
        // class.
        Provider<PendingAccountGuard> pendingGuard = DoubleCheck.provider((Provider) accountSwitcher);

        loginRequestSource = pendingGuard;

        var appFlowStore = new ProfileProvider(accountDependencies);

        sessionDataSource = appFlowStore;

        var broadcastDispatcher = new ApiResultProvider(accountDependencies);

        sessionRepositoryProvider = broadcastDispatcher;

        // Built from the guard's scoped wrapper, so UserSession and appSettings share one
        // PendingAccountGuard.
        var sessionPresenter = UserSessionProvider.create(sessionStore, appFlowStore, pendingGuard, broadcastDispatcher);

        launchStoreFactory = sessionPresenter;

        Provider<UserSession> userSession = DoubleCheck.provider((Provider) sessionPresenter);

        launchStore = userSession;

        // SyncFactory receives the same scoped auth executor that AuthServiceFactory was given
        // above.
        var accountCleaner = SyncFactory.create(
                accountProvider,
                accountRepositoryProvider,
                appFlowStore,
                authExecutor
        );

        syncRequestFactory = accountCleaner;

        // One SyncController per component, shared by injection and by the watcher and interactor
        // builders.
        Provider<SyncController> syncController = DoubleCheck.provider((Provider) accountCleaner);

        syncRequestSource = syncController;

        // The analytics config depends only on three parent adapters, so it can be built before
        // the trackers that need it.
        var analyticsConfig = CommentCacheFactory.create(
                sessionStore,
                sessionDataSource,
                sessionRepositoryProvider
        );

        projectsRepositoryFactory = analyticsConfig;

        Provider<FeatureConfig> featureConfig = DoubleCheck.provider((Provider) analyticsConfig);

        projectsRepository = featureConfig;

        // FirebaseAnalytics is created once, from the component's context, on first use.
        var firebaseAnalytics = DoubleCheck.provider(AnalyticsProvider.create(contextProvider));

        analytics = firebaseAnalytics;

        // Crashlytics is scoped too; the Firebase tracker below receives this shared provider.
        var crashlytics = DoubleCheck.provider(CrashlyticsProvider.instance());

        crashReporter = crashlytics;

        // The tracker takes the scoped FeatureConfig, so its config matches the one the Pendo
        // switcher reads.
        var firebaseAnalyticsTracker = AnalyticsTrackerFactory.create(
                firebaseAnalytics,
                crashlytics,
                featureConfig
        );

        firebaseTracker = firebaseAnalyticsTracker;

        Provider<Loader> firebaseLoader = DoubleCheck.provider((Provider) firebaseAnalyticsTracker);

        eventLogger = firebaseLoader;

        var accountRepository = new AppSettingsProvider(accountDependencies);

        appConfig = accountRepository;

        // Pendo user data is built from the account repository and the app-flow store, both read
        // from the parent per get.
        var pendoUserData = QueryPresenterFactory.create(accountRepository, sessionDataSource);

        notificationStore = pendoUserData;

        Provider<StateHolder> stateHolder = DoubleCheck.provider((Provider) pendoUserData);

        notificationRepository = stateHolder;

        // The visitor switcher combines the scoped FeatureConfig and the scoped StateHolder from
        // just above.
        var visitorSwitcher = ControllerFactory.create(
                featureConfig,
                stateHolder
        );

        eventTracker = visitorSwitcher;

        Provider<Loader> pendoLoader = DoubleCheck.provider((Provider) visitorSwitcher);

        eventTrackerSource = pendoLoader;

        // Pairs the two scoped loaders. getLoader therefore returns a composite over the same
        // Firebase and Pendo instances held in eventLogger and eventTrackerSource.
        var compositeTracker = ProviderPairFactory.create(
                firebaseLoader,
                pendoLoader
        );

        eventSink = compositeTracker;

        Provider<Loader> compositeLoader = DoubleCheck.provider((Provider) compositeTracker);

        eventListener = compositeLoader;

        // The URL builder depends only on the dispatcher, so it can be created before the push
        // handler that consumes it.
        var urlBuilder = UrlServiceFactory.create(sessionRepositoryProvider);

        taskScheduler = urlBuilder;

        Provider<LinkUrlBuilder> linkUrlBuilder = DoubleCheck.provider((Provider) urlBuilder);

        taskSource = linkUrlBuilder;

        // The shortcuts presenter needs only SessionInfo; its scoped form is reused by the version
        // updater and injection.
        var shortcutsPresenter = ShortcutsViewFactory.create(sessionStore);

        tokenFactory = shortcutsPresenter;

        Provider<ShortcutsView> shortcutsView = DoubleCheck.provider((Provider) shortcutsPresenter);

        tokenProvider = shortcutsView;

        var pushRepository = new ServiceConfigProvider(accountDependencies);

        userCredentials = pushRepository;

        var preferencesProvider = new AuthSettingsProvider(accountDependencies);

        credentialsSource = preferencesProvider;

        // The URL builder passed here is the scoped one that linkUrlBuilder also returns.
        var pushHandler = PushSourceFactory.create(
                contextProvider,
                linkUrlBuilder,
                pushRepository,
                sessionStore,
                serverConfigProvider,
                sessionDataSource,
                preferencesProvider,
                accountProvider
        );

        syncCoordinator = pushHandler;

        Provider<ProjectsPushSource> pushSource = DoubleCheck.provider((Provider) pushHandler);

        syncStore = pushSource;

        // This component-scoped scheduler is separate from appComponent's main and IO schedulers.
        // scheduler and createLoaderRepository use it.
        var scheduler = DoubleCheck.provider(SchedulerProvider.getInstance());

        mainScheduler = scheduler;

        // Built from the context and the connectivity monitor; scoping gives both lifecycle
        // accessors one object.
        var processLifecycle = DoubleCheck.provider(ProcessLifecycleProvider.create(
                contextProvider,
                clockProvider
        ));

        lifecycleListener = processLifecycle;

        // User SharedPreferences are read from the account dependencies each time the version
        // updater asks for them.
        var sharedPreferences = new SharedPreferencesProvider(accountDependencies);

        preferences = sharedPreferences;

        // Uses the scoped ShortcutsView, which is the same one shortcutsView returns.
        var versionUpdater = DoubleCheck.provider(TimerStoreFactory.create(
                contextProvider,
                sharedPreferences,
                shortcutsView,
                serverConfigProvider
        ));

        dataStoreProvider = versionUpdater;

        // The logout listener gets the scoped SessionManager and the account flow adapter.
        var logoutListener = LoginFactory.create(cache, accountRepositoryProvider);

        accountCacheStore = logoutListener;

        // Scoped so that every injected GlobalLifecycleDelegate receives the same
        // LoginCloseListener.
        Provider<LoginCloseListener> loginCloseListener = DoubleCheck.provider((Provider) logoutListener);

        accountCache = loginCloseListener;
    }

    /**
     * Performs eight injections. Six pass component-scoped objects, so repeated injection hands
     * out the same instances. The listener registry comes from the parent at call time, and
     * createTokenCache yields a new handler each time.
     */
    private GlobalLifecycleDelegate injectGlobalLifecycleDelegate(GlobalLifecycleDelegate instance) {
        // The first tokenHolder.get builds the AuthSession, which also pulls the scoped
        // SessionManager, executor and storage handler into existence.
        ComponentInjector.injectRepository(
                instance,
                tokenHolder.get()
        );

        ComponentInjector.injectScheduler(
                instance,
                cache.get()
        );

        ComponentInjector.injectPreferences(
                instance,
                accountCache.get()
        );

        ComponentInjector.injectValidateAccountsInteractor(
                instance,
                syncRequestSource.get()
        );

        // Read from the parent on each injection; a null throws NullPointerException before any
        // later injection runs.
        var listenerRegistry = Preconditions.checkNotNullFromComponent(sharedComponent.getAuthListenerRegistry());

        ComponentInjector.injectAnalytics(
                instance,
                (AuthListenerRegistry) listenerRegistry
        );

        ComponentInjector.injectSync(
                instance,
                createTokenCache()
        );

        ComponentInjector.injectLifecycle(
                instance,
                lifecycleListener.get()
        );

        ComponentInjector.injectShortcutInteractor(
                instance,
                tokenProvider.get()
        );

        return instance;
    }

    /**
     * Sets the activity class that AuthActivityClassFactory derives from the stored config, then
     * returns the same instance it was given.
     */
    private ProjectsAuthenticatorService injectService(ProjectsAuthenticatorService instance) {
        AuthenticatorActivityLinker.setAuthenticatorActivity(
                instance,
                AuthActivityClassFactory.get(launchpadModule)
        );

        return instance;
    }

    /**
     * A new presenter on each call. The guard is the shared scoped one; the other four arguments
     * are read from the parent at call time and null-checked.
     */
    private LauncherAccountPresenter createAuthRepository() {
        var presenter = new LauncherAccountPresenter(
                (PendingAccountGuard) loginRequestSource.get(),
                (SessionInfo) Preconditions.checkNotNullFromComponent(sharedComponent.getSessionInfo()),
                (RemoteAccountService) Preconditions.checkNotNullFromComponent(sharedComponent.getRemoteAccountService()),
                (AppFlowDataStore) Preconditions.checkNotNullFromComponent(sharedComponent.getAppFlowDataStore()),
                (BroadcastDispatcher<AppEventType>) Preconditions.checkNotNullFromComponent(sharedComponent.getBroadcastDispatcher())
        );

        return presenter;
    }

    /**
     * Passes two different schedulers: the app-wide main scheduler, then the component-scoped one.
     * newInstance is positional, so swapping them would give the presenter each scheduler in the
     * other's slot.
     */
    private LoadStatePresenter createLoaderRepository() {
        var presenter = LoadStatePresenterFactory.newInstance(
                (ConnectivityMonitor) Preconditions.checkNotNullFromComponent(appComponent.getClock()),
                (BroadcastDispatcher<AppEventType>) Preconditions.checkNotNullFromComponent(sharedComponent.getBroadcastDispatcher()),
                (RequestManager) Preconditions.checkNotNullFromComponent(sharedComponent.getRequestSettings()),
                (Scheduler) Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()),
                (Scheduler) mainScheduler.get()
        );

        return presenter;
    }

    /**
     * A new watcher on each call, sharing the scoped SyncController with the lifecycle delegate
     * and with accountPresenter.
     */
    private AccountsUpdateWatcher createAccountManagerStore() {
        var watcher = new AccountsUpdateWatcher(
                (AccountManager) Preconditions.checkNotNullFromComponent(sharedComponent.getAccountManager()),
                (SyncController) syncRequestSource.get(),
                (RemoteAccountService) Preconditions.checkNotNullFromComponent(sharedComponent.getRemoteAccountService()),
                (SessionInfo) Preconditions.checkNotNullFromComponent(sharedComponent.getSessionInfo())
        );

        return watcher;
    }

    /**
     * A new interactor on each call; only the SyncController is shared between calls.
     */
    private AccountsListInteractor createAccountStore() {
        var interactor = new AccountsListInteractor(
                (SyncController) syncRequestSource.get(),
                (RemoteAccountService) Preconditions.checkNotNullFromComponent(sharedComponent.getRemoteAccountService()),
                (SessionInfo) Preconditions.checkNotNullFromComponent(sharedComponent.getSessionInfo())
        );

        return interactor;
    }

    /**
     * Builds a new scanner on each call, calling VisionProvider.provideVision again each time.
     */
    private TextScanner createDeviceStore() {
        var scanner = new TextScanner(
                applicationContext,
                VisionProvider.provideVision()
        );

        return scanner;
    }

    /**
     * Returns the scoped composite, so every caller logs through the same Firebase and Pendo
     * loaders.
     */
    @Override
    public Loader getLoader() {
        return eventListener.get();
    }

    @Override
    public Scheduler scheduler() {
        return mainScheduler.get();
    }

    /**
     * Each call builds a new AccountInfoPresenter; callers that need one presenter must keep the
     * result.
     */
    @Override
    public HomeVisibility getHomeVisibility() {
        return createTokenRepository();
    }

    /**
     * Repeated injection reuses the scoped objects but creates a new UnauthorizedLogoutHandler
     * each time.
     */
    @Override
    public void injectFields(GlobalLifecycleDelegate instance) {
        injectGlobalLifecycleDelegate(instance);
    }

    @Override
    public ProjectsPushSource getProjectsPushSource() {
        return syncStore.get();
    }

    @Override
    public FeatureConfig getFeatureConfig() {
        return projectsRepository.get();
    }

    @Override
    public UserSession getUserSession() {
        return launchStore.get();
    }

    /**
     * Passes the app executor straight through; a null from the parent throws
     * NullPointerException.
     */
    @Override
    public Executor getExecutor() {
        return Preconditions.checkNotNullFromComponent(appComponent.getExecutor());
    }

    @Override
    public ShortcutsView shortcutsView() {
        return tokenProvider.get();
    }

    @Override
    public ProjectsProcessLifecycleListener processLifecycleListener() {
        return lifecycleListener.get();
    }

    /**
     * Returns the same scoped object as processLifecycleListener, viewed through its
     * memory-listener type.
     */
    @Override
    public ComponentMemoryListener bitmapPool() {
        return lifecycleListener.get();
    }

    @Override
    public MainHandler getDispatcher() {
        return Preconditions.checkNotNullFromComponent(appComponent.getDispatcher());
    }

    @Override
    public MainThreadExecutor getLogger() {
        return Preconditions.checkNotNullFromComponent(appComponent.getLogger());
    }

    @Override
    public Scheduler getIoScheduler() {
        return Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler());
    }

    /**
     * Same SessionManager instance that AuthSession, the pending guard and the logout listener
     * hold.
     */
    @Override
    public SessionManager getSessionManager() {
        return cache.get();
    }

    @Override
    public SessionInfo sessionInfo() {
        return Preconditions.checkNotNullFromComponent(sharedComponent.getSessionInfo());
    }

    /**
     * Returns a new AccountsListInteractor on each call.
     */
    @Override
    public AccountPresenter accountPresenter() {
        return createAccountStore();
    }

    @Override
    public Scheduler getMainScheduler() {
        return Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler());
    }

    /**
     * Returns a new TextScanner on each call.
     */
    @Override
    public DeepLinkHandler deepLinkHandler() {
        return createDeviceStore();
    }

    @Override
    public VersionUpdater versionUpdater() {
        return dataStoreProvider.get();
    }

    /**
     * Returns a new AccountsUpdateWatcher on each call.
     */
    @Override
    public AuthService authService() {
        return createAccountManagerStore();
    }

    @Override
    public LinkUrlBuilder linkUrlBuilder() {
        return taskSource.get();
    }

    @Override
    public StateHolder stateHolder() {
        return notificationRepository.get();
    }

    /**
     * Returns a new LoadStatePresenter on each call.
     */
    @Override
    public LoadStateView loadStateView() {
        return createLoaderRepository();
    }

    @Override
    public ConnectivityMonitor getClock() {
        return Preconditions.checkNotNullFromComponent(appComponent.getClock());
    }

    /**
     * Always the bound, scoped AuthSession; the constructor has already set its delegate.
     */
    @Override
    public AuthSession getAuthSession() {
        return tokenHolder.get();
    }

    /**
     * Returns a new LauncherAccountPresenter on each call.
     */
    @Override
    public MediaPickerView mediaPickerView() {
        return createAuthRepository();
    }

    @Override
    public void injectAuthenticator(ProjectsAuthenticatorService instance) {
        injectService(instance);
    }

    /**
     * Returns the component's single PendingAccountGuard.
     */
    @Override
    public PendingAccountGuard appSettings() {
        return loginRequestSource.get();
    }

    /**
     * This component outlives accounts, so the signed-in account's settings are read on each call
     * from layer A's account component, through the holder it is published in.
     */
    @Override
    public AccountSettings getSettings() {
        // A null from that holder's getSettings throws NullPointerException here instead of
        // reaching the caller.
        return Preconditions.checkNotNullFromComponent(
                app.dependencies.AppDependencies.holder3.get().getSettings());
    }

    /**
     * The fields are set before initializeGraph runs, although the graph itself is wired from the
     * parameters; the create methods read the fields later.
     */
    private ProjectsComponent2(
            AuthenticatorConfig authenticatorConfig,
            AccountDependencies accountDependencies,
            AppDependencies appDependencies,
            Context context) {
        this.appComponent = appDependencies;

        this.sharedComponent = accountDependencies;

        this.applicationContext = context;

        this.launchpadModule = authenticatorConfig;

        initializeGraph(authenticatorConfig, accountDependencies, appDependencies, context);
    }

    /**
     * Adapter that fetches the user SharedPreferences from the account dependencies on every get;
     * it caches nothing itself.
     */
    private static final class SharedPreferencesProvider implements Provider<SharedPreferences> {
        private final AccountDependencies delegate;

        SharedPreferencesProvider(AccountDependencies delegate) {
            this.delegate = delegate;
        }

        @Override
        public SharedPreferences get() {
            return Preconditions.checkNotNullFromComponent(delegate.getUserPreferences());
        }
    }

    /**
     * Adapter over the account dependencies' PreferencesProvider; each get re-reads and
     * null-checks it.
     */
    private static final class AuthSettingsProvider implements Provider<PreferencesProvider> {
        private final AccountDependencies delegate;

        AuthSettingsProvider(AccountDependencies delegate) {
            this.delegate = delegate;
        }

        @Override
        public PreferencesProvider get() {
            return Preconditions.checkNotNullFromComponent(delegate.getPreferencesProvider());
        }
    }

    /**
     * Adapter for the push repository, consumed only by the push handler factory.
     */
    private static final class ServiceConfigProvider implements Provider<ProjectsPushRepository> {
        private final AccountDependencies delegate;

        ServiceConfigProvider(AccountDependencies delegate) {
            this.delegate = delegate;
        }

        @Override
        public ProjectsPushRepository get() {
            return Preconditions.checkNotNullFromComponent(delegate.getProjectsPushRepository());
        }
    }

    /**
     * Adapter for the projects account repository that feeds the Pendo user data.
     */
    private static final class AppSettingsProvider implements Provider<ProjectsAccountRepository> {
        private final AccountDependencies delegate;

        AppSettingsProvider(AccountDependencies delegate) {
            this.delegate = delegate;
        }

        @Override
        public ProjectsAccountRepository get() {
            return Preconditions.checkNotNullFromComponent(delegate.getProjectsAccountRepository());
        }
    }

    /**
     * Adapter for the app-event dispatcher; a null from the parent throws at get time.
     */
    private static final class ApiResultProvider implements Provider<BroadcastDispatcher<AppEventType>> {
        private final AccountDependencies delegate;

        ApiResultProvider(AccountDependencies delegate) {
            this.delegate = delegate;
        }

        @Override
        public BroadcastDispatcher<AppEventType> get() {
            return Preconditions.checkNotNullFromComponent(delegate.getBroadcastDispatcher());
        }
    }

    /**
     * Adapter for the app-flow store used by the session, sync, analytics and push wiring.
     */
    private static final class ProfileProvider implements Provider<AppFlowDataStore> {
        private final AccountDependencies delegate;

        ProfileProvider(AccountDependencies delegate) {
            this.delegate = delegate;
        }

        @Override
        public AppFlowDataStore get() {
            return Preconditions.checkNotNullFromComponent(delegate.getAppFlowDataStore());
        }
    }

    /**
     * Adapter for SessionInfo, which many factories in the graph consume through sessionStore.
     */
    private static final class LoginProvider implements Provider<SessionInfo> {
        private final AccountDependencies delegate;

        LoginProvider(AccountDependencies delegate) {
            this.delegate = delegate;
        }

        @Override
        public SessionInfo get() {
            return Preconditions.checkNotNullFromComponent(delegate.getSessionInfo());
        }
    }

    /**
     * Adapter that supplies the account name string to the AuthService factory.
     */
    private static final class AccountNameProvider implements Provider<String> {
        private final AccountDependencies delegate;

        AccountNameProvider(AccountDependencies delegate) {
            this.delegate = delegate;
        }

        @Override
        public String get() {
            return Preconditions.checkNotNullFromComponent(delegate.getAccountName());
        }
    }

    /**
     * Adapter over the app dependencies' executor, not the account dependencies.
     */
    private static final class ExecutorProvider implements Provider<Executor> {
        private final AppDependencies delegate;

        ExecutorProvider(AppDependencies delegate) {
            this.delegate = delegate;
        }

        @Override
        public Executor get() {
            return Preconditions.checkNotNullFromComponent(delegate.getExecutor());
        }
    }

    /**
     * Adapter for the wildcard-typed AccountFlow used by the logout, sync and logout-listener
     * wiring.
     */
    private static final class UserProvider implements Provider<AccountFlow<?, ?>> {
        private final AccountDependencies delegate;

        UserProvider(AccountDependencies delegate) {
            this.delegate = delegate;
        }

        @Override
        public AccountFlow<?, ?> get() {
            return Preconditions.checkNotNullFromComponent(delegate.getAccountFlow());
        }
    }

    /**
     * Adapter for the remote account service; each get re-reads it from the parent.
     */
    private static final class AuthProvider implements Provider<RemoteAccountService> {
        private final AccountDependencies delegate;

        AuthProvider(AccountDependencies delegate) {
            this.delegate = delegate;
        }

        @Override
        public RemoteAccountService get() {
            return Preconditions.checkNotNullFromComponent(delegate.getRemoteAccountService());
        }
    }

    /**
     * Adapter for the account event source consumed by the logout-handler factory.
     */
    private static final class SessionProvider implements Provider<AccountEventSource> {
        private final AccountDependencies delegate;

        SessionProvider(AccountDependencies delegate) {
            this.delegate = delegate;
        }

        @Override
        public AccountEventSource get() {
            return Preconditions.checkNotNullFromComponent(delegate.getAccountEventSource());
        }
    }

    /**
     * Adapter for the account mapper shared by AuthService, push and version-updater wiring.
     */
    private static final class AccountConfigProvider implements Provider<ProjectsAccountMapper> {
        private final AccountDependencies delegate;

        AccountConfigProvider(AccountDependencies delegate) {
            this.delegate = delegate;
        }

        @Override
        public ProjectsAccountMapper get() {
            return Preconditions.checkNotNullFromComponent(delegate.getProjectsAccountMapper());
        }
    }

    /**
     * Adapter for the login client typed to the projects account response data.
     */
    private static final class AccountResponseProvider implements Provider<LoginClient<ProjectsAccountResponseData>> {
        private final AccountDependencies delegate;

        AccountResponseProvider(AccountDependencies delegate) {
            this.delegate = delegate;
        }

        @Override
        public LoginClient<ProjectsAccountResponseData> get() {
            return Preconditions.checkNotNullFromComponent(delegate.getLoginClient());
        }
    }

    /**
     * Adapter for the launchpad token client passed to the AuthService factory.
     */
    private static final class TaskProvider implements Provider<LaunchpadTokenClient> {
        private final AccountDependencies delegate;

        TaskProvider(AccountDependencies delegate) {
            this.delegate = delegate;
        }

        @Override
        public LaunchpadTokenClient get() {
            return Preconditions.checkNotNullFromComponent(delegate.getLaunchpadTokenClient());
        }
    }

    /**
     * Adapter for the app-flow writer used by both the logout-handler and AuthService factories.
     */
    private static final class SessionInfoProvider implements Provider<AppFlowDataWriter> {
        private final AccountDependencies delegate;

        SessionInfoProvider(AccountDependencies delegate) {
            this.delegate = delegate;
        }

        @Override
        public AppFlowDataWriter get() {
            return Preconditions.checkNotNullFromComponent(delegate.getAppFlowDataWriter());
        }
    }

    /**
     * Adapter over the app dependencies' ConnectivityMonitor, exposed elsewhere under the clock
     * names.
     */
    private static final class ClockProvider implements Provider<ConnectivityMonitor> {
        private final AppDependencies delegate;

        ClockProvider(AppDependencies delegate) {
            this.delegate = delegate;
        }

        @Override
        public ConnectivityMonitor get() {
            return Preconditions.checkNotNullFromComponent(delegate.getClock());
        }
    }

    /**
     * Factory returned by builder(); it has no state and builds a new component on each create
     * call.
     */
    private static final class ProjectsComponentBuilder implements ProjectsUiComponent.ProjectsUiComponentFactory {
        @Override
        public ProjectsUiComponent create(
                Context context,
                AuthenticatorConfig module,
                AccountDependencies accountComponent,
                AppDependencies appComponent) {
            // Each checkNotNull throws NullPointerException on a null argument, so a bad argument
            // fails before any wiring starts.
            Preconditions.checkNotNull(context);

            Preconditions.checkNotNull(module);

            Preconditions.checkNotNull(accountComponent);

            Preconditions.checkNotNull(appComponent);

            // The constructor takes the config first and the context last, a different order from
            // create's own parameters.
            return
                    new ProjectsComponent2(module, accountComponent, appComponent, context);
        }
    }
}
