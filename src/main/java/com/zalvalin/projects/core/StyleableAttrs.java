/*
 * Pairs int arrays of attribute ids with int positions into them, the shape that Android's
 * obtainStyledAttributes and TypedArray getters use. The array chooses which attributes to read,
 * and an index constant picks one result out of the TypedArray. The first block spells both out as
 * literals. The second block copies R.styleable arrays and their indices.
 */
package com.zalvalin.projects.core;

/**
 * Resource styleable attributes.
 */
public final class StyleableAttrs {
	/**
	 * The next line is 0 because this array has one element. An IndexN constant equals N and is
	 * meaningful only for the array named by its prefix.
	 */
	public static final int[] styleable7f0403a8 = {2130969512};
	public static final int styleable7f0403a8Index0 = 0;
	public static final int[] styleable7f04009b = {2130968731};
	public static final int styleable7f04009bIndex0 = 0;
	/**
	 * The two ids are in ascending order, the order Android's attribute lookup expects within a
	 * styleable array.
	 */
	public static final int[] styleable7f040069 = {2130968681, 2130969579};
	public static final int styleable7f040069Index0 = 0;
	public static final int styleable7f040069Index1 = 1;
	/**
	 * This holds the same single id as styleable7f0403a8 but is a separate array object. The two
	 * compare false with == and true with Arrays.equals.
	 */
	public static final int[] styleable7f0403a8Second = {2130969512};
	public static final int styleable7f0403a8SecondIndex0 = 0;
	/**
	 * Six ids give positions 0 to 5. styleable7f040054Index5 picks 2130968768, the last and
	 * largest, and 16843033 comes first as the smallest.
	 */
	public static final int[] styleable7f040054 = {16843033, 2130968660, 2130968661, 2130968662, 2130968663, 2130968768};
	public static final int styleable7f040054Index0 = 0;
	public static final int styleable7f040054Index1 = 1;
	public static final int styleable7f040054Index2 = 2;
	public static final int styleable7f040054Index3 = 3;
	public static final int styleable7f040054Index4 = 4;
	public static final int styleable7f040054Index5 = 5;
	public static final int[] styleable7f040328 = {2130969384, 2130969569, 2130969570};
	public static final int styleable7f040328Index0 = 0;
	public static final int styleable7f040328Index1 = 1;
	public static final int styleable7f040328Index2 = 2;
	public static final int[] styleable7f0402f3 = {2130969331};
	public static final int styleable7f0402f3Index0 = 0;
	public static final int[] styleable7f040161 = {16844126, 2130968929, 2130969118};
	public static final int styleable7f040161Index0 = 0;
	public static final int styleable7f040161Index1 = 1;
	public static final int[] styleable7f040036 = {16843033, 2130968630, 2130968648, 2130969118};
	public static final int styleable7f040036Index0 = 0;
	public static final int styleable7f040036Index1 = 1;
	public static final int styleable7f040036Index2 = 2;
	public static final int styleable7f040036Index3 = 3;
	public static final int[] styleable7f040403 = {2130969603};
	public static final int styleable7f040403Index0 = 0;
	public static final int[] styleable7f0400c5 = {16843088, 2130968773};
	public static final int styleable7f0400c5Index0 = 0;
	public static final int styleable7f0400c5Index1 = 1;
	public static final int[] styleable7f040496 = {2130969750};
	public static final int styleable7f040496Index0 = 0;
	public static final int[] styleable7f040526 = {2130969894};
	public static final int styleable7f040526Index0 = 0;

    // Fields that name their R resource (aapt gives the values).
    public static final int[] AvatarBadgeView = R.styleable.AvatarBadgeView;
    /**
     * AvatarBadgeView_size indexes results obtained with AvatarBadgeView. Used against another
     * styleable's TypedArray, it would read an unrelated attribute.
     */
    public static final int AvatarBadgeView_size = R.styleable.AvatarBadgeView_size;
    public static final int[] CheckMarkButton = R.styleable.CheckMarkButton;
    public static final int CheckMarkButton_checkMarkIcon = R.styleable.CheckMarkButton_checkMarkIcon;
    public static final int[] PeopleListSummaryLayout = R.styleable.PeopleListSummaryLayout;
    public static final int PeopleListSummaryLayout_defaultText = R.styleable.PeopleListSummaryLayout_defaultText;
    public static final int PeopleListSummaryLayout_iconTint = R.styleable.PeopleListSummaryLayout_iconTint;
    public static final int[] RoundButton = R.styleable.RoundButton;
    /**
     * All four RoundButton indices refer to positions inside R.styleable.RoundButton. That array
     * must be the one passed to obtainStyledAttributes before any of them is read.
     */
    public static final int RoundButton_animationEnabled = R.styleable.RoundButton_animationEnabled;
    public static final int RoundButton_icon = R.styleable.RoundButton_icon;
    public static final int RoundButton_iconBackgroundColor = R.styleable.RoundButton_iconBackgroundColor;
    public static final int RoundButton_iconColor = R.styleable.RoundButton_iconColor;
    public static final int[] TagGroupLayout = R.styleable.TagGroupLayout;
    public static final int TagGroupLayout_mode = R.styleable.TagGroupLayout_mode;
    /**
     * These field names differ from R's. This line reads
     * R.styleable.TextSelectionConstraintLayout, and the next reads its TargetViewId index, which
     * is valid only against this array.
     */
    public static final int[] textSelectionConstraintLayoutAttrs = R.styleable.TextSelectionConstraintLayout;
    public static final int textSelectionConstraintLayoutTargetViewId = R.styleable.TextSelectionConstraintLayout_textSelectionConstraintLayoutTargetViewId;
}
