package com.zalvalin.data.api.network.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalvalin.data.api.network.TeamworkHttpException;
import com.zalvalin.data.api.network.call.TeamworkCallBase;
import com.zalvalin.data.api.network.call.TeamworkCallback;
import com.zalvalin.data.api.network.response.TeamworkErrorResponse;
import com.zalvalin.data.api.network.response.TeamworkResponse;

import data.network.call.ApiCallAdapter;

import app.converter.ConverterFactory;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;


import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * Base abstract surrogate implementation of TeamworkApiCall.
 */
public abstract class AbstractTeamworkCall<TR extends TeamworkResponse<R>, R> extends TeamworkCallBase<TR, R> implements TeamworkCallback<TR, R> {

    /**
     * The base class gets the error type, so error bodies convert as TeamworkErrorResponse while
     * success bodies use responseType.
     */
    private static final Type errorResponseType = TeamworkErrorResponse.class;

    private final Call<R> retrofitCall;
    private final Type responseType;

    /**
     * Written in createRequest and read by convertError and convertBody, so both depend on
     * createRequest having run first on this call.
     */
    private volatile retrofit2.Response<R> retrofitResponse;

    AbstractTeamworkCall(@NonNull Call<R> retrofitCall,
                         @NonNull Type responseType,
                         @NonNull Executor onCallback,
                         @NonNull Executor onNetwork,
                         @Nullable ApiCallAdapter.RequestInterceptor interceptor,
                         @Nullable ConverterFactory errorBodyConverter) {
        super(onCallback, onNetwork, interceptor, errorBodyConverter, errorResponseType);
        this.retrofitCall = retrofitCall;
        this.responseType = responseType;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    protected void onResponse(Response rawResponse) {
        // Close the raw response, ignoring any failure
        try {
            // Catching Throwable means nothing thrown by close reaches the base class.
            rawResponse.close();
        }
        catch (Throwable ignored) {
        }
    }

    /**
     * Executes the retrofit call and returns its raw response.
     *
     * @throws IOException in case of any IO errors
     */
    @Override
    protected Response createRequest() throws IOException {
        // The full response is stored before its raw part is returned, for later body and error
        // conversion.
        retrofitResponse = retrofitCall.execute();
        return retrofitResponse.raw();
    }

    /**
     * Returns the error body of the retrofit response.
     */
    @Override
    protected ResponseBody convertError(Response rawResponse) {
        return retrofitResponse.errorBody();
    }

    /**
     * Runs the call on the wrapped retrofit call.
     */
    @Override
    public TR call() throws IOException, TeamworkHttpException {
        return execute(retrofitCall.request());
    }

    /**
     * Wraps the body of the retrofit response in a response instance.
     *
     * @param rawResponse raw response from the OkHttp library
     * @throws IOException if an I/O exception occurs in the process
     */
    @Override
    protected TR convertBody(Response rawResponse) throws IOException {

        final R body = retrofitResponse.body();
        if (body == null && !responseType.equals(Void.TYPE) && !responseType.equals(Void.class)
                && !responseType.equals(kotlin.Unit.class)) {
            throw new IOException("Null response body");
        }

        return createResponse(rawResponse, body);
    }

    /**
     * Creates the response that wraps a body and headers of the retrofit response.
     *
     * @param body a response body
     * @return response instance
     */
    protected abstract TR createResponse(Response rawResponse, R body);
}
