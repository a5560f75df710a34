package resources;

/**
 * Resource ids read by the code, each field naming its resource in R.
 */
public final class ResourceValues {
    private ResourceValues() {
    }

    public static final int confirmButtonText = R.string.confirmButtonText;
    public static final int peopleListEmptyState = R.layout.people_list_empty_state;
    public static final int peopleListLayout = R.layout.people_list_layout;
    public static final int peopleListLoadingState = R.layout.people_list_loading_state;
    public static final int peopleListTitle = R.string.peopleListTitle;
}
