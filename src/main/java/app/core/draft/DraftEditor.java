/*
 * Contract for saving a draft and for deleting it, with or without its attachments.
 * DraftSenderUtils lets callers omit the delete flag, in which case it defaults to true.
 */
package app.core.draft;

import com.zalvalin.projects.business.entity.base.DraftEntity;

public interface DraftEditor<E extends DraftEntity> {
    void deleteDraft(boolean deleteAttachments);

    void saveDraft(E draft);

    public static final class DraftSenderUtils {
        // Default-argument bridge: bit 0 of the mask means deleteAttachments was omitted.
        public static void deleteDraft(DraftEditor draftEditor, boolean deleteAttachments, int defaultsMask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: deleteDraft");
            } else {
                // Example: a mask of 1 forces deleteAttachments to true whatever was passed, and a
                // mask of 0 keeps the caller's value. A non-null superCall throws before the
                // editor is reached.
                if ((defaultsMask & 1) != 0) {
                    deleteAttachments = true;
                }
                draftEditor.deleteDraft(deleteAttachments);
            }
        }
    }
}
