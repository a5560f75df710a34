/*
 * Two separate lookup tables indexed by OrderBy ordinal; in each, DATE_UPLOADED maps to 1 and
 * every other order keeps the default 0.
 */
package app.file.cache;

import app.files.ProjectsFileParams;

public final class SortFieldSwitchMap {
  public static final int[] orderByOrdinals = new int[ProjectsFileParams.OrderBy.values().length];
  public static final int[] orderByOrdinalsAlt;

  static {
    ProjectsFileParams.OrderBy dateUploaded = ProjectsFileParams.OrderBy.DATE_UPLOADED;
    orderByOrdinals[dateUploaded.ordinal()] = 1;
    orderByOrdinalsAlt = new int[ProjectsFileParams.OrderBy.values().length];
    orderByOrdinalsAlt[dateUploaded.ordinal()] = 1;
  }
}
