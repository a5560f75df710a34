/*
 * Presenter contract over a FullView that combines mentions, detail display, navigation, HTML text
 * source and string listening. It adds an onReady hook and an item type enum.
 */
package com.zalvalin.projects.core.detail2;

import com.zalvalin.projects.core.listeners.impl.MentionsPresenter;

import app.listener.StringListener;
import app.ui.html.HtmlRenderer;

public interface CommentView extends MentionsPresenter<FullView>, DetailView, Navigator,
        HtmlRenderer.TextSource, StringListener {
  void onReady();

  enum ItemType {
    COMMENT,
    MESSAGE_REPLY
  }
}
