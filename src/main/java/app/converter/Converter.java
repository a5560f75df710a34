package app.converter;

import k.h0;

import java.io.IOException;

/**
 * Turns either a raw string or the given body into a value of type T.
 */
public interface Converter<T> {

    T convertString(String value) throws IOException;

    T convertBody(h0 body) throws IOException;

}
