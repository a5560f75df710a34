/*
 * Notebook detail sections, each with its own negative id base.
 */
package com.zalvalin.projects.core.notebook.model;

public enum DetailsSection {
  SUMMARY,
  CONTENT,
  COMMENTS_SECTION;

  /**
   * ordinal is already set when this runs: SUMMARY gets -23523592, CONTENT -23523593,
   * COMMENTS_SECTION -23523594. Reordering the constants changes these values.
   */
  private final long idBase = -23523592L - ordinal();

  public final long getIdBase() {
    return idBase;
  }

}
