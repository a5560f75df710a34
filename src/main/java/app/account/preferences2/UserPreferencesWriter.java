/*
 * Write contract for user preferences and localization settings, which UserPreferencesStore
 * extends so one object can both read and save them.
 */
package app.account.preferences2;

import com.zalvalin.launchpad.entity.account.application.projects.ProjectsLocalizationSettings;
import com.zalvalin.launchpad.entity.account.application.projects.UserPreferences;

public interface UserPreferencesWriter {

    void saveUserPreferences(UserPreferences userPreferences);

    void saveLocalizationSettings(ProjectsLocalizationSettings localizationSettings);

}
