package app.timelog.form;

import app.core.paging.PageSource;

import java.util.List;

/**
 * Most values are boxed and may be null; the user id is a String.
 */
public interface TimeLogForm extends PageSource {

    Long getTaskId2();

    String getDescription();

    String getStartDate();

    List<Long> getTagIds();


    Boolean isBillable();

    String getUserId();

    Boolean isLocked();

    Integer getMinutes();
}
