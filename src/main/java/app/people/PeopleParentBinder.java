package app.people;

/**
 * Interface for the {@link ParentPeoplePresenter}
 */
@SuppressWarnings("WeakerAccess")
public interface PeopleParentBinder extends PeoplePresenterBase<Object> {

    /**
     * Sets the target object ID.
     *
     * @param parentId the target object ID.
     */
    void setParentId(final long parentId);

    /**
     * Sets the target object type.
     *
     * @param parentType the target object type.
     */
    void setParentType(final String parentType);
}
