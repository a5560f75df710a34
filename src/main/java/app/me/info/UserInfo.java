package app.me.info;

/**
 * Read-only view with just the comment and reply sort orders; no setters are declared.
 */
public interface UserInfo {
    String getCommentSortOrder();

    String getReplySortOrder();
}
