/*
 * View side of search: shows results keyed by ResultKey, hosts and controls dialogs, and accepts
 * descriptive text.
 */
package com.zalvalin.projects.core.search.query;

import view.callback.DialogController;
import view.callback.DialogHost;
import com.zalvalin.projects.core.compose.ResultView;
import com.zalvalin.projects.core.resultkey.ResultKey;

public interface SearchResultView extends ResultView<ResultKey>, DialogHost, DialogController {

    void setDescription(CharSequence description);

}
