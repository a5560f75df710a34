/*
 * Supplies a Converter for a reflective Type, so one factory can serve many target types.
 */
package app.converter;

import java.lang.reflect.Type;

public interface ConverterFactory {

    <T> Converter<T> createConverter(Type type);

}
