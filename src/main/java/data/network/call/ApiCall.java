/*
 * Runs an HTTP call in fixed steps: an optional interceptor sees the request, the subclass
 * performs it, and the raw response is checked. A failed response becomes an exception carrying a
 * converted error body; a successful one is converted into a body holder. On success the body goes
 * to an optional response callback before the subclass's onResponse hook sees the raw response.
 */
package data.network.call;

import com.zalvalin.data.api.network.TeamworkHttpException;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import app.converter.ConverterFactory;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class ApiCall<R extends BodyHolder<T>, T> implements ApiCallAdapter<R, T> {

    private final RequestInterceptor interceptor;
    private final ConverterFactory converter;

    /**
     * volatile, so a type set through setType on one thread is visible to the thread parsing
     * responses; the type also selects the converter for error bodies.
     */
    private volatile Type type;
    private volatile ResponseCallback<T> responseCallback;

    protected ApiCall(Executor executor, Executor callbackExecutor,
                      RequestInterceptor interceptor, ConverterFactory converter, Type type) {
        this.interceptor = interceptor;
        this.converter = converter;
        this.type = type;
    }

    @Override
    public void setType(Type type) {
        this.type = type;
    }

    protected TeamworkHttpException createException(Response rawResponse, Object body) {
        return new TeamworkHttpException(body, rawResponse);
    }

    protected abstract Response createRequest() throws IOException, TeamworkHttpException;

    protected abstract R convertBody(Response rawResponse) throws IOException, TeamworkHttpException;

    protected abstract ResponseBody convertError(Response rawResponse) throws IOException;

    protected abstract void onResponse(Response response);

    protected final R execute(Request request) throws IOException, TeamworkHttpException {
        interceptRequest(request);

        Response rawResponse = createRequest();

        return parseResponse(rawResponse);
    }

    private R parseResponse(Response rawResponse) throws IOException, TeamworkHttpException {
        if (!rawResponse.isSuccessful()) {
            ResponseBody errorBody = convertError(rawResponse);
            // The error body is converted with the current type only when convertError returns
            // non-null; otherwise the exception carries a null body.
            Object errorObject = errorBody != null ? converter.createConverter(type).convertBody(errorBody) : null;
            throw createException(rawResponse, errorObject);
        }

        R response = convertBody(rawResponse);

        notifyCallback(response.getBody());

        onResponse(rawResponse);

        return response;
    }

    private void notifyCallback(T body) {
        // Copying the volatile field into a local keeps the null check and the call on the same
        // reference.
        ResponseCallback<T> responseCallback = this.responseCallback;
        if (responseCallback != null) {
            responseCallback.deliver(body);
        }
    }

    private void interceptRequest(Request original) throws IOException {
        RequestInterceptor interceptor = this.interceptor;
        if (interceptor != null) {
            interceptor.intercept(original);
        }
    }

}
