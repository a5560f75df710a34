/*
 * Wraps a response and exposes its converted body through getBody.
 */
package data.network.call;

public interface BodyHolder<T> {
    T getBody();
}
