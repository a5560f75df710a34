/*
 * Turns a value of a given class into its string form.
 */
package app.converter;

public interface Encoder {

    <T> String encode(T value, Class<T> typeData);

}
