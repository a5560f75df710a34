package data.network.call;

import com.zalvalin.data.api.network.TeamworkHttpException;

import java.io.IOException;
import java.lang.reflect.Type;
import okhttp3.Request;


public interface ApiCallAdapter<RW extends BodyHolder<T>, T> {
    /**
     * Resolve the service response.
     *
     * @return The response value.
     * @throws TeamworkHttpException If the service completed and sent an error to the request.
     * @throws IOException           If HTTP client processing encountered some error.
     */
    RW call() throws IOException, TeamworkHttpException;

    /**
     * ApiCall uses this type to convert error bodies.
     */
    void setType(Type type);

    /**
     * Receives the converted body of a successful response.
     */
    interface ResponseCallback<T> {
        void deliver(T response);
    }

    /**
     * Runs before the request is sent. Throwing IOException aborts the call.
     */
    interface RequestInterceptor {
        void intercept(Request request) throws IOException;
    }
}
