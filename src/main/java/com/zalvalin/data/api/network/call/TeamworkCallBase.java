/*
 * Adds user identity to ApiCall: setUserInfo stores a user id and domain, and createException
 * copies them onto each TeamworkHttpException the base class builds. Failures can therefore be
 * traced to the account that made the request.
 */
package com.zalvalin.data.api.network.call;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalvalin.data.api.network.TeamworkHttpException;
import com.zalvalin.data.api.network.response.TeamworkResponse;

import data.network.call.ApiCall;
import data.network.call.ApiCallAdapter;

import app.converter.ConverterFactory;

import java.lang.reflect.Type;
import java.util.concurrent.Executor;
import okhttp3.Response;


/**
 * Base TeamworkApiCall implementation that implements Teamwork Api-specific methods.
 */
public abstract class TeamworkCallBase<TR extends TeamworkResponse<R>, R> extends ApiCall<TR, R> implements TeamworkCallback<TR, R> {

    /**
     * Stays -1 and null until setUserInfo runs. The fields are volatile so that values written on
     * one thread are visible to whichever thread later builds an exception.
     */
    private volatile long userId = -1L;
    private volatile String userDomain;


    protected TeamworkCallBase(@NonNull Executor callbackExecutor,
                               @NonNull Executor networkExecutor,
                               @Nullable ApiCallAdapter.RequestInterceptor callbackTarget,
                               @Nullable ConverterFactory errorConverter,
                               @NonNull Type rawType) {
        super(callbackExecutor, networkExecutor, callbackTarget, errorConverter, rawType);
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void setUserInfo(long userId, @Nullable String userDomain) {
        this.userId = userId;
        this.userDomain = userDomain;
    }

    /**
     * Creates the HTTP exception and attaches the user information to it.
     */
    @Override
    protected TeamworkHttpException createException(Response response, Object error) {
        // The superclass builds the exception from the response and the error; this method only
        // adds the user fields.
        final TeamworkHttpException exception = super.createException(response, error);
        exception.setUserId(userId);
        exception.setUserDomain(userDomain);
        return exception;
    }
}
