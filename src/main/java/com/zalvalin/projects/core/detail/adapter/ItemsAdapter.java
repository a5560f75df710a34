/*
 * Mention-aware RichText presenter that builds on MentionTextPresenter with an HTML adapter and an
 * emoji source. It also lets callers supply the people offered as mentions.
 */
package com.zalvalin.projects.core.detail.adapter;

import com.zalvalin.projects.core.mention.people.PersonEntity;
import com.zalvalin.projects.core.account.MentionTextPresenter;
import com.zalvalin.projects.core.content.RichText;

import java.util.List;

import app.emoji.font.EmojiSource;
import app.ui.html.HtmlAdapter;

public class ItemsAdapter extends MentionTextPresenter<RichText> {
  public ItemsAdapter(HtmlAdapter<RichText> htmlParser, EmojiSource emojiSource) {
    super(htmlParser, emojiSource);
  }

  /**
   * Delegates to the inherited mentionsPresenter; this class keeps no copy of the list.
   */
  public void setItems(List<PersonEntity> people) {
    mentionsPresenter.setItems(people);
  }
}
