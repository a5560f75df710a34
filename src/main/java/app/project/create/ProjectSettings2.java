package app.project.create;

import app.core.paging.PageSource;

public interface ProjectSettings2 extends PageSource {
    String getDescription();

    String getName();

    /**
     * Boxed Boolean, so an unset privacy flag can come back as null.
     */
    Boolean isPrivate();
}
