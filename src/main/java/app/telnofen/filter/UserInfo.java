/*
 * Reads and sets a user id and reports an active flag.
 */
package app.telnofen.filter;

public interface UserInfo {
    boolean isActive();

    void setUserId(long userId);

    long getUserId();
}
