package app.ui;

/**
 * Resource ids read by the code, each field naming its resource in R.
 */
public final class Dimens {
    private Dimens() {
    }

    public static final int blockquoteGap = R.dimen.blockquoteGap;
    public static final int blockquoteWidth = R.dimen.blockquoteWidth;
    public static final int hrMargin = R.dimen.hrMargin;
    public static final int hrThickness = R.dimen.hrThickness;
}
