/*
 * Lookup table from FileEntityType ordinal to 1 for PROJECT, 2 for TASK, 3 for MESSAGE and 4 for
 * COMMENT; any other constant keeps the array default 0.
 */
package app.file.cache;

import app.files.FileEntityType;

public final class EntityTypeSwitchMap {
  public static final int[] fileEntityTypeOrdinals = new int[FileEntityType.values().length];

  static {
    fileEntityTypeOrdinals[FileEntityType.PROJECT.ordinal()] = 1;
    fileEntityTypeOrdinals[FileEntityType.TASK.ordinal()] = 2;
    fileEntityTypeOrdinals[FileEntityType.MESSAGE.ordinal()] = 3;
    fileEntityTypeOrdinals[FileEntityType.COMMENT.ordinal()] = 4;
  }
}
