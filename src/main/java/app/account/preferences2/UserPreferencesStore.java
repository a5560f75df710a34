/*
 * Read side of user preferences, exposing timezone and 24-hour format together with
 * UserPreferencesWriter.
 */
package app.account.preferences2;

import app.me.info.UserInfo;

public interface UserPreferencesStore extends UserInfo, UserPreferencesWriter {
    String getTimezone();

    Boolean isUse24HourFormat();
}
