/*
 * Translates SearchResultType ordinals into fixed case numbers 1 through 11, so a switch over the
 * enum can index this array by ordinal() and branch on a stable int. The table is filled once, in
 * the static initializer, when the class loads.
 */
package app.search.factory;

import app.search2.SearchResultType;

public final class ResultTypeSwitchMap {
  /**
   * Sized to the enum's current constant count. Any constant not assigned below keeps the default
   * 0, which matches none of the numbered cases. Example: the slot at PROJECT.ordinal() holds 2.
   */
  public static final int[] $SwitchMap$core$entity$search$SearchResultType = new int[SearchResultType.values().length];

  static {
    $SwitchMap$core$entity$search$SearchResultType[SearchResultType.TOP_RESULTS.ordinal()] = 1;
    $SwitchMap$core$entity$search$SearchResultType[SearchResultType.PROJECT.ordinal()] = 2;
    $SwitchMap$core$entity$search$SearchResultType[SearchResultType.TASKLIST.ordinal()] = 3;
    $SwitchMap$core$entity$search$SearchResultType[SearchResultType.TASK.ordinal()] = 4;
    $SwitchMap$core$entity$search$SearchResultType[SearchResultType.MESSAGE.ordinal()] = 5;
    $SwitchMap$core$entity$search$SearchResultType[SearchResultType.MILESTONE.ordinal()] = 6;
    $SwitchMap$core$entity$search$SearchResultType[SearchResultType.NOTEBOOK.ordinal()] = 7;
    $SwitchMap$core$entity$search$SearchResultType[SearchResultType.FILE.ordinal()] = 8;
    $SwitchMap$core$entity$search$SearchResultType[SearchResultType.EVENT.ordinal()] = 9;
    $SwitchMap$core$entity$search$SearchResultType[SearchResultType.PERSON.ordinal()] = 10;
    $SwitchMap$core$entity$search$SearchResultType[SearchResultType.COMMENT.ordinal()] = 11;
  }
}
