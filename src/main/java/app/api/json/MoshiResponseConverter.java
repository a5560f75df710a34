/*
 * Parses JSON text, or an OkHttp response body read into a string, into T through one Moshi
 * adapter resolved for the Type at construction.
 */
package app.api.json;

import app.converter.Converter;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;
import okhttp3.ResponseBody;


/**
 * Moshi representation of our {@link Converter} that handles reading JSON responses into Objects
 */
class MoshiResponseConverter<T> implements Converter<T> {

    private final JsonAdapter<T> adapter;

    MoshiResponseConverter(Moshi moshi, Type type) {
        adapter = moshi.adapter(type);
    }

    @Override public T convertString(String body) throws IOException {
        T convert = adapter.fromJson(body);
        // A JSON null literal parses to null; that case becomes an IOException, so callers never
        // receive a null model.
        if (convert == null) throw new IOException("Couldn't parse body string to a model");
        return convert;
    }

    @Override public T convertBody(ResponseBody value) throws IOException {
        return convertString(value.string());
    }
}
