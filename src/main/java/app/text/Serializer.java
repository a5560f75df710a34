/*
 * Contract for turning an object, described by a reflective Type, into a string.
 */
package app.text;

import java.lang.reflect.Type;

public interface Serializer {

    <T> String serialize(T object, Type objectType);
}
