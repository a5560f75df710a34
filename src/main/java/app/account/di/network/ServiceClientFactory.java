/*
 * Assembles the login factory from six inputs: a TokenApiClient, an
 * AuthenticatedAccountApiWrapper, an OkHttpClient, the executor factory that
 * ExecutorComponentFactory builds, a Retrofit Converter.Factory and a NetworkConfig. get resolves
 * each provider in field order and passes the values to provide, which creates a new instance per
 * call. Its product is the clientSource input of NetworkComponentFactory.
 */
package app.account.di.network;

import app.launchpad.login.appflow.TokenApiClient;
import app.account.api.AuthenticatedAccountApiWrapper;

import com.zalvalin.data.api.network.NetworkConfig;

import dagger.internal.Factory;

import javax.inject.Provider;


import okhttp3.OkHttpClient;
import retrofit2.Converter;

public final class ServiceClientFactory implements Factory<LaunchpadLoginFactory> {
  private final Provider<TokenApiClient> apiSource;

  private final Provider<AuthenticatedAccountApiWrapper> dataSource;

  /**
   * Yields the OkHttpClient, which is the third constructor argument.
   */
  private final Provider<OkHttpClient> retrofitSource;

  private final Provider<LaunchpadExecutorFactory> repoSource;

  /**
   * Yields the Retrofit Converter.Factory, which is passed fifth and is named clientProvider in
   * provide.
   */
  private final Provider<Converter.Factory> configSource;

  private final Provider<NetworkConfig> networkSource;

  public ServiceClientFactory(Provider<TokenApiClient> apiSource,
      Provider<AuthenticatedAccountApiWrapper> dataSource, Provider<OkHttpClient> retrofitSource,
      Provider<LaunchpadExecutorFactory> repoSource, Provider<Converter.Factory> configSource,
      Provider<NetworkConfig> networkSource) {
    this.apiSource = apiSource;
    this.dataSource = dataSource;
    this.retrofitSource = retrofitSource;
    this.repoSource = repoSource;
    this.configSource = configSource;
    this.networkSource = networkSource;
  }

  @Override
  public LaunchpadLoginFactory get() {
    return provide(apiSource.get(), dataSource.get(), retrofitSource.get(), repoSource.get(), configSource.get(), networkSource.get());
  }

  public static ServiceClientFactory create(Provider<TokenApiClient> apiSource,
      Provider<AuthenticatedAccountApiWrapper> dataSource, Provider<OkHttpClient> retrofitSource,
      Provider<LaunchpadExecutorFactory> repoSource, Provider<Converter.Factory> configSource,
      Provider<NetworkConfig> networkSource) {
    return new ServiceClientFactory(apiSource, dataSource, retrofitSource, repoSource, configSource, networkSource);
  }

  /**
   * The parameter names here do not follow their types. The constructor gets the values by
   * position, in the order of the call below.
   */
  public static LaunchpadLoginFactory provide(TokenApiClient apiService,
      AuthenticatedAccountApiWrapper dataSource, OkHttpClient retrofitProvider,
      LaunchpadExecutorFactory taskRepository, Converter.Factory clientProvider,
      NetworkConfig networkConfig) {
    return new LaunchpadLoginFactory(apiService, dataSource, retrofitProvider, taskRepository, clientProvider, networkConfig);
  }
}
