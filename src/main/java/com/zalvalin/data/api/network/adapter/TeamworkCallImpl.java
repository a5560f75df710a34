/*
 * Plain call created by ResponseCallAdapter. AbstractTeamworkCall executes the Retrofit call and
 * checks the body, then createResponse pairs the raw OkHttp response with the body in a
 * TeamworkResponse.
 */
package com.zalvalin.data.api.network.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalvalin.data.api.network.call.ApiCall;
import com.zalvalin.data.api.network.response.TeamworkResponse;

import data.network.call.ApiCallAdapter;

import app.converter.ConverterFactory;

import java.lang.reflect.Type;
import java.util.concurrent.Executor;
import okhttp3.Response;
import retrofit2.Call;


/**
 * Call wrapper that returns the result as a TeamworkResponse.
 */
class TeamworkCallImpl<R> extends AbstractTeamworkCall<TeamworkResponse<R>, R> implements ApiCall<R> {
    TeamworkCallImpl(@NonNull Call<R> retrofitCall,
                     @NonNull Type responseType,
                     @NonNull Executor onCallback,
                     @NonNull Executor onNetwork,
                     @Nullable ApiCallAdapter.RequestInterceptor interceptor,
                     @Nullable ConverterFactory errorBodyConverter) {
        super(retrofitCall, responseType, onCallback, onNetwork, interceptor, errorBodyConverter);
    }


    /**
     * body can be null here only when the declared type is void, Void or Unit, because convertBody
     * throws IOException on any other null body.
     */
    @Override
    protected TeamworkResponse<R> createResponse(Response rawResponse, R body) {
        return new TeamworkResponse<>(rawResponse, body);
    }
}
