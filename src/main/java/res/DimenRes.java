package res;

/**
 * Resource ids read by the code, each field naming its resource in R.
 */
public final class DimenRes {
    private DimenRes() {
    }

    public static final int TimerDetailMinHeight = R.dimen.TimerDetailMinHeight;
    public static final int accountChooserMinHeight = R.dimen.accountChooserMinHeight;
    public static final int durationPickerDialogWidth = R.dimen.durationPickerDialogWidth;
    public static final int richTextSize = R.dimen.richTextSize;
}
