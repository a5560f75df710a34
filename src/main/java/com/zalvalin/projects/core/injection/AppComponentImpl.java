/*
 * Builds and holds the app-level object graph on top of a parent ProjectsDependencies and an
 * Android context. The constructor stores both and then runs initialize, which wires the Provider
 * fields; most are wrapped in DoubleCheck.provider, so each of those yields one cached instance
 * for the component's lifetime. The inject methods fill screens and services by calling private
 * create helpers, which build new objects on each call and mix in the shared scoped instances.
 * Parent values are read on every use through checkNotNullFromComponent, so a null from the parent
 * throws NullPointerException at that call rather than at construction. Instances come only from
 * builder(), whose factory rejects a null context or parent.
 */
package com.zalvalin.projects.core.injection;

import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalvalin.projects.core.ui.status.StatusContract;
import com.zalvalin.projects.core.ui.status.StatusPresenter;
import com.zalvalin.projects.core.ui.status.StatusPresenterFactory;
import com.zalvalin.projects.core.analytics.AnalyticsInitializer;
import com.zalvalin.projects.core.analytics.AnalyticsPresenter;
import com.zalvalin.projects.core.analytics.CompositeTracker;
import com.zalvalin.projects.core.analytics.ComposedFactory;
import com.zalvalin.projects.core.analytics.ActivityTrackerAdapter;
import com.zalvalin.projects.core.analytics.PresenterFactory;
import com.zalvalin.projects.core.analytics.NavigationController;
import com.zalvalin.projects.core.analytics.FirebaseTracker;
import com.zalvalin.projects.core.analytics.AnalyticsTrackerFactory;
import com.zalvalin.projects.core.analytics.KeyProvider;
import com.zalvalin.projects.core.analytics.PendoTracker;
import com.zalvalin.projects.core.analytics.MentionsFactory;
import com.zalvalin.projects.core.analytics.LinkNavigator;
import com.zalvalin.projects.core.analytics.PendoKeyProvider;
import com.zalvalin.projects.core.analytics.ContextFactory;
import com.zalvalin.projects.core.login.presenter.LoginPresenter;
import com.zalvalin.projects.core.account.activation.ActivationPresenterFactory;
import com.zalvalin.projects.core.account.activation.ActivationView;
import com.zalvalin.projects.core.account.activation.MultiAccountAnalyticsTracker;
import com.zalvalin.projects.core.account.switcher.AccountSwitchPresenter;
import com.zalvalin.projects.core.common.analytics.view.AnalyticsProcessLifecycleListener;
import com.zalvalin.projects.core.common.view.BaseProjectsFragmentBinder;
import com.zalvalin.projects.core.common.view.navigation.foreground.ForegroundViewMonitor;
import com.zalvalin.projects.core.common.view.navigation.foreground.ForegroundViewMonitorFactory;
import com.zalvalin.projects.core.common.view.notification.NotificationRouter;
import com.zalvalin.projects.core.common.view.notification.ScreenPresenter;
import com.zalvalin.projects.core.home.HomeActivity;
import com.zalvalin.projects.core.home.HomeActivityInjector;
import com.zalvalin.projects.core.home.presenter.HomeAccessPresenter;
import com.zalvalin.projects.core.application.lifecycle.GlobalLifecycleDelegate;
import com.zalvalin.projects.core.application.lifecycle.ListenerMembersInjector;
import com.zalvalin.projects.core.di.launcher.FirebaseAnalyticsFactory;
import com.zalvalin.projects.core.di.launcher.LauncherFactory;
import com.zalvalin.projects.core.di.launcher.ProjectRepositoryFactory;
import com.zalvalin.projects.core.launcher.BaseLauncherActivity;
import com.zalvalin.projects.core.launcher.LauncherActivityInjector;
import com.zalvalin.projects.core.launcher.contract.LauncherPresenter;
import com.zalvalin.projects.core.login.LaunchpadLoadingFragment;
import com.zalvalin.projects.core.login.LoginInteractorViewModel;
import com.zalvalin.projects.core.login.ProjectsAppLoginActivity;
import com.zalvalin.projects.core.login.LoginActivityInjector;
import com.zalvalin.projects.core.login.error.LoginErrorFragment;
import com.zalvalin.projects.core.push.ProjectsPushNotificationService;
import com.zalvalin.projects.core.push.ProjectsPushServiceInjector;
import com.zalvalin.projects.core.push.notifier.ProjectsPushNotifier;
import com.zalvalin.projects.core.roboto.view.RobotoLoginActivity;
import com.zalvalin.projects.core.roboto.view.RobotoLoginBinder;
import com.zalvalin.projects.core.roboto.view.RobotoNavigator;
import com.zalvalin.projects.core.logout.LogoutRouter;
import com.zalvalin.projects.core.logout.SessionFactory;
import com.zalvalin.projects.core.deeplink.ProjectsDeepLinkRouter;
import com.zalvalin.projects.core.deeplink2.DeeplinkTrackerImpl;
import com.zalvalin.projects.core.deeplink2.SelectionListenerProvider;
import com.zalvalin.projects.core.deeplink2.TaskSelectionListener;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import io.reactivex.Scheduler;

import java.util.concurrent.Executor;

import app.account.logout2.SessionManager;
import shared.platform.data.store.local.LocalStore;
import app.analytics.tracking.Loader;
import app.analytics.tracking.FeatureConfig;
import app.analytics.tracking.StateHolder;
import app.accounts.sync.AuthSession;
import app.component.projects.ProjectsDependencies;
import app.home.HomeVisibility;
import app.me.account.AccountSettings;
import app.account.presenter.UserSession;
import shared.platform.session.AppSession;
import shared.platform.session.store.module.AppSessionFactory;
import shared.platform.session.store.module.LocalStoreFactory;
import shared.platform.session.store.module.StoreDefaultsFactory;
import app.network.ConnectivityMonitor;
import app.concurrent.MainHandler;
import app.concurrent.MainThreadExecutor;
import androidx.core.content.ContextCompat;
import com.zalvalin.projects.core.analytics.EventLogger;

/**
 * Component implementation backed by local singleton instances and the external {@link ProjectsDependencies}.
 */
public final class AppComponentImpl implements AppComponent {

  /**
   * Source of every unscoped value; nothing read from it is cached here, so each getter or helper
   * asks it again.
   */
  private final ProjectsDependencies parentComponent;
  /**
   * The context passed to the factory; used for the notification manager, the launcher presenter
   * and, wrapped as appContext, the analytics and logout factories.
   */
  private final Context context;
  /**
   * Every Provider field is assigned only in initialize. Fields wrapped in DoubleCheck.provider
   * return the first instance they build on each later get. loggerProvider, processorProvider and
   * analyticsProvider are not wrapped, so each of their gets reads the parent again.
   */
  private Provider<FirebaseTracker> settingsProvider;
  private Provider<Context> appContext;
  private Provider<FeatureConfig> loggerProvider;
  private Provider<CompositeTracker> repositoryProvider;
  private Provider<PendoKeyProvider> syncProvider;
  private Provider<StateHolder> processorProvider;
  private Provider<LinkNavigator> workerProvider;
  private Provider<NavigationController> notifierProvider;
  private Provider<DeeplinkTrackerImpl> tokenProvider;
  private Provider<NavigationController> taskNotifierProvider;
  private Provider<LogoutRouter> pushSettings;
  private Provider<FirebaseAnalytics> firebaseAnalytics;
  private Provider<Loader> analyticsProvider;
  private Provider<EventLogger> navigatorProvider;
  private Provider<KeyProvider<String>> nameProvider;
  private Provider<AppSession> sessionProvider;
  private Provider<NavigationController> listNotifierProvider;
  private Provider<ActivityTrackerAdapter> viewProvider;
  private Provider<ScreenPresenter> viewNavigator;
  private Provider<NotificationRouter> defaultNavigatorProvider;
  private Provider<ForegroundViewMonitor> foregroundProvider;
  private Provider<ActivationView> cacheTracker;
  private Provider<MultiAccountAnalyticsTracker> cacheProvider;
  private Provider<PendoTracker> fileRepositoryProvider;
  private Provider<LocalStore> tracerProvider;
  private Provider<TaskSelectionListener> tokenStore;

  /**
   * Private constructor to ensure creation only occurs through the factory.
   *
   * @param parentComponent the external {@link ProjectsDependencies}.
   * @param context         the Android required app context.
   */
  private AppComponentImpl(
      final ProjectsDependencies parentComponent,
      final Context context
  ) {
    this.parentComponent = parentComponent;
    this.context = context;
    // Must run before any inject or get call, because every Provider field is null until this
    // assigns it.
    initialize(parentComponent, context);
  }

  /**
   * Builds a new LoginInteractorViewModel on each injection. The parent is asked for the session and the
   * connectivity monitor each time, and a null from either throws NullPointerException.
   */
  private LoginInteractorViewModel createLoginDependencies() {
    final AuthSession session = Preconditions.checkNotNullFromComponent(parentComponent.getAuthSession());
    // The parent's getClock is the source of the ConnectivityMonitor handed to the view model.
    final ConnectivityMonitor connectivity = Preconditions.checkNotNullFromComponent(parentComponent.getClock());

    return new LoginInteractorViewModel(session, connectivity);
  }

  /**
   * The TaskSelectionListener comes from the scoped tokenStore provider, so every ProjectsDeepLinkRouter built here shares
   * one store.
   */
  private ProjectsDeepLinkRouter createSyncDependencies() {
    return new ProjectsDeepLinkRouter(Preconditions.checkNotNullFromComponent(parentComponent.getUserSession()),
        tokenStore.get(),
        Preconditions.checkNotNullFromComponent(parentComponent.getDispatcher())
    );
  }

  /**
   * A new notifier on each call; the notification manager is looked up from the context again and
   * the parent is asked for the push source.
   */
  private ProjectsPushNotifier createPushDependencies() {
    return new ProjectsPushNotifier(context,
        createNotificationManager(),
        Preconditions.checkNotNullFromComponent(parentComponent.getProjectsPushSource())
    );
  }

  /**
   * A new presenter per call around the scoped LinkNavigator, the same instance getTaskWorker
   * returns, so both login fragments get separate presenters over one navigator.
   */
  private AnalyticsPresenter createSettingsPresenter() {
    return new AnalyticsPresenter(workerProvider.get());
  }

  /**
   * cacheTracker is scoped, so every AccountSwitchPresenter shares one ActivationView.
   */
  private AccountSwitchPresenter createNavigationDependencies() {
    return new AccountSwitchPresenter(Preconditions.checkNotNullFromComponent(parentComponent.authService()),
        Preconditions.checkNotNullFromComponent(parentComponent.appSettings()),
        cacheTracker.get()
    );
  }

  /**
   * A new initializer on each call, built from the parent's current loader.
   */
  private AnalyticsInitializer createAnalyticsHelper() {
    return new AnalyticsInitializer(Preconditions.checkNotNullFromComponent(parentComponent.getLoader()));
  }

  /**
   * Pairs the parent's loader with the scoped composed NavigationController, the same one
   * getTaskNotifier returns.
   */
  private AnalyticsProcessLifecycleListener createForegroundListener() {
    return new AnalyticsProcessLifecycleListener(Preconditions.checkNotNullFromComponent(parentComponent.getLoader()),
        notifierProvider.get()
    );
  }

  /**
   * Create the factory for the component.
   *
   * @return factory that builds the {@link AppComponent} from its required dependencies.
   */
  public static AppComponent.AppComponentFactory builder() {
    // Each call returns a new factory; the factory holds no state, so it can be reused.
    return new ComponentBuilder();
  }

  /**
   * A new presenter on each home injection; the parent is asked for HomeVisibility every time.
   */
  private HomeAccessPresenter createHomeDependencies() {
    final HomeVisibility visibility = Preconditions.checkNotNullFromComponent(parentComponent.getHomeVisibility());

    return new HomeAccessPresenter(visibility);
  }

  /**
   * Order matters: each factory receives a provider reference when it is created, so every field
   * must be assigned before a later line passes it on, as appContext is before ContextFactory and
   * notifierProvider is before PresenterFactory. The raw casts let a factory's Provider fill a
   * field declared with another type.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private void initialize(ProjectsDependencies parentComponent, Context context) {
    // The context is wrapped once; the scoped FirebaseAnalytics and the parent's feature config
    // feed the tracker that becomes the scoped taskNotifierProvider.
    taskNotifierProvider = DoubleCheck.provider((Provider) (settingsProvider = AnalyticsTrackerFactory.create(
        firebaseAnalytics = DoubleCheck.provider(FirebaseAnalyticsFactory.create(appContext = InstanceFactory.create(context))),
        loggerProvider = new LoggerProvider(parentComponent)
    )));
    // A second scoped controller input, built only from the context.
    nameProvider = DoubleCheck.provider((Provider) (syncProvider = ContextFactory.create(appContext)));
    // Left unscoped, so the downstream factory reads the parent's state holder on each get.
    processorProvider = new ProcessorProvider(parentComponent);
    // Combines the context-based key provider, the feature config and the parent's state holder
    // into the second scoped NavigationController.
    listNotifierProvider = DoubleCheck.provider((Provider) (fileRepositoryProvider = MentionsFactory.create(
        nameProvider, loggerProvider, processorProvider)));
    // ComposedFactory merges the two controllers; that merged, scoped provider is
    // notifierProvider, and the scoped EventLogger is built on top of it. Example: getTaskNotifier
    // and getNavigationTracker both trace back to this one composed instance.
    navigatorProvider = DoubleCheck.provider(ProjectRepositoryFactory.create(notifierProvider = DoubleCheck.provider(
        (Provider) (repositoryProvider = ComposedFactory.create(taskNotifierProvider, listNotifierProvider)))));
    // The scoped LinkNavigator depends on the composed controller, so analytics presenters and
    // getTaskWorker share it.
    workerProvider = DoubleCheck.provider((Provider) (viewProvider = PresenterFactory.create(notifierProvider)));
    // The local store comes from the shared defaults instance and is scoped, and the app session
    // is scoped on top of it, so getAppSession always returns one session.
    sessionProvider = DoubleCheck.provider(AppSessionFactory.create(tracerProvider = DoubleCheck.provider(LocalStoreFactory.create(StoreDefaultsFactory.getInstance()))));
    // foregroundProvider is the same scoped instance handed to NotificationRouter. The
    // GlobalLifecycleDelegate's monitor and its in-app notification router therefore share one
    // ForegroundViewMonitor.
    viewNavigator = DoubleCheck.provider((Provider) (defaultNavigatorProvider = com.zalvalin.projects.core.common.view.notification.PresenterFactory.create(foregroundProvider =
        DoubleCheck.provider((Provider) ForegroundViewMonitorFactory.getInstance()))));
    // cacheTracker and tokenStore both read the scoped EventLogger, so account switching and deep
    // link routing report through the logger getNavigationTracker returns.
    cacheTracker = DoubleCheck.provider((Provider) (cacheProvider = ActivationPresenterFactory.create(this.navigatorProvider)));
    tokenStore = DoubleCheck.provider((Provider) (this.tokenProvider = SelectionListenerProvider.of(this.navigatorProvider)));
    // ActivityProvider reads the loader from the parent only when asked, while LogoutRouter itself
    // is built once.
    pushSettings = DoubleCheck.provider(SessionFactory.create(appContext,
        analyticsProvider = new ActivityProvider(parentComponent)
    ));
  }

  /**
   * On each call the scoped router, monitor and LogoutRouter are shared with earlier calls, while
   * the analytics initializer and lifecycle listener are built new and parent values are read
   * again.
   */
  private GlobalLifecycleDelegate injectMembers(final GlobalLifecycleDelegate tracker) {
    ListenerMembersInjector.setThemeProvider(tracker, this.viewNavigator.get());
    ListenerMembersInjector.setNavigationHandler(tracker, this.foregroundProvider.get());
    ListenerMembersInjector.setSettings(tracker, this.pushSettings.get());
    ListenerMembersInjector.setImageLoader(tracker, Preconditions.checkNotNullFromComponent(parentComponent.getSessionManager()));
    ListenerMembersInjector.setDialogHandler(tracker, createAnalyticsHelper());
    ListenerMembersInjector.setLifecycleListener(tracker, createForegroundListener());
    ListenerMembersInjector.setTimeTracker(tracker, Preconditions.checkNotNullFromComponent(parentComponent.getAuthSession()));

    return tracker;
  }

  /**
   * One new launcher presenter per activity instance.
   */
  private BaseLauncherActivity injectLauncher(final BaseLauncherActivity instance) {
    LauncherActivityInjector.injectPresenter(instance, createLauncherDependencies());
    return instance;
  }

  /**
   * Builds three new handlers on each call. Only the CacheTracker inside AccountSwitchPresenter and the
   * TokenStore inside ProjectsDeepLinkRouter are shared.
   */
  private HomeActivity injectHome(final HomeActivity instance) {
    HomeActivityInjector.injectNavigationHandler(instance, createHomeDependencies());
    HomeActivityInjector.injectDialogManager(instance, createNavigationDependencies());
    HomeActivityInjector.injectPreferences(instance, createSyncDependencies());
    return instance;
  }

  /**
   * Both fragments are bound the same way, each with its own analytics presenter and its own
   * StatusPresenter.
   */
  private LaunchpadLoadingFragment injectLaunchpad(final LaunchpadLoadingFragment instance) {
    BaseProjectsFragmentBinder.setController(instance, createSettingsPresenter());
    BaseProjectsFragmentBinder.setRouter(instance, createSyncView());

    return instance;
  }

  private LoginErrorFragment injectLoginError(final LoginErrorFragment instance) {
    BaseProjectsFragmentBinder.setController(instance, createSettingsPresenter());
    BaseProjectsFragmentBinder.setRouter(instance, createSyncView());

    return instance;
  }

  /**
   * Each login activity gets its own view model.
   */
  private ProjectsAppLoginActivity injectLogin(final ProjectsAppLoginActivity instance) {
    LoginActivityInjector.injectPresenter(instance, createLoginDependencies());
    return instance;
  }

  /**
   * The parent's push source is read twice, once for the notifier and once here for the
   * interactor.
   */
  private ProjectsPushNotificationService injectPushMembers(final ProjectsPushNotificationService instance) {
    ProjectsPushServiceInjector.injectNotifier(instance, createPushDependencies());
    ProjectsPushServiceInjector.injectInteractor(instance, Preconditions.checkNotNullFromComponent(parentComponent.getProjectsPushSource()));
    return instance;
  }

  private RobotoLoginActivity injectRoboto(final RobotoLoginActivity instance) {
    // Built with a no-argument constructor; this injection reads nothing from the parent or the
    // scoped providers.
    RobotoLoginBinder.bindPresenter(instance, new LoginPresenter());
    return instance;
  }

  /**
   * A new presenter and a new RobotoNavigator on every injection. The parent is asked for the
   * handler, media picker and account presenter each time.
   */
  private LauncherPresenter createLauncherDependencies() {
    return LauncherFactory.provideLauncher(context,
        new RobotoNavigator(),
        Preconditions.checkNotNullFromComponent(parentComponent.getDispatcher()),
        Preconditions.checkNotNullFromComponent(parentComponent.mediaPickerView()),
        Preconditions.checkNotNullFromComponent(parentComponent.accountPresenter())
    );
  }

  /**
   * Unscoped. Every call, including getSyncScheduler, builds a new scheduler and asks the parent
   * for the load state source and both schedulers again. Messages are observed on the main
   * scheduler and debounced on the io scheduler.
   */
  private StatusPresenter createSyncView() {
    return StatusPresenterFactory.create(Preconditions.checkNotNullFromComponent(parentComponent.loadStateView()),
        Preconditions.checkNotNullFromComponent(parentComponent.getMainScheduler()),
        Preconditions.checkNotNullFromComponent(parentComponent.getIoScheduler())
    );
  }

  private NotificationManager createNotificationManager() {
    // ContextCompat.getSystemService returns null when the service is not available, and this
    // result does not go through checkNotNullFromComponent.
    return ContextCompat.getSystemService(context, NotificationManager.class);
  }

  /**
   * Each public inject method forwards to its private helper and drops the returned instance,
   * because the helpers fill the object passed in.
   */
  @Override
  public void injectLaunchpadLoadingFragment(final LaunchpadLoadingFragment instance) {
    injectLaunchpad(instance);
  }

  @Override
  public void injectLauncherActivity(final BaseLauncherActivity instance) {
    injectLauncher(instance);
  }

  @Override
  public void injectTracker(final GlobalLifecycleDelegate tracker) {
    injectMembers(tracker);
  }

  @Override
  public void injectLoginActivity(final ProjectsAppLoginActivity instance) {
    injectLogin(instance);
  }

  @Override
  public void injectLoginErrorFragment(final LoginErrorFragment instance) {
    injectLoginError(instance);
  }

  @Override
  public void injectRobotoActivity(final RobotoLoginActivity instance) {
    injectRoboto(instance);
  }

  @Override
  public void injectHomeActivity(final HomeActivity instance) {
    injectHome(instance);
  }

  @Override
  public void injectPushService(final ProjectsPushNotificationService instance) {
    injectPushMembers(instance);
  }

  /**
   * Returns the same scoped router that is injected into GlobalLifecycleDelegate.
   */
  @Override
  public ScreenPresenter getForegroundNavigator() {
    return this.viewNavigator.get();
  }

  /**
   * Parent pass-through getters like this one cache nothing and recheck for null on every call.
   */
  @Override
  public ConnectivityMonitor getClock() {
    return Preconditions.checkNotNullFromComponent(parentComponent.getClock());
  }

  @Override
  public UserSession getUserSession() {
    return Preconditions.checkNotNullFromComponent(parentComponent.getUserSession());
  }

  @Override
  public AccountSettings getSettings() {
    return Preconditions.checkNotNullFromComponent(parentComponent.getSettings());
  }

  /**
   * Scoped, so repeated calls return one instance.
   */
  @Override
  public LinkNavigator getTaskWorker() {
    return this.workerProvider.get();
  }

  @Override
  public StatusContract getSyncScheduler() {
    return createSyncView();
  }

  @Override
  public EventLogger getNavigationTracker() {
    // Scoped; the same logger feeds cacheTracker and tokenStore.
    return this.navigatorProvider.get();
  }

  @Override
  public NavigationController getTaskNotifier() {
    // Returns the composed controller, not either of the two it merges.
    return this.notifierProvider.get();
  }

  @Override
  public Scheduler getIoScheduler() {
    return Preconditions.checkNotNullFromComponent(parentComponent.getIoScheduler());
  }

  @Override
  public Scheduler getMainScheduler() {
    return Preconditions.checkNotNullFromComponent(parentComponent.getMainScheduler());
  }

  @Override
  public Executor getExecutor() {
    return Preconditions.checkNotNullFromComponent(parentComponent.getExecutor());
  }

  @Override
  public AppSession getAppSession() {
    // Scoped; built from the scoped local store on first use.
    return this.sessionProvider.get();
  }

  @Override
  public MainHandler getDispatcher() {
    return Preconditions.checkNotNullFromComponent(parentComponent.getDispatcher());
  }

  @Override
  public MainThreadExecutor getLogger() {
    return Preconditions.checkNotNullFromComponent(parentComponent.getLogger());
  }

  @Override
  public SessionManager getSessionManager() {
    return Preconditions.checkNotNullFromComponent(this.parentComponent.getSessionManager());
  }

  /**
   * Factory that creates the component from its required dependencies.
   */
  private static final class ComponentBuilder implements AppComponent.AppComponentFactory {

    /**
     * Create the component with the required dependencies.
     *
     * @return {@link AppComponent} instance to be injected into the app components.
     */
    @Override
    public AppComponent create(final Context context, final ProjectsDependencies component) {
      // Both arguments are checked here, so a null fails before any wiring starts.
      Preconditions.checkNotNull(context);
      Preconditions.checkNotNull(component);

      // Argument order differs from create's parameters: the parent comes first.
      return new AppComponentImpl(component, context);
    }
  }

  /**
   * Provides the analytics logger of the parent dependencies.
   */
  private static final class ActivityProvider implements Provider<Loader> {
    /**
     * Backs analyticsProvider; SessionFactory receives it, and each get reads the parent's loader
     * again.
     */
    private final ProjectsDependencies component;

    ActivityProvider(final ProjectsDependencies component) {this.component = component;}

    @Override
    public Loader get() {
      return Preconditions.checkNotNullFromComponent(component.getLoader());
    }
  }

  /**
   * Provides the Pendo user state holder of the parent dependencies.
   */
  private static final class ProcessorProvider implements Provider<StateHolder> {
    /**
     * Backs processorProvider, which MentionsFactory uses; each get asks the parent for its state
     * holder.
     */
    private final ProjectsDependencies component;

    ProcessorProvider(final ProjectsDependencies component) {this.component = component;}

    @Override
    public StateHolder get() {
      return Preconditions.checkNotNullFromComponent(component.stateHolder());
    }
  }

  /**
   * Provides the feature config of the parent dependencies.
   */
  private static final class LoggerProvider implements Provider<FeatureConfig> {
    /**
     * Backs loggerProvider, which is passed to both AnalyticsTrackerFactory and MentionsFactory;
     * neither gets a cached value from here.
     */
    private final ProjectsDependencies component;

    LoggerProvider(final ProjectsDependencies component) {this.component = component;}

    @Override
    public FeatureConfig get() {
      return Preconditions.checkNotNullFromComponent(component.getFeatureConfig());
    }
  }
}
