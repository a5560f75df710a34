package app.db.notebook;

import app.list.sort.SortOrder;

// Maps each sort order constant to the case index used when switching over it.
public final class SortSwitchMap {

  /**
   * Indexed by ordinal; any sort order not assigned below keeps 0, which matches no case.
   */
  public static final int[] $SwitchMap$app$list$sort$SortOrder = new int[SortOrder.values().length];

  static {
    $SwitchMap$app$list$sort$SortOrder[SortOrder.DATE_UPDATED.ordinal()] = 1;
    $SwitchMap$app$list$sort$SortOrder[SortOrder.NAME.ordinal()] = 2;
  }
}
