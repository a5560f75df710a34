/*
 * Single-method contract for receiving a new TimeZone to apply.
 */
package app.time;

import java.util.TimeZone;

public interface TimeZoneSetter {
  void setTimeZone(TimeZone timeZone);
}
