package app.db.notebook;

import app.notebook.NotebookParams;

// Maps each sort order constant to the case index used when switching over it.
public final class SortSwitchMap {

  /**
   * Indexed by ordinal; any sort order not assigned below keeps 0, which matches no case.
   */
  public static final int[] $SwitchMap$app$list$sort$SortOrder = new int[NotebookParams.OrderBy.values().length];

  static {
    $SwitchMap$app$list$sort$SortOrder[NotebookParams.OrderBy.DATE_UPDATED.ordinal()] = 1;
    $SwitchMap$app$list$sort$SortOrder[NotebookParams.OrderBy.NAME.ordinal()] = 2;
  }
}
