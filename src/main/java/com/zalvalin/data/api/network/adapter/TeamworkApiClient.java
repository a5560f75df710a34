package com.zalvalin.data.api.network.adapter;

import androidx.annotation.NonNull;

import app.registry.PathUtils;
import app.text.TextUtils2;

import com.zalvalin.data.api.network.NetworkConfig;


import okhttp3.OkHttpClient;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
* Base class that provides Retrofit client access for Teamwork apps.
* These methods are usable after a user is bound and used for making calls performed on behalf of user.
*/
public abstract class TeamworkApiClient {
    protected final OkHttpClient okHttpClient;
    protected final TeamworkCallAdapterFactory callAdapterFactory;
    protected final Converter.Factory converterFactory;
    protected final NetworkConfig apiConfig;

    /**
     * Order is initBaseRetrofit, then initRetrofit. Until initRetrofit runs, userRetrofit is null
     * and getService throws IllegalStateException.
     */
    protected volatile Retrofit baseRetrofit;
    protected volatile Retrofit userRetrofit;

    protected TeamworkApiClient(@NonNull OkHttpClient okHttpClient,
                                @NonNull TeamworkCallAdapterFactory callAdapterFactory,
                                @NonNull Converter.Factory converterFactory,
                                @NonNull NetworkConfig apiConfig) {
        this.okHttpClient = okHttpClient;
        this.callAdapterFactory = callAdapterFactory;
        this.converterFactory = converterFactory;
        this.apiConfig = apiConfig;
    }


    protected static <T> T createService(@NonNull Retrofit retrofit, Class<T> serviceClass) {
        // getRetrofit() can return null before initRetrofit, and this check turns that into
        // IllegalStateException.
        if (retrofit == null) {
            throw new IllegalStateException("Retrofit instance not created");
        }

        return retrofit.create(serviceClass);
    }


    protected static String normalizeUrl(String absoluteUrl) {
        // initRetrofit's URL passes through here twice, once in requireBaseUrl and again in
        // buildRetrofit.
        return PathUtils.joinPaths(absoluteUrl, "");
    }

    /**
     * Initializes the base Retrofit instance that will be used by the service.
     */
    public void initBaseRetrofit(String baseUrl) {
        final Retrofit.Builder builder = apiConfig.createRetrofitBuilder(okHttpClient, normalizeUrl(baseUrl), callAdapterFactory);
        // buildRetrofit starts from this base instance, so what is configured here is shared by
        // every user instance.
        builder.addConverterFactory(converterFactory);
        baseRetrofit = builder.build();
    }

    /**
     * Call this method when URL for domain has changed and service needs to be re-built
     * using same adapters.
     */
    public void initRetrofit() {
        userRetrofit = buildRetrofit(requireBaseUrl());
    }


    /**
     * Gets the service instance that can be used when performing network requests.
     */
    public <T> T getService(Class<T> serviceClass) {
        return createService(getRetrofit(), serviceClass);
    }


    /**
     * Gets the base service URL. Throws if URL has not been set for current user.
     */
    @NonNull
    String requireBaseUrl() {
        final String userBoundUrl = getUserBaseUrl();
        // A null or empty URL throws before buildRetrofit runs, so userRetrofit keeps its previous
        // instance.
        if (TextUtils2.isNullOrEmpty(userBoundUrl)) {
            throw new IllegalStateException("User bound base url is null!");
        }

        return normalizeUrl(userBoundUrl);
    }

    /**
     * Provides a service base URL for currently bound and active user.
     *
     * @return Base URL of the bound and active user.
     */
    protected abstract String getUserBaseUrl();


    /**
     * Gets the retrofit instance that is currently in use.
     */
    Retrofit getRetrofit() {
        return userRetrofit;
    }

    /**
     * Builds a new instance of retrofit for given user base url.
     */
    public Retrofit buildRetrofit(String newBaseUrl) {
        // Local copy of the volatile field; throws if initBaseRetrofit has not run yet.
        final Retrofit retrofitBase = baseRetrofit;
        if (retrofitBase == null) {
            throw new IllegalStateException("Retrofit base instance not created");
        }

        // initialize new retrofit
        final String baseUrl = normalizeUrl(newBaseUrl);
        final Retrofit.Builder builder = retrofitBase.newBuilder();
        builder.baseUrl(baseUrl);
        // The new instance is returned without being stored; initRetrofit is what installs it as
        // userRetrofit.
        return builder.build();
    }
}
