/*
 * Stores one string, the query, through PrefsStore under a single fixed key, and reads it back
 * with null passed as the default.
 */
package app.settings;

import android.content.SharedPreferences;

import app.prefs.store.PrefsStore;
import app.search4.SearchQuery;

public class MyDaySettings extends PrefsStore implements SearchQuery {

  MyDaySettings(SharedPreferences preferences) {
    super(preferences);
  }

  @Override
  public String getQuery() {
    return getString("my_day_settings:last_my_day_date", null);
  }

  @Override
  public void setQuery(String query) {
    setString("my_day_settings:last_my_day_date", query);
  }
}
