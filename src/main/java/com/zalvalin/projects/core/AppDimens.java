/*
 * Collects dimension resource ids as int constants for code to use instead of R. Each field holds
 * only the id, so the pixel size is read from Resources at use time and follows the device's
 * density and qualifiers.
 */
package com.zalvalin.projects.core;

/**
 * Resource ids read by the code, each field naming its resource in R.
 */
public final class AppDimens {
    /**
     * No instances; only the static fields are read.
     */
    private AppDimens() {
    }

    public static final int add_tag_drawable_padding = R.dimen.add_tag_drawable_padding;
    /**
     * There are seven avatar sizes, Xs through Xxl plus N, and each is a separate resource.
     */
    public static final int avatarSizeL = R.dimen.avatarSizeL;
    public static final int avatarSizeM = R.dimen.avatarSizeM;
    public static final int avatarSizeN = R.dimen.avatarSizeN;
    public static final int avatarSizeS = R.dimen.avatarSizeS;
    public static final int avatarSizeXl = R.dimen.avatarSizeXl;
    public static final int avatarSizeXs = R.dimen.avatarSizeXs;
    public static final int avatarSizeXxl = R.dimen.avatarSizeXxl;
    public static final int avatarTopMargin = R.dimen.avatarTopMargin;
    public static final int file_item_size = R.dimen.file_item_size;
    /**
     * Each _compact id is a separate resource from its full-size partner, so changing one does not
     * change the other.
     */
    public static final int file_item_size_compact = R.dimen.file_item_size_compact;
    public static final int file_item_title_height = R.dimen.file_item_title_height;
    public static final int file_item_title_height_compact = R.dimen.file_item_title_height_compact;
    public static final int page_indicator_size = R.dimen.page_indicator_size;
    public static final int sidePaddingEnd = R.dimen.sidePaddingEnd;
    public static final int sidePaddingStart = R.dimen.sidePaddingStart;
    public static final int tag_padding = R.dimen.tag_padding;
    public static final int tag_spacing = R.dimen.tag_spacing;
    public static final int tag_spacing_compact = R.dimen.tag_spacing_compact;
    public static final int timePickerColonPadding = R.dimen.timePickerColonPadding;
}
