/*
 * Lets Retrofit services declare ApiCall, PaginatedApiCall or PaginatedCall return types. Before
 * delegating, it rewrites them into the TeamworkCall or TeamworkPaginatedCall type that the parent
 * factory already adapts, keeping the same body type. Any other return type goes to the parent
 * untouched, and the executors and error converter are only forwarded to it.
 */
package com.zalvalin.data.api.network.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.squareup.moshi.Types;
import com.zalvalin.data.api.network.call.ApiCall;
import com.zalvalin.data.api.network.call.PaginatedApiCall;
import com.zalvalin.data.api.network.call.PaginatedCall;
import com.zalvalin.data.api.network.call.TeamworkCall;
import com.zalvalin.data.api.network.call.TeamworkPaginatedCall;

import app.converter.ConverterFactory;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Call adapter factory that also adapts services returning ApiCall, PaginatedApiCall or
 * PaginatedCall, the same way as TeamworkCall and TeamworkPaginatedCall.
 */
public abstract class BaseCallAdapterFactory extends TeamworkCallAdapterFactory {

    public BaseCallAdapterFactory(@NonNull Executor callbackExecutor,
                                  @NonNull Executor networkExecutor,
                                  @Nullable ConverterFactory errorConverter) {
        super(callbackExecutor, networkExecutor, errorConverter);
    }

    @Nullable
    @Override
    public CallAdapter<?, ?> get(final Type type, final Annotation[] annotations, final Retrofit retrofit) {
        final Class<?> rawType = getRawType(type);
        final Class<?> adaptedType;
        if (rawType == ApiCall.class) {
            adaptedType = TeamworkCall.class;
        } else if (rawType == PaginatedApiCall.class || rawType == PaginatedCall.class) {
            adaptedType = TeamworkPaginatedCall.class;
        } else {
            return super.get(type, annotations, retrofit);
        }
        // A raw ApiCall without a type argument has no body type to carry over, so it fails when
        // Retrofit looks up its adapter.
        if (!(type instanceof ParameterizedType)) {
            throw new IllegalStateException(rawType.getSimpleName() + " return type must be parametrized");
        }
        // For example, ApiCall<List<Task>> yields List<Task> here and is looked up as
        // TeamworkCall<List<Task>>; a wildcard argument such as ? extends Foo gives Foo.
        final Type bodyType = getParameterUpperBound(0, (ParameterizedType) type);
        return super.get(Types.newParameterizedType(adaptedType, bodyType), annotations, retrofit);
    }
}
