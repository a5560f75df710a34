/*
 * Screen contract that a draft composer presenter drives. Beyond the inherited result, dialog,
 * project-metrics and upload-dialog contracts, it adds calls to show status, hint and name text.
 * It also adds calls to move, hide or update attachment rows, show or hide the file section,
 * report a missing project and list project results. Attachment calls carry positions, counts and
 * lists of Long ids.
 */
package com.zalvalin.projects.core.draft.view;

import com.zalvalin.projects.core.attachment.UploadDialogView;
import com.zalvalin.projects.core.badge.model.PeopleBadgeModel;
import com.zalvalin.projects.core.comparator.name.TagItemUiModel;
import com.zalvalin.projects.core.compose.ResultView;
import com.zalvalin.projects.core.picker.dialog.ProjectMetricsView;
import com.zalvalin.projects.core.resultkey.ResultKey;

import java.util.List;

import view.callback.DialogController;
import view.callback.DialogHost;

public interface DraftAttachmentsView extends
        ResultView<ResultKey>,
        DialogController,
        DialogHost,
        ProjectMetricsView,
        UploadDialogView {

    // Loads the holder class together with the interface.
    boolean initialized = InstanceHolder.INSTANCE != null;

    void showStatus(PeopleBadgeModel peopleBadgeModel);

    void moveAttachment(int originIndex, long originId, List<Long> attachments);

    void hideAttachment(int index);

    void updateItem(int index, long attachmentId, List<Long> attachments);

    void showHint(CharSequence text);

    void showFileList(int attachmentCount, List<Long> attachments);

    void hideSection(int attachmentCount);

    void showName(CharSequence text);

    void showNoProjectError();

    void showResults(List<TagItemUiModel> projects, boolean replace);

    /**
     * The private constructor leaves INSTANCE as the single instance.
     */
    final class InstanceHolder {
        static final InstanceHolder INSTANCE = new InstanceHolder();

        private InstanceHolder() {
        }
    }
}
