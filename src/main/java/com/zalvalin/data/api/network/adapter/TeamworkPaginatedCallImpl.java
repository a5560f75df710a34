/*
 * Paginated counterpart of TeamworkCallImpl, created by PaginatedCallAdapter. It shares the whole
 * execute and body-check path of AbstractTeamworkCall and differs only in wrapping the result as a
 * TeamworkPaginatedResponse.
 */
package com.zalvalin.data.api.network.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalvalin.data.api.network.call.PaginatedCall;
import com.zalvalin.data.api.network.response.TeamworkPaginatedResponse;

import data.network.call.ApiCallAdapter;

import app.converter.ConverterFactory;

import java.lang.reflect.Type;
import java.util.concurrent.Executor;
import okhttp3.Response;
import retrofit2.Call;


/**
 * Call wrapper that returns the result as a TeamworkPaginatedResponse.
 */
class TeamworkPaginatedCallImpl<R> extends AbstractTeamworkCall<TeamworkPaginatedResponse<R>, R> implements PaginatedCall<R> {
    TeamworkPaginatedCallImpl(@NonNull Call<R> retrofitCall,
                              @NonNull Type responseType,
                              @NonNull Executor onCallback,
                              @NonNull Executor onNetwork,
                              @Nullable ApiCallAdapter.RequestInterceptor interceptor,
                              @Nullable ConverterFactory errorBodyConverter) {
        super(retrofitCall, responseType, onCallback, onNetwork, interceptor, errorBodyConverter);
    }


    /**
     * Receives the raw OkHttp response together with the body. body is null only for void, Void or
     * Unit types, since convertBody rejects other null bodies with IOException.
     */
    @Override
    protected TeamworkPaginatedResponse<R> createResponse(Response rawResponse, R body) {
        return new TeamworkPaginatedResponse<R>(rawResponse, body);
    }
}
