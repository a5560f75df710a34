/*
 * Supplies ApiServiceFactory instances by resolving six providers (an identity, two HTTP clients,
 * a CredentialedNetworkConfig, a converter factory and a NetworkConfig) and passing them to that
 * type's constructor. The constructor and create only store the providers. Each get() resolves all
 * six afresh and builds a new ApiServiceFactory.
 */
package app.network.services;

import app.auth.Identity;

import com.zalvalin.data.api.network.NetworkConfig;

import dagger.internal.Factory;

import javax.inject.Provider;


import okhttp3.OkHttpClient;
import retrofit2.Converter;

public final class NetworkRepositoryFactory implements Factory<ApiServiceFactory> {
  private final Provider<Identity> appDatabase;

  /**
   * baseClient and uploadClient have the same type OkHttpClient, so the compiler cannot catch them being
   * swapped. Their positions must line up with ApiServiceFactory's constructor.
   */
  private final Provider<OkHttpClient> baseClient;

  private final Provider<OkHttpClient> uploadClient;

  /**
   * cache supplies the CredentialedNetworkConfig. PersonRepositoryFactory in this package is a
   * Factory of that type.
   */
  private final Provider<CredentialedNetworkConfig>cache;

  /**
   * requestBuilder supplies the Retrofit Converter.Factory, which ApiServiceFactory receives
   * fifth; apiClient supplies the NetworkConfig, which it receives sixth.
   */
  private final Provider<Converter.Factory>requestBuilder;

  private final Provider<NetworkConfig>apiClient;

  public NetworkRepositoryFactory(Provider<Identity> appDatabase,
      Provider<OkHttpClient> baseClient, Provider<OkHttpClient> uploadClient,
      Provider<CredentialedNetworkConfig>cache, Provider<Converter.Factory>requestBuilder, Provider<NetworkConfig>apiClient) {
    this.appDatabase = appDatabase;
    this.baseClient = baseClient;
    this.uploadClient = uploadClient;
    this.cache = cache;
    this.requestBuilder = requestBuilder;
    this.apiClient = apiClient;
  }

  public static NetworkRepositoryFactory create(
      Provider<Identity> appDatabase, Provider<OkHttpClient> baseClient,
      Provider<OkHttpClient> uploadClient, Provider<CredentialedNetworkConfig> cache,
      Provider<Converter.Factory> requestBuilder, Provider<NetworkConfig> apiClient) {
    return new NetworkRepositoryFactory(appDatabase, baseClient, uploadClient, cache, requestBuilder, apiClient);
  }

  public static ApiServiceFactory newInstance(Identity appDatabase,
                                              OkHttpClient baseClient,
                                              OkHttpClient uploadClient,
                                              CredentialedNetworkConfig cache,
                                              Converter.Factory requestBuilder,
                                              NetworkConfig apiClient) {
    return new ApiServiceFactory(appDatabase, baseClient, uploadClient,cache, requestBuilder, apiClient);
  }

  @Override
  public ApiServiceFactory get() {
    // Arguments resolve left to right, so baseClient is resolved before uploadClient. Swapping
    // these two get() calls would still compile and would hand each client to the other's
    // parameter.
    return newInstance(appDatabase.get(),baseClient.get(),uploadClient.get(), this.cache.get(), requestBuilder.get(), apiClient.get());
  }
}
