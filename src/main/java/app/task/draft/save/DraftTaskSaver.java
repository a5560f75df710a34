/*
 * List controller for DraftTask drafts that saves them and validates them. Validation reports its
 * boolean result through a Kotlin callback, not through a return value.
 */
package app.task.draft.save;

import com.zalvalin.projects.business.entity.task.creator.DraftTask;

import app.data.loader.ListController;
import app.loader.callback.DataCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface DraftTaskSaver extends ListController<DraftTask, DraftTaskSaver.SaveCallback> {

    void saveDraft(DraftTask draft);

    void validateDraft(DraftTask draft, Function1<? super Boolean, Unit> validatedCallback);

    interface SaveCallback extends DataCallback<DraftTask> {
        void onSaved();
    }
}
