/*
 * Input callbacks for the draft form: subject and body edits, plus tag, project, notify-people and
 * privacy clicks, on top of LoadingView.
 */
package com.zalvalin.projects.core.draft.view;

import com.zalvalin.projects.core.attachment.LoadingView;

public interface DraftMessageView extends LoadingView {

    void onSubjectChanged(CharSequence text);

    void onTagsClicked();

    void onBodyChanged(CharSequence text);

    void onProjectClicked();

    void onNotifyPeopleClicked();

    void onPrivacyClicked();
}
