/*
 * Single-method callback that hands a FileUiModel to its implementer when onFileSelected is
 * called.
 */
package com.zalvalin.projects.core.attachment;

import com.zalvalin.projects.core.file.model.FileUiModel;

public interface FileAttachCallback {

    void onFileSelected(FileUiModel fileUiModel);
}
