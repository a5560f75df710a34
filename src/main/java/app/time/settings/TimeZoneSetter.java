/*
 * Sets the process-wide default TimeZone and logs the change. A null argument is logged as the
 * system setting and clears the set zone, so the next getDefault derives it from the system again.
 */
package app.time.settings;

import java.util.TimeZone;
import timber.log.Timber;

public final class TimeZoneSetter implements app.time.TimeZoneSetter {
  @Override
  public void setTimeZone(TimeZone timeZone) {
    Timber.i("Setting default timezone to '" + (timeZone != null ? timeZone : "system setting") + '\'');
    TimeZone.setDefault(timeZone);
  }
}
