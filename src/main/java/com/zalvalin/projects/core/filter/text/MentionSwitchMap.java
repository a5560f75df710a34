/*
 * Holds two identical int tables indexed by SwitcherMode ordinal that map NORMAL to 1 and
 * TEXT_FILTER to 2 for use as switch case labels; the slot of any other constant stays 0.
 */
package com.zalvalin.projects.core.filter.text;

// Ordinal lookup tables for switches over TextFilterSwitcherPresenter.SwitcherMode
public final class MentionSwitchMap {
    /**
     * Sized by values().length, so every constant has a slot, including any that are never
     * assigned.
     */
    public static final int[] $SwitchMap$com$teamwork$projects$core$ui$comment$mention$presenter$BaseMentionPresenter$Mode = new int[TextFilterSwitcherPresenter.SwitcherMode.values().length];
    public static final int[] $SwitchMap$com$teamwork$projects$core$ui$comment$mention$presenter$BaseMentionPresenter$Mode$;

    static {
        // Ordinals are read when the class loads, so reordering the enum shifts the indices, but
        // each constant still maps to the same label.
        TextFilterSwitcherPresenter.SwitcherMode normal = TextFilterSwitcherPresenter.SwitcherMode.NORMAL;
        $SwitchMap$com$teamwork$projects$core$ui$comment$mention$presenter$BaseMentionPresenter$Mode[normal.ordinal()] = 1;
        TextFilterSwitcherPresenter.SwitcherMode textFilter = TextFilterSwitcherPresenter.SwitcherMode.TEXT_FILTER;
        $SwitchMap$com$teamwork$projects$core$ui$comment$mention$presenter$BaseMentionPresenter$Mode[textFilter.ordinal()] = 2;
        // The second table repeats the first mapping, so a switch over either one branches the
        // same way; for example, TEXT_FILTER yields 2 in both.
        $SwitchMap$com$teamwork$projects$core$ui$comment$mention$presenter$BaseMentionPresenter$Mode$ = new int[TextFilterSwitcherPresenter.SwitcherMode.values().length];
        $SwitchMap$com$teamwork$projects$core$ui$comment$mention$presenter$BaseMentionPresenter$Mode$[normal.ordinal()] = 1;
        $SwitchMap$com$teamwork$projects$core$ui$comment$mention$presenter$BaseMentionPresenter$Mode$[textFilter.ordinal()] = 2;
    }
}
