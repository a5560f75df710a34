/*
 * Narrows the TeamworkApiClient constructor so that subclasses must pass a BaseCallAdapterFactory,
 * the adapter that also maps ApiCall and the paged return types. Everything else goes to the
 * parent unchanged.
 */
package com.zalvalin.data.api.network.adapter;

import androidx.annotation.NonNull;

import com.zalvalin.data.api.network.NetworkConfig;

import okhttp3.OkHttpClient;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * The API client of the app's user-bound services, whose calls are adapted by a
 * BaseCallAdapterFactory.
 */
public abstract class BaseApiClient extends TeamworkApiClient {

    protected BaseApiClient(@NonNull OkHttpClient okHttpClient,
                            @NonNull BaseCallAdapterFactory callAdapterFactory,
                            @NonNull Converter.Factory converterFactory,
                            @NonNull NetworkConfig apiConfig) {
        super(okHttpClient, callAdapterFactory, converterFactory, apiConfig);
    }

    /**
     * Forwards to the parent's createService, so callers can reach it through this class.
     */
    public static <T> T createService(@NonNull Retrofit retrofit, Class<T> serviceClass) {
        return TeamworkApiClient.createService(retrofit, serviceClass);
    }
}
