/*
 * Gathers ids from this package's R class, mostly strings for titles, buttons, messages and hints,
 * as named static constants. Other code reads them without an instance, and each is set once when
 * the class loads.
 */
package res;

/**
 * Resource ids read by the code, each field naming its resource in R.
 */
public final class ResourceValues {
    /**
     * Private, so no other class can create an instance.
     */
    private ResourceValues() {
    }

    /**
     * Each field keeps its resource's own name, camel or snake case alike, so one name finds both
     * the constant and the resource.
     */
    public static final int attachmentsTitle = R.string.attachmentsTitle;
    public static final int cancel = R.string.cancel;
    public static final int cancel_confirmation_dialog_positive_button = R.string.cancel_confirmation_dialog_positive_button;
    public static final int cancel_confirmation_dialog_title = R.string.cancel_confirmation_dialog_title;
    public static final int client_people_picker_dialog_title = R.string.client_people_picker_dialog_title;
    public static final int global_home_disable_item_accessibility = R.string.global_home_disable_item_accessibility;
    public static final int global_home_enable_item_accessibility = R.string.global_home_enable_item_accessibility;
    public static final int logout = R.string.logout;
    public static final int logoutMessage = R.string.logoutMessage;
    public static final int messageBodyHint = R.string.messageBodyHint;
    public static final int negativeButtonLabel = R.string.negativeButtonLabel;
    public static final int positiveButtonLabel = R.string.positiveButtonLabel;
    public static final int project_people_picker_dialog_title = R.string.project_people_picker_dialog_title;
    public static final int projects_common_workspace_path_selection_empty_message = R.string.projects_common_workspace_path_selection_empty_message;
    public static final int shortcut_header_action = R.string.shortcut_header_action;
    public static final int shortcuts_empty_message = R.string.shortcuts_empty_message;
    /**
     * shortcuts_empty_title holds a layout id, unlike the string ids around it, so it names a
     * layout rather than text.
     */
    public static final int shortcuts_empty_title = R.layout.shortcuts_empty_title;
    public static final int shortcuts_title = R.string.shortcuts_title;
    public static final int tagPickerTitle = R.string.tagPickerTitle;
}
