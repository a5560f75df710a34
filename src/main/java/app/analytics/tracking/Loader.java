/*
 * Contract with an initialize step and a load that takes a user id and token.
 */
package app.analytics.tracking;

public interface Loader {
    void initialize();
    void load(long userId, String token);
}
