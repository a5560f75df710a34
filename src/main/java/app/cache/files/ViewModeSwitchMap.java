package app.cache.files;

import app.files.FileEntityType;
import app.files.ProjectsFileParams;

// Ordinal lookup tables for switches over the file enums.
public final class ViewModeSwitchMap {
    /**
     * Sized from values().length, so every ordinal is a valid index. Constants not set below stay
     * 0, which none of the entries here use.
     */
    public static final int[] $SwitchMap$app$core$feature$work$model$files$FileParentType = new int[FileEntityType.values().length];
    public static final int[] $SwitchMap$app$core$feature$work$model$files$sort$FileSortType;

    static {
        $SwitchMap$app$core$feature$work$model$files$FileParentType[FileEntityType.PROJECT.ordinal()] = 1;
        $SwitchMap$app$core$feature$work$model$files$FileParentType[FileEntityType.TASK.ordinal()] = 2;
        // Only DATE_UPLOADED gets a nonzero entry; every other OrderBy reads as 0.
        $SwitchMap$app$core$feature$work$model$files$sort$FileSortType = new int[ProjectsFileParams.OrderBy.values().length];
        $SwitchMap$app$core$feature$work$model$files$sort$FileSortType[ProjectsFileParams.OrderBy.DATE_UPLOADED.ordinal()] = 1;
    }
}
