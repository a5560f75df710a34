/*
 * Holds view resource ids for an upload icon and label.
 */
package app.upload;

import androidx.annotation.IdRes;

public final class UploadIds {
    @IdRes
    public static final int uploadIconId = 2131230921;
    @IdRes
    public static final int uploadLabelId = 2131230970;
}
