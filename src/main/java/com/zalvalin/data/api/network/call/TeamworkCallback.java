package com.zalvalin.data.api.network.call;

import androidx.annotation.Nullable;

import com.zalvalin.data.api.network.response.TeamworkResponse;

import com.zalvalin.data.api.network.TeamworkHttpException;

import data.network.call.ApiCallAdapter;

import java.io.IOException;

/**
 * TeamworkCallback that provides support for Teamwork specific ApiCall features.
 */
public interface TeamworkCallback<TR extends TeamworkResponse<R>, R> extends ApiCallAdapter<TR, R> {

    /**
     * Provides a callback with information about the user that performed this call.
     *
     * @param userId Unique identifier of the user profile which was used for this call.
     * @param userDomain User domain for which the request was performed.
     */
    void setUserInfo(long userId, @Nullable String userDomain);

    /**
     * Runs the call on the calling thread; the same as call().
     */
    default TR sync() throws IOException, TeamworkHttpException {
        return call();
    }

    /**
     * Sets the class that error bodies of this call are read as; the same as setType().
     */
    default void setErrorClass(Class<?> errorClass) {
        setType(errorClass);
    }
}
