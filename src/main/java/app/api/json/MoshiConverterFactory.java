/*
 * Turns a reflective Type into a Converter by wrapping it in a MoshiResponseConverter that shares
 * this factory's single Moshi instance.
 */
package app.api.json;

import app.converter.Converter;
import app.converter.ConverterFactory;
import com.squareup.moshi.Moshi;

import java.lang.reflect.Type;

public class MoshiConverterFactory implements ConverterFactory {

    private final Moshi moshi;

    public MoshiConverterFactory(Moshi moshi) {
        this.moshi = moshi;
    }

    @Override public <T> Converter<T> createConverter(Type type) {
        return new MoshiResponseConverter<>(moshi, type);
    }
}
