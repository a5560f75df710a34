package app.cache.files;

import app.core.feature.work.model.files.FileParentType;
import app.core.feature.work.model.files.sort.FileSortType;

// Ordinal lookup tables for switches over the file enums.
public final class ViewModeSwitchMap {
    /**
     * Sized from values().length, so every ordinal is a valid index. Constants not set below stay
     * 0, which none of the entries here use.
     */
    public static final int[] $SwitchMap$app$core$feature$work$model$files$FileParentType = new int[FileParentType.values().length];
    public static final int[] $SwitchMap$app$core$feature$work$model$files$sort$FileSortType;

    static {
        $SwitchMap$app$core$feature$work$model$files$FileParentType[FileParentType.PROJECT.ordinal()] = 1;
        $SwitchMap$app$core$feature$work$model$files$FileParentType[FileParentType.TASK.ordinal()] = 2;
        // Only DATE_UPLOADED gets a nonzero entry; every other FileSortType reads as 0.
        $SwitchMap$app$core$feature$work$model$files$sort$FileSortType = new int[FileSortType.values().length];
        $SwitchMap$app$core$feature$work$model$files$sort$FileSortType[FileSortType.DATE_UPLOADED.ordinal()] = 1;
    }
}
