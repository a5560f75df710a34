/*
 * Gathers layout ids from this package's R class as named static constants for other code to
 * inflate.
 */
package res;

/**
 * Resource ids read by the code, each field naming its resource in R.
 */
public final class LayoutRes {
    /**
     * Private, so no other class can create an instance.
     */
    private LayoutRes() {
    }

    public static final int AllProjectsTimerListFragment = R.layout.all_projects_timer_list_fragment;
    /**
     * accountChooserBackground holds a drawable id, not a layout id.
     */
    public static final int accountChooserBackground = R.drawable.account_chooser_background;
    public static final int attachments_bar = R.layout.attachments_bar;
    public static final int dialogDurationPicker = R.layout.dialog_duration_picker;
    public static final int fragmentAccountChooser = R.layout.fragment_account_chooser;
    public static final int fragment_product_shortcuts_list = R.layout.fragment_product_shortcuts_list;
    public static final int fragment_recent_item_list = R.layout.fragment_recent_item_list;
    public static final int fragment_update_message = R.layout.fragment_update_message;
}
