package app.itemdetails;

import app.core.paging.PageSource;

/**
 * Flags are boxed Boolean, so unboxing a null value throws NullPointerException.
 */
public interface ItemDetails extends PageSource {

    Boolean isArchived();

    Boolean isEditable();

    String getDescription();

    String getTitle();
}
