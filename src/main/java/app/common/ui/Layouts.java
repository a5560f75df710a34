package app.common.ui;

import com.zalvalin.projects.core.R;

/**
 * Resource ids read by the code, each field naming its resource in R.
 */
public final class Layouts {
    private Layouts() {
    }

    public static final int listDialog = R.layout.list_dialog;
}
