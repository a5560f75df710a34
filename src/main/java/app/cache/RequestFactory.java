/*
 * Builds a request builder for a key that yields a value of the Value type.
 */
package app.cache;

import com.zalvalin.data.repository.request.DataRequest.DataRequestBuilder;

public interface RequestFactory<Key, Value> {

    DataRequestBuilder<Value> createRequest(Key key);

}
