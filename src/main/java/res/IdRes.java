/*
 * Gathers resource ids from this package's R class as named static constants, fixed once the class
 * loads, for other code to pass wherever an id is wanted.
 */
package res;

/**
 * Resource ids read by the code, each field naming its resource in R.
 */
public final class IdRes {
    /**
     * Private, so no other class can create an instance.
     */
    private IdRes() {
    }

    public static final int activeAccount = R.id.activeAccount;
    public static final int addAccountComposeView = R.id.addAccountComposeView;
    public static final int contentContainer = R.id.contentContainer;
    /**
     * creatorSheet and sheetHeader hold layout ids, unlike the view ids beside them, so they name
     * layouts to inflate.
     */
    public static final int creatorSheet = R.layout.creator_sheet;
    public static final int detailsContainer = R.id.detailsContainer;
    public static final int detailsToggle = R.id.detailsToggle;
    public static final int dismissButton = R.id.dismissButton;
    public static final int divider = R.id.divider;
    public static final int durationPicker = R.id.durationPicker;
    public static final int durationPickerContent = R.id.durationPickerContent;
    public static final int et_body = R.id.et_body;
    public static final int footerComposeView = R.id.footerComposeView;
    public static final int footerContainer = R.id.footerContainer;
    public static final int peek_layout = R.id.peek_layout;
    public static final int scrollView = R.id.scrollView;
    public static final int sheetHeader = R.layout.sheet_header;
    public static final int toolbar = R.id.toolbar;
}
