package com.zalvalin.projects.core.draft.view;

import com.zalvalin.projects.core.shared.attachment.LoadingView;

/**
 * Display contract for a draft message; implementers must also provide every LoadingView method.
 */
public interface DraftMessageView extends LoadingView {

    void showTitle(CharSequence text);

    void showError();

    void showBody(CharSequence text);

    void dismiss();

    void onSendClicked();

    void hideLoading4();
}
