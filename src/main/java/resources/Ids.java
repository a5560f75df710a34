package resources;

/**
 * Resource ids read by the code, each field naming its resource in R.
 */
public final class Ids {
    private Ids() {
    }

    public static final int action_button_container = R.id.action_button_container;
    public static final int action_done = R.id.action_done;
    public static final int feedback_edit_text = R.id.feedback_edit_text;
    public static final int fragment_container = R.id.fragment_container;
    public static final int projectUpdateHealth = R.id.projectUpdateHealth;
    public static final int project_update_creator_sheet = R.id.project_update_creator_sheet;
}
