/*
 * Holds a string resource id, named for errors, as a constant.
 */
package app.upload;

import androidx.annotation.StringRes;

public final class UploadStrings {
    @StringRes
    public static final int errorStringId = 2131820912;
}
