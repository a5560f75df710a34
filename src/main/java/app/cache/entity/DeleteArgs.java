package app.cache.entity;

/**
 * A marker interface used to mark argument objects specifying data that is
 * necessary for deleting an item.
 */
public interface DeleteArgs {}
