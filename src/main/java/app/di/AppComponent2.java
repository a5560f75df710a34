/*
 * Builds and holds the dependency graph behind ExtendedFeatureComponent for one Android Context.
 * The constructor runs initialize, which wires sixty provider fields so that each factory receives
 * providers assigned before it. Most providers are wrapped in DoubleCheck, so an object is built
 * on its first get() and later calls on this component return that same instance. The unwrapped
 * ones feed only other factories or a cached wrapper. The getters call get() on one of these
 * providers, or on a static provider for the schedulers, dispatcher and logger, and inject fills
 * two members of a GlobalLifecycleDelegate from the cached image manager and serializer.
 */
package app.di;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.squareup.moshi.Moshi;
import com.zalvalin.auth.account.application.projects.ProjectsAccountResponseData;
import com.zalvalin.auth.data.login.appflow.api.response.InstallationResponse;
import com.zalvalin.auth.data.login.appflow.api.response.LaunchpadResponse;
import com.zalvalin.data.api.network.NetworkConfig;
import com.zalvalin.data.repository.request.DataRequestProcessor;
import com.zalvalin.data.repository.request.context.RequestContextManager;
import com.zalvalin.data.repository.request.context.RequestManager;
import com.zalvalin.launchpad.entity.account.login.appflow.Installation;
import com.zalvalin.launchpad.entity.account.login.appflow.LaunchpadToken;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;


import app.account.api.AuthenticatedAccountApiWrapper;
import app.account.api.ProjectsAccountInfoDelegateFactory;
import app.account.auth.LoginClient;
import app.account.auth.flow.AccountAppDataMapper;
import app.account.auth.flow.AuthListenerRegistry;
import app.account.auth.flow.LaunchpadTokenClient;
import app.account.auth.flow.product.ProductKeySource;
import app.account.credentials.TeamworkAccountRepository;
import app.account.format.AccountDisplayNames;
import app.account.credentials.AccountPasswordStore;
import app.account.credentials.AccountPasswordStoreFactory;
import app.account.data.AccountFlow;
import app.account.data.StoreAccountsRepository;
import app.account.data.RequestFlowFactory;
import app.account.data.SessionInfo;
import app.account.di.AccountServiceFactory;
import app.account.di.DataBundleFactory;
import app.account.di.ProjectsAccountConverter;
import app.account.di.ProjectsAccountManager;
import app.account.di.network.ExecutorFactory;
import app.account.di.network.LaunchpadExecutorFactory;
import app.account.di.network.LaunchpadLoginFactory;
import app.account.di.network.NetworkComponentFactory;
import app.account.di.network.ProjectsAccountLoader;
import app.account.events.AccountEventSourceImpl;
import app.account.events.AccountEventSourceImplFactory;
import app.account.prefs.AppFlowDataStore;
import app.account.prefs.AppFlowDataWriter;
import app.account.prefs.AppFlowSessionFactory;
import app.account.prefs.ContextAccountStorage;
import app.account.prefs2.AccountPrefsProvider;
import app.account.prefs2.ContextFactory;
import app.account.remote.manager.RemoteAccountService;
import app.account.remote.manager.RemoteAccountWriter;
import app.account.sync.AccountEventSource;
import app.account2.ProjectsAccountMapper;
import app.account2.ProjectsAccountRepository;
import app.api.json.MoshiConverterFactoryProvider;
import app.api.json.MoshiConverterFactory;
import app.api.json.MoshiJsonEncoderProvider;
import app.api.json.MoshiJsonSerializer;
import app.api.json.MoshiObjectSerializer;
import app.api.json.MoshiObjectSerializerProvider;
import app.auth.launchpad.AuthFailureInterceptor;
import app.auth.launchpad.LaunchpadLoginRepository;
import app.auth.launchpad.LaunchpadSessionFactory;
import app.broadcast.BroadcastDispatcher;
import app.cache.context.CacheFactory;
import app.cache.context.EntityEventDispatcher;
import app.concurrency.BackgroundExecutorProvider;
import app.concurrency.ExecutorProvider;
import app.concurrency.ExecutorServiceProvider;
import app.concurrency.PlatformDecoderProvider;
import app.concurrency.PoolFactoryProvider;
import app.concurrent.MainHandler;
import app.concurrent.MainThreadExecutor;
import app.converter.ConverterFactory;
import app.converter.Encoder;
import app.crypto.Cipher2;
import app.events.AppEventType;
import app.feature.component.inject.GlobalLifecycleDelegate;
import app.feature.component.inject.ViewComponentSetters;
import app.fresco.di.ContextAttachable;
import app.fresco.di.ImageCacheManager;
import app.fresco.di.ImageLoaderProvider;
import app.fresco.di.ListenerRegistryProvider;
import app.fresco.di.TrimMemoryDispatcherProvider;
import app.inject.rx.IoSchedulerProvider;
import app.inject.rx.MainThreadSchedulerProvider;
import app.launchpad.login.appflow.AppFlowDataStoreFactory;
import app.launchpad.login.appflow.AppFlowFactory;
import app.launchpad.login.appflow.InstallationRepositoryFactory;
import app.launchpad.login.appflow.LaunchpadTokenConverter;
import app.launchpad.login.appflow.TokenApiClient;
import app.launchpad.login.product.ProductSessionFactory;
import app.network.ConnectivityMonitor;
import app.network.interceptor.UserAgentInterceptor;
import app.network.mapper.ResponseMapper;
import app.preferences.PreferencesProvider;
import app.push.api.DeviceApiFactory;
import app.push.api.PushNotificationsApiImpl;
import app.push.notification.PushNotificationConverter;
import app.push.notification.PushPayloadAdapterFactory;
import app.push.notification.PushRegistration;
import app.push.notification.PushRegistrationRepositoryFactory;
import app.push2.ProjectsPushRepository;
import app.text.Serializer;

import app.di.modules.account.AccountManagerFactory;
import app.di.modules.account.ActionBinderFactory;
import app.di.modules.account.BindingFactory;
import app.di.modules.account.ClientConfigFactory;
import app.di.modules.account.ClientWrapperFactory;
import app.di.modules.account.ConfigProviderFactory;
import app.di.modules.account.ContextDependencyFactory;
import app.di.modules.account.ContextNameFactory;
import app.di.modules.account.ContextServiceFactory;
import app.di.modules.account.ContextTokenFactory;
import app.di.modules.account.DataRequestProcessorFactory;
import app.di.modules.account.ExecutorBoundFactory;
import app.di.modules.account.HttpClientFactory;
import app.di.modules.account.MoshiAdapterFactory;
import app.di.modules.account.MoshiFactory;
import app.di.modules.account.NameProviderFactory;
import app.di.modules.account.NetworkApiFactory;
import app.di.modules.account.PreferencesFactory;
import app.di.modules.account.RequestRepositoryFactory;
import app.di.modules.account.RequestSourceFactory;
import app.di.modules.account.ResultBinderFactory;
import app.di.modules.account.ServiceClientFactory;
import app.di.modules.account.StringListFactory;
import app.di.modules.account.StringResultFactory;
import app.di.modules.account.StringValueFactory;

import io.reactivex.Scheduler;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import javax.inject.Provider;


import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Converter;

/**
 * Final, with a private constructor, so the code shown creates instances only through
 * Builder.create, reached via builder().
 */
public final class AppComponent2 implements ExtendedFeatureComponent {
    /**
     * Every one of these fields is assigned exactly once, in initialize, before the constructor
     * returns, so no getter can see a null provider.
     */
    private Provider<Context> contextProvider;
    private Provider<AccountManager> accountManagerProvider;
    private Provider<Cipher2> cipherProvider;
    private Provider<ContextAccountStorage> contextAccountStorageProvider;
    private Provider<AppFlowDataWriter> appFlowDataWriterProvider;
    private Provider<RequestContextManager> requestContextManagerProvider;
    private Provider<ExecutorService> executorServiceProvider;
    private Provider<DataRequestProcessor> dataRequestProcessorProvider;
    private Provider<Moshi> moshiProvider;
    private Provider<MoshiConverterFactory> moshiJsonConverterProvider;
    private Provider<ConverterFactory> converterFactoryProvider;
    private Provider<MoshiJsonSerializer> moshiJsonSerializerProvider;
    private Provider<ProjectsAccountConverter> projectsAccountConverterProvider;
    private Provider<AccountAppDataMapper<?, ?>> accountAppDataMapperProvider;
    private Provider<TeamworkAccountRepository> accountCredentialsRepositoryProvider;
    private Provider<AccountPasswordStore> accountPasswordStoreProvider;
    private Provider<StoreAccountsRepository> androidAccountStoreProvider;
    private Provider<RemoteAccountWriter> remoteAccountWriterProvider;
    private Provider<AccountDisplayNames> accountConfigProvider;
    private Provider<EntityEventDispatcher> entityEventDispatcherProvider;
    private Provider<ProjectsAccountManager> projectsAccountManagerProvider;
    private Provider<RemoteAccountService> remoteAccountServiceProvider;
    private Provider<AccountFlow<?, ?>> accountFlowProvider;
    private Provider<AccountEventSourceImpl> accountEventSourceImplProvider;
    private Provider<AccountEventSource> accountEventSourceProvider;
    private Provider<AccountPrefsProvider> accountPrefsProvider;
    private Provider<PreferencesProvider> preferencesProvider;
    private Provider<String> accountNameProvider;
    private Provider<ProductKeySource> productKeySourceProvider;
    private Provider<TokenApiClient> tokenApiClientProvider;
    private Provider<ResponseMapper<InstallationResponse, Installation>> installationMapperProvider;
    private Provider<LaunchpadTokenConverter> launchpadTokenConverterProvider;
    private Provider<ResponseMapper<LaunchpadResponse, LaunchpadToken>> launchpadTokenMapperProvider;
    private Provider<LaunchpadLoginRepository> launchpadLoginRepositoryProvider;
    private Provider<LaunchpadTokenClient> launchpadTokenClientProvider;
    private Provider<AuthFailureInterceptor> authFailureInterceptorProvider;
    private Provider<AuthenticatedAccountApiWrapper> projectsAccountInfoDelegateProvider;
    private Provider<Cache> httpCacheProvider;
    private Provider<OkHttpClient> baseHttpClientProvider;
    private Provider<UserAgentInterceptor> userAgentInterceptorProvider;
    private Provider<OkHttpClient> httpClientProvider;
    private Provider<Executor> executorProvider;
    private Provider<LaunchpadExecutorFactory> launchpadExecutorFactoryProvider;
    private Provider<Converter.Factory> converterProvider;
    private Provider<NetworkConfig> networkConfigProvider;
    private Provider<LaunchpadLoginFactory> launchpadLoginFactoryProvider;
    private Provider<ProjectsAccountLoader> projectsAccountLoaderProvider;
    private Provider<LoginClient<ProjectsAccountResponseData>> loginClientProvider;
    private Provider<RequestManager> requestContextSourceProvider;
    private Provider<PushNotificationsApiImpl> pushNotificationsApiProvider;
    private Provider<PushNotificationConverter> pushNotificationConverterProvider;
    private Provider<PushRegistration> pushRegistrationProvider;
    private Provider<ProjectsPushRepository> projectsPushRepositoryProvider;
    private Provider<SharedPreferences> sharedPrefsProvider;
    private Provider<ConnectivityMonitor> connectivityMonitorProvider;
    private Provider<OkHttpClient> imageHttpClientProvider;
    private Provider<ImagePipelineConfig.Builder> imageConfigBuilderProvider;
    private Provider<ImageCacheManager> imageCacheManagerProvider;
    private Provider<MoshiObjectSerializer> moshiObjectSerializerProvider;
    private Provider<Serializer> serializerProvider;

    /**
     * Returns a new Builder on each call; Builder has no fields, so the factory it returns can be
     * reused, and every component it creates has its own separate set of cached instances.
     */
    public static ExtendedFeatureComponent.ExtendedFeatureComponentFactory builder() {
        return new Builder();
    }

    /**
     * Order matters here: each create or provider call reads the fields passed to it at that
     * moment, so a provider must be assigned before any line that passes it; moving the
     * httpCacheProvider assignment below the baseHttpClientProvider one would hand
     * ServiceClientFactory a null.
     */
    private void initialize(final Context contextParam) {
        // InstanceFactory returns the given Context from every get(), so it needs no DoubleCheck;
        // Builder.create has already rejected a null Context.
        this.contextProvider = InstanceFactory.create(contextParam);
        // DoubleCheck uses double-checked locking, so two threads making the first get() at the
        // same moment still receive a single AccountManager.
        this.accountManagerProvider = DoubleCheck.provider(AccountManagerFactory.create(contextProvider));
        this.cipherProvider = DoubleCheck.provider(ContextDependencyFactory.create(contextProvider));
        // Takes the Context, the cached Cipher2 and the cached AccountManager, so the storage
        // shares the exact instances returned by getLocalStorage and getAccountManager.
        this.contextAccountStorageProvider = AppFlowSessionFactory.create(contextProvider, cipherProvider, accountManagerProvider);
        // The raw Provider cast exposes the same cached storage as AppFlowDataWriter, and
        // getAppFlowDataWriter and getAppFlowDataStore both return this one object. The same
        // unscoped-then-cached pairing recurs below for the converter, password store, account
        // store, event source, prefs, token mapper, login repository, login client, push
        // repository and serializer.
        this.appFlowDataWriterProvider = DoubleCheck.provider((Provider) contextAccountStorageProvider);
        // PlatformDecoderProvider.getInstance() is passed directly as a provider, here and in
        // several assignments below; it is not wrapped, so how often its value is built depends on
        // that provider alone.
        this.requestContextManagerProvider = DoubleCheck.provider(RequestRepositoryFactory.create(PlatformDecoderProvider.getInstance()));
        // This one cached ExecutorService backs both the request processor and, through
        // ExecutorProvider, the Executor that getExecutor returns.
        this.executorServiceProvider = DoubleCheck.provider(ExecutorServiceProvider.getInstance());
        // The request processor is shared: the account store, the event source, the launchpad
        // login repository and the push registration all receive this same provider.
        this.dataRequestProcessorProvider = DoubleCheck.provider(DataRequestProcessorFactory.create(requestContextManagerProvider, executorServiceProvider, PlatformDecoderProvider.getInstance()));
        // A single cached Moshi feeds the converter factory, the JSON serializer, the Retrofit
        // Converter.Factory and the push payload converter.
        this.moshiProvider = DoubleCheck.provider(MoshiFactory.getInstance());
        this.moshiJsonConverterProvider = MoshiConverterFactoryProvider.create(moshiProvider);
        this.converterFactoryProvider = DoubleCheck.provider((Provider) moshiJsonConverterProvider);
        this.moshiJsonSerializerProvider = DoubleCheck.provider(MoshiJsonEncoderProvider.create(moshiProvider));
        // Receives the same cached converter factory that getRepositoryProvider returns and,
        // through a raw Provider cast, the same MoshiJsonSerializer that getRemoteSource returns.
        this.projectsAccountConverterProvider = DoubleCheck.provider(DataBundleFactory.create(converterFactoryProvider, (Provider) moshiJsonSerializerProvider));
        this.accountAppDataMapperProvider = DoubleCheck.provider(BindingFactory.create(projectsAccountConverterProvider));
        // StringValueFactory.getInstance() is passed here and again to AccountServiceFactory, so
        // both consumers draw from one provider object.
        this.accountCredentialsRepositoryProvider = AccountPasswordStoreFactory.create(StringValueFactory.getInstance(), accountManagerProvider, accountAppDataMapperProvider);
        this.accountPasswordStoreProvider = DoubleCheck.provider((Provider) accountCredentialsRepositoryProvider);
        // Built from the request processor and the cached password store; its cached form is the
        // RemoteAccountWriter passed to both the account manager and the remote account service.
        this.androidAccountStoreProvider = RequestFlowFactory.create(dataRequestProcessorProvider, accountPasswordStoreProvider);
        this.remoteAccountWriterProvider = DoubleCheck.provider((Provider) androidAccountStoreProvider);
        this.accountConfigProvider = DoubleCheck.provider(ConfigProviderFactory.getInstance());
        // The dispatcher cached here is passed to the account manager and is also what
        // getBroadcastDispatcher returns.
        this.entityEventDispatcherProvider = DoubleCheck.provider(CacheFactory.create(contextProvider));
        // One account manager instance serves getProjectsAccountRepository, getProjectsAccountMapper,
        // getSessionInfo and the account flow.
        this.projectsAccountManagerProvider = DoubleCheck.provider(AccountServiceFactory.create(accountManagerProvider, remoteAccountWriterProvider, projectsAccountConverterProvider, accountConfigProvider, appFlowDataWriterProvider, StringValueFactory.getInstance(), StringListFactory.getInstance(), entityEventDispatcherProvider));
        // RemoteAccountService is built over the same cached writer that the account manager
        // received.
        this.remoteAccountServiceProvider = DoubleCheck.provider(ActionBinderFactory.create(remoteAccountWriterProvider));
        // The account flow takes the account manager provider through a raw cast; both are cached,
        // so getAccountFlow's object was built from the same manager that getSessionInfo returns.
        this.accountFlowProvider = DoubleCheck.provider(ResultBinderFactory.create((Provider) projectsAccountManagerProvider));
        // The event source uses the same RequestContextManager as the request processor, and
        // getRequestSettings is also built on it.
        this.accountEventSourceImplProvider = AccountEventSourceImplFactory.create(dataRequestProcessorProvider, requestContextManagerProvider);
        this.accountEventSourceProvider = DoubleCheck.provider((Provider) accountEventSourceImplProvider);
        this.accountPrefsProvider = ContextFactory.create(contextProvider);
        this.preferencesProvider = DoubleCheck.provider((Provider) accountPrefsProvider);
        // The account name is built from the Context once, cached, and reused by both
        // getAccountName and the user-agent interceptor.
        this.accountNameProvider = DoubleCheck.provider(ContextNameFactory.create(contextProvider));
        // The raw cast lets this factory's singleton serve as a Provider of ProductKeySource; the
        // installation mapper below is handled the same way.
        this.productKeySourceProvider = DoubleCheck.provider((Provider) ProductSessionFactory.getInstance());
        this.tokenApiClientProvider = DoubleCheck.provider(AppFlowFactory.getInstance());
        this.installationMapperProvider = DoubleCheck.provider((Provider) AppFlowDataStoreFactory.getInstance());
        this.launchpadTokenConverterProvider = InstallationRepositoryFactory.create(installationMapperProvider);
        this.launchpadTokenMapperProvider = DoubleCheck.provider((Provider) launchpadTokenConverterProvider);
        // Launchpad login takes the request processor, the product key source, the token API
        // client and the cached token mapper; its cached form is what getLaunchpadTokenClient
        // returns.
        this.launchpadLoginRepositoryProvider = LaunchpadSessionFactory.create(dataRequestProcessorProvider, productKeySourceProvider, tokenApiClientProvider, launchpadTokenMapperProvider);
        this.launchpadTokenClientProvider = DoubleCheck.provider((Provider) launchpadLoginRepositoryProvider);
        // The same cached instance is added to httpClientProvider and returned as
        // AuthListenerRegistry by getAuthListenerRegistry.
        this.authFailureInterceptorProvider = DoubleCheck.provider(ExecutorBoundFactory.create(BackgroundExecutorProvider.getInstance()));
        // The account info delegate is cached and passed to both the launchpad login factory and
        // the account loader, so both hold the same instance.
        this.projectsAccountInfoDelegateProvider = DoubleCheck.provider(ProjectsAccountInfoDelegateFactory.getInstance());
        // The OkHttp Cache is built from the Context and passed both to the base client and again
        // to the full HTTP client.
        this.httpCacheProvider = DoubleCheck.provider(ContextServiceFactory.create(contextProvider));
        // This base client is the common input of two clients: the one getHttpClient returns and
        // the image client used by the Fresco pipeline.
        this.baseHttpClientProvider = DoubleCheck.provider(ServiceClientFactory.create(httpCacheProvider));
        this.userAgentInterceptorProvider = DoubleCheck.provider(StringResultFactory.create(accountNameProvider));
        // Of the two clients, only this one receives the auth failure interceptor and the
        // user-agent interceptor as inputs; the image client is built from the base client alone.
        this.httpClientProvider = DoubleCheck.provider(HttpClientFactory.create(baseHttpClientProvider, httpCacheProvider, authFailureInterceptorProvider, userAgentInterceptorProvider));
        this.executorProvider = DoubleCheck.provider(ExecutorProvider.create(executorServiceProvider));
        // Unscoped, and consumed only by the launchpad login factory, which is itself unscoped.
        this.launchpadExecutorFactoryProvider = ExecutorFactory.create(executorProvider, PlatformDecoderProvider.getInstance(), converterFactoryProvider);
        this.converterProvider = DoubleCheck.provider(MoshiAdapterFactory.create(moshiProvider));
        this.networkConfigProvider = DoubleCheck.provider(NetworkApiFactory.getInstance());
        // The fully qualified name avoids a clash with the imported
        // app.di.modules.account.ServiceClientFactory, which builds the base HTTP client.
        this.launchpadLoginFactoryProvider = app.account.di.network.ServiceClientFactory.create(tokenApiClientProvider, projectsAccountInfoDelegateProvider, httpClientProvider, launchpadExecutorFactoryProvider, converterProvider, networkConfigProvider);
        // The executor factory, the login factory and this loader are all unscoped, so each is
        // rebuilt whenever its consumer calls get(); loginClientProvider is the first cached link
        // in that chain.
        this.projectsAccountLoaderProvider = NetworkComponentFactory.create(launchpadLoginFactoryProvider, projectsAccountInfoDelegateProvider);
        this.loginClientProvider = DoubleCheck.provider((Provider) projectsAccountLoaderProvider);
        this.requestContextSourceProvider = DoubleCheck.provider(RequestSourceFactory.create(requestContextManagerProvider));
        // DeviceApiFactory.create() takes no providers, so the push API depends on nothing else in
        // this graph; the cached instance is what getSettingsStore returns and what push
        // registration receives.
        this.pushNotificationsApiProvider = DoubleCheck.provider(DeviceApiFactory.create());
        this.pushNotificationConverterProvider = PushPayloadAdapterFactory.create(moshiProvider);
        this.pushRegistrationProvider = PushRegistrationRepositoryFactory.create(dataRequestProcessorProvider, pushNotificationsApiProvider, NameProviderFactory.getInstance(), pushNotificationConverterProvider);
        this.projectsPushRepositoryProvider = DoubleCheck.provider((Provider) pushRegistrationProvider);
        // SharedPreferences and the connectivity monitor are each built from the Context alone and
        // cached; getUserPreferences and getClock return them.
        this.sharedPrefsProvider = DoubleCheck.provider(PreferencesFactory.create(contextProvider));
        this.connectivityMonitorProvider = DoubleCheck.provider(ContextTokenFactory.create(contextProvider));
        this.imageHttpClientProvider = DoubleCheck.provider(ClientWrapperFactory.create(baseHttpClientProvider));
        // The Fresco config builder takes the Context and the image client, which is derived from
        // the same base client as getHttpClient.
        this.imageConfigBuilderProvider = DoubleCheck.provider(ClientConfigFactory.create(contextProvider, imageHttpClientProvider));
        // Combines the cached config builder with the trim-memory dispatcher and listener registry
        // providers; the cached result is returned by getAnalytics and injected into
        // GlobalLifecycleDelegate.
        this.imageCacheManagerProvider = DoubleCheck.provider(ImageLoaderProvider.create(imageConfigBuilderProvider, TrimMemoryDispatcherProvider.getInstance(), ListenerRegistryProvider.getInstance()));
        // Built on the same cached MoshiJsonSerializer as getRemoteSource; its cached wrapper
        // supplies the tracker member set in injectMembers.
        this.moshiObjectSerializerProvider = MoshiObjectSerializerProvider.create(moshiJsonSerializerProvider);
        this.serializerProvider = DoubleCheck.provider((Provider) moshiObjectSerializerProvider);
    }

    /**
     * Sets two members through ViewComponentSetters and returns the same instance; because both
     * providers are cached, every injected delegate gets the same image manager and serializer as
     * the rest of this component.
     */
    private GlobalLifecycleDelegate injectMembers(GlobalLifecycleDelegate instance) {
        ViewComponentSetters.setAnalytics(instance, imageCacheManagerProvider.get());
        ViewComponentSetters.setTracker(instance, serializerProvider.get());
        return instance;
    }

    @Override
    public Cipher2 getLocalStorage() {
        return cipherProvider.get();
    }

    @Override
    public MainHandler getDispatcher() {
        // The static provider is called on every call and nothing is cached in this component, so
        // whether repeated calls share an object depends on PoolFactoryProvider; the scheduler and
        // logger getters work the same way.
        return PoolFactoryProvider.providePoolFactory();
    }

    @Override
    public AccountManager getAccountManager() {
        return accountManagerProvider.get();
    }

    @Override
    public ConverterFactory getRepositoryProvider() {
        // Returns the cached converter factory that DataBundleFactory and the launchpad executor
        // factory also received.
        return converterFactoryProvider.get();
    }

    /**
     * The same instance the client from getHttpClient carries.
     */
    @Override
    public AuthListenerRegistry getAuthListenerRegistry() {
        return authFailureInterceptorProvider.get();
    }

    @Override
    public AccountEventSource getAccountEventSource() {
        return accountEventSourceProvider.get();
    }

    @Override
    public ConnectivityMonitor getClock() {
        return connectivityMonitorProvider.get();
    }

    @Override
    public Converter.Factory getNetworkConfig() {
        return converterProvider.get();
    }

    @Override
    public OkHttpClient getHttpClient() {
        return httpClientProvider.get();
    }

    @Override
    public String getAccountName() {
        return accountNameProvider.get();
    }

    @Override
    public Scheduler getIoScheduler() {
        return IoSchedulerProvider.provideIoScheduler();
    }

    @Override
    public Scheduler getMainScheduler() {
        return MainThreadSchedulerProvider.provideMainThreadScheduler();
    }

    @Override
    public Executor getExecutor() {
        return executorProvider.get();
    }

    @Override
    public ProjectsPushRepository getProjectsPushRepository() {
        return projectsPushRepositoryProvider.get();
    }

    @Override
    public SharedPreferences getUserPreferences() {
        return sharedPrefsProvider.get();
    }

    @Override
    public BroadcastDispatcher<AppEventType> getBroadcastDispatcher() {
        // The same dispatcher instance that the account manager received when it was built.
        return entityEventDispatcherProvider.get();
    }

    @Override
    public PreferencesProvider getPreferencesProvider() {
        return preferencesProvider.get();
    }

    @Override
    public RemoteAccountService getRemoteAccountService() {
        return remoteAccountServiceProvider.get();
    }

    @Override
    public AccountFlow<?, ?> getAccountFlow() {
        return accountFlowProvider.get();
    }

    @Override
    public NetworkConfig getApiClient() {
        return networkConfigProvider.get();
    }

    @Override
    public RequestManager getRequestSettings() {
        return requestContextSourceProvider.get();
    }

    /**
     * getProjectsAccountRepository, getProjectsAccountMapper and getSessionInfo return one object under three
     * types.
     */
    @Override
    public ProjectsAccountRepository getProjectsAccountRepository() {
        return projectsAccountManagerProvider.get();
    }

    @Override
    public DataRequestProcessor getDataRequestProcessor() {
        return dataRequestProcessorProvider.get();
    }

    @Override
    public MainThreadExecutor getLogger() {
        return PlatformDecoderProvider.providePlatformDecoder();
    }

    /**
     * The same object as getAppFlowDataWriter.
     */
    @Override
    public AppFlowDataStore getAppFlowDataStore() {
        return appFlowDataWriterProvider.get();
    }

    @Override
    public Encoder getRemoteSource() {
        // The same cached MoshiJsonSerializer that backs the serializer injected by injectMembers.
        return moshiJsonSerializerProvider.get();
    }

    @Override
    public PushNotificationsApiImpl getSettingsStore() {
        return pushNotificationsApiProvider.get();
    }

    @Override
    public ProjectsAccountMapper getProjectsAccountMapper() {
        return projectsAccountManagerProvider.get();
    }

    @Override
    public LoginClient<ProjectsAccountResponseData> getLoginClient() {
        // Returns the single cached ProjectsAccountLoader; DoubleCheck builds it at most once per
        // component.
        return loginClientProvider.get();
    }

    @Override
    public LaunchpadTokenClient getLaunchpadTokenClient() {
        return launchpadTokenClientProvider.get();
    }

    @Override
    public AppFlowDataWriter getAppFlowDataWriter() {
        return appFlowDataWriterProvider.get();
    }

    @Override
    public ContextAttachable getAnalytics() {
        return imageCacheManagerProvider.get();
    }

    @Override
    public SessionInfo getSessionInfo() {
        return projectsAccountManagerProvider.get();
    }

    @Override
    public void inject(GlobalLifecycleDelegate globalComponentViewSetters) {
        // Discards the returned instance; the caller's own reference is the object whose members
        // were filled.
        injectMembers(globalComponentViewSetters);
    }

    private static final class Builder implements ExtendedFeatureComponent.ExtendedFeatureComponentFactory {

        @Override
        public ExtendedFeatureComponent create(Context context) {
            // Throws NullPointerException for a null Context before any provider is created, so
            // InstanceFactory never receives null.
            Preconditions.checkNotNull(context);
            return new AppComponent2(context);
        }
    }

    /**
     * Private, so construction goes through the null check in Builder.create; all wiring happens
     * in initialize.
     */
    private AppComponent2(Context contextParam) {
        initialize(contextParam);
    }
}
