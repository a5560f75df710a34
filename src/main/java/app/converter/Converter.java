/*
 * Turns a string or an OkHttp response body into a typed value, failing with IOException.
 */
package app.converter;


import java.io.IOException;
import okhttp3.ResponseBody;

public interface Converter<T> {

    T convertString(String value) throws IOException;

    T convertBody(ResponseBody body) throws IOException;

}
