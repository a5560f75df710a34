/*
 * Tells which of the two detail date fields is meant, start or end.
 */
package com.zalvalin.projects.core.timer.detail;

public enum DateField {
  DETAIL_START_DATE,
  DETAIL_END_DATE
}
