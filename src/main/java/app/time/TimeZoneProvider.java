/*
 * Single-method contract for getting the TimeZone callers should use.
 */
package app.time;

import java.util.TimeZone;

public interface TimeZoneProvider {
  TimeZone getTimeZone();
}
