/*
 * Supplies the current time as a fresh Date on each now() call.
 */
package com.zalvalin.projects.core.util.time;

import java.util.Date;

public final class DateProvider {

  public final Date now() {
    return new Date();
  }
}
