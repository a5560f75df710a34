package app.milestone.update;

import app.core.paging.PageSource;

import java.util.List;

/**
 * The Boolean getters are boxed, so they can return null. Check before unboxing to a primitive.
 */
public interface TaskForm extends PageSource {
    List<Long> getAttachmentIds();

    List<Long> getChangeFollowerIds();

    String getDeadline();

    String getDescription();

    Boolean isBillable();

    Boolean isTimeTracked();

    List<Long> getResponsiblePartyIds();

    List<Long> getTagIds();

    List<Long> getTaskListIds();

    String getTitle();

    Boolean isRecurring();
}
