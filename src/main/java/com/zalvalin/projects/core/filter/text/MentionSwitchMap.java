package com.zalvalin.projects.core.filter.text;

// Ordinal lookup tables for switches over BaseMentionPresenter.Mode
public final class MentionSwitchMap {
    /**
     * Indexed by ordinal and sized from values(), so adding or reordering Mode constants stays in
     * bounds; unmapped constants read 0.
     */
    public static final int[] $SwitchMap$com$teamwork$projects$core$ui$comment$mention$presenter$BaseMentionPresenter$Mode = new int[BaseMentionPresenter.Mode.values().length];
    public static final int[] $SwitchMap$com$teamwork$projects$core$ui$comment$mention$presenter$BaseMentionPresenter$Mode$;

    static {
        BaseMentionPresenter.Mode normal = BaseMentionPresenter.Mode.NORMAL;
        $SwitchMap$com$teamwork$projects$core$ui$comment$mention$presenter$BaseMentionPresenter$Mode[normal.ordinal()] = 1;
        BaseMentionPresenter.Mode textFilter = BaseMentionPresenter.Mode.TEXT_FILTER;
        $SwitchMap$com$teamwork$projects$core$ui$comment$mention$presenter$BaseMentionPresenter$Mode[textFilter.ordinal()] = 2;
        // The second table holds the same mapping: NORMAL to 1, TEXT_FILTER to 2.
        $SwitchMap$com$teamwork$projects$core$ui$comment$mention$presenter$BaseMentionPresenter$Mode$ = new int[BaseMentionPresenter.Mode.values().length];
        $SwitchMap$com$teamwork$projects$core$ui$comment$mention$presenter$BaseMentionPresenter$Mode$[normal.ordinal()] = 1;
        $SwitchMap$com$teamwork$projects$core$ui$comment$mention$presenter$BaseMentionPresenter$Mode$[textFilter.ordinal()] = 2;
    }
}
