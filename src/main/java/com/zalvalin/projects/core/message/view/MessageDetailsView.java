/*
 * Presenter contract for message details, with MessageDetailsScreen as its view type. It combines
 * detail, text-source, action, file-attach and click roles. It adds calls to set, select and open
 * a message by long id, to refresh, and to set the reaction model.
 */
package com.zalvalin.projects.core.message.view;

import app.ui.html.HtmlRenderer;
import com.zalvalin.projects.core.attachment.FileAttachCallback;
import com.zalvalin.projects.core.detail2.DetailView;
import com.zalvalin.projects.core.list.listener.ClickListener;
import com.zalvalin.projects.core.listeners.impl.MentionsPresenter;
import com.zalvalin.projects.core.reaction.ReactionUiModel;
import com.zalvalin.projects.core.ui.action.ActionListener;

public interface MessageDetailsView extends MentionsPresenter<MessageDetailsScreen>,
                                                        DetailView,
                                                        HtmlRenderer.TextSource,
                                                        ActionListener,
                                                        FileAttachCallback,
                                                        ClickListener {

    /**
     * setMessageId, selectMessage and openMessage each take a long id; what sets them apart is
     * left to implementations.
     */
    void setMessageId(long ID);

    void selectMessage(long ID);

    void refresh();

    void setAdapter(ReactionUiModel adapter);

    void openMessage(long ID);
}
