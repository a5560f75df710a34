/*
 * Retrofit asks this factory for an adapter for each service method's return type. It accepts only
 * TeamworkCall and TeamworkPaginatedCall, reads their one type argument, and returns an adapter
 * that wraps each Retrofit Call in a TeamworkCallImpl or a TeamworkPaginatedCallImpl. Every
 * wrapped call gets the factory's two executors, its error converter and the interceptor from
 * getCallbackAdapter. It then receives the user id and domain from the abstract getters and, if
 * set, the factory-wide responseType.
 */
package com.zalvalin.data.api.network.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalvalin.data.api.network.call.TeamworkCall;
import com.zalvalin.data.api.network.call.TeamworkCallback;
import com.zalvalin.data.api.network.call.TeamworkPaginatedCall;
import com.zalvalin.data.api.network.response.TeamworkPaginatedResponse;
import com.zalvalin.data.api.network.response.TeamworkResponse;

import data.network.call.ApiCallAdapter;

import app.converter.ConverterFactory;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Call Adapter Factory that adapts calls returning TeamworkCall or TeamworkPaginatedCall
 * to the specific Teamwork Api response models.
 */
public abstract class TeamworkCallAdapterFactory extends CallAdapter.Factory {
    private final Executor callbackExecutor;
    private final Executor networkExecutor;
    private final ConverterFactory errorConverter;

    /**
     * Factory-wide type. When non-null, applyResponseType passes it to setType on every adapted
     * call; setType is the same method that setErrorClass delegates to.
     */
    private volatile Type responseType;

    public TeamworkCallAdapterFactory(@NonNull Executor callbackExecutor,
                                      @NonNull Executor networkExecutor,
                                      @Nullable ConverterFactory errorConverter) {
        this.callbackExecutor = callbackExecutor;
        this.networkExecutor = networkExecutor;
        this.errorConverter = errorConverter;
    }


    /**
     * {@inheritDoc}
     */
    @Nullable
    @Override
    public CallAdapter<?, ?> get(final Type type, final Annotation[] annotations, final Retrofit retrofit) {
        // getRawType drops type arguments, so TeamworkCall<List<Foo>> yields TeamworkCall.class.
        // The == tests then match those two interfaces exactly and do not match their subtypes.
        final Class requireRawType = CallAdapter.Factory.getRawType(type);
        final boolean isCall = requireRawType == TeamworkCall.class;
        final boolean isPaginated = requireRawType == TeamworkPaginatedCall.class;

        // Returning null tells Retrofit to try the next registered factory.
        if (!isCall && !isPaginated) {
            return null;
        }

        if (!(type instanceof ParameterizedType)) {
            throw new IllegalStateException("TeamworkCall return type must be parametrized as TeamworkCall<T>");
        }

        // For TeamworkCall<List<Foo>> this is List<Foo>, and for a wildcard such as ? extends Foo
        // it is Foo. Retrofit converts the response body to this type.
        final Type requireType = CallAdapter.Factory.getParameterUpperBound(0, (ParameterizedType) type);

        // return normal or paginated response
        if (isPaginated) {
            return new PaginatedCallAdapter(requireType);
        }

        return new ResponseCallAdapter(requireType);
    }

    /**
     * Provides a valid unique user identifier for this call.
     */
    protected abstract long getUserId();

    /**
     * Provides a user domain for which the request was performed.
     */
    protected abstract String getUserDomain();

    /**
     * Returns the interceptor passed to each created call; none by default.
     */
    protected ApiCallAdapter.RequestInterceptor getCallbackAdapter() {
        return null;
    }


    /**
     * Abstract base Call Adapter that allows specialization of adapted Call type.
     */
    private abstract class BaseCallAdapter<TC extends TeamworkCallback<TR, T>, TR extends TeamworkResponse<T>, T> implements CallAdapter<T, TC> {

        /**
         * Body type taken from get(). It is returned to Retrofit and also passed to the call,
         * whose convertBody allows a null body only for void, Void or Unit.
         */
        final Type responseType;

        BaseCallAdapter(@NonNull Type responseType) {
            this.responseType = responseType;
        }

        /**
         * Applies common call settings.
         */
        void setupCall(TC call) {
            // Read from the abstract getters at adapt time, which Retrofit runs on each service
            // method invocation. Each call therefore records the user bound when the call was
            // created, and TeamworkCallBase later stamps these values onto HTTP exceptions.
            call.setUserInfo(getUserId(), getUserDomain());
        }

        void applyResponseType(TC call) {
            // The qualified this reads the factory's field, not the adapter's own responseType
            // field of the same name.
            if (TeamworkCallAdapterFactory.this.responseType != null) {
                call.setType(TeamworkCallAdapterFactory.this.responseType);
            }
        }
    }

    /**
     * Surrogate Call Adapter that returns TeamworkResponse wrapper for a value returned from API calls.
     */
    private final class ResponseCallAdapter<T> extends BaseCallAdapter<TeamworkCall<T>, TeamworkResponse<T>, T> {
        ResponseCallAdapter(@NonNull Type responseType) {
            super(responseType);
        }


        @Override
        public Type responseType() {
            return responseType;
        }

        @Override
        public TeamworkCall<T> adapt(final Call<T> call) {
            // The call is built, then given user info, then given the optional type, all before
            // Retrofit returns it to the caller.
            final TeamworkCallImpl<T> returnCall = new TeamworkCallImpl<>(call, responseType, callbackExecutor, networkExecutor, getCallbackAdapter(), errorConverter);
            setupCall(returnCall);
            applyResponseType(returnCall);
            return returnCall;
        }
    }

    /**
     * Surrogate Call Adapter that returns TeamworkPaginatedResponse wrapper
     * for a paginated value returned from API calls.
     */
    private final class PaginatedCallAdapter<T> extends BaseCallAdapter<TeamworkPaginatedCall<T>, TeamworkPaginatedResponse<T>, T> {
        PaginatedCallAdapter(@NonNull Type responseType) {
            super(responseType);
        }


        @Override
        public Type responseType() {
            return responseType;
        }

        @Override
        public TeamworkPaginatedCall<T> adapt(final Call<T> call) {
            // Same order as the plain adapter, but this call yields a TeamworkPaginatedResponse.
            final TeamworkPaginatedCallImpl<T> returnCall = new TeamworkPaginatedCallImpl<>(call, responseType, callbackExecutor, networkExecutor, getCallbackAdapter(), errorConverter);
            setupCall(returnCall);
            applyResponseType(returnCall);
            return returnCall;
        }
    }
}
