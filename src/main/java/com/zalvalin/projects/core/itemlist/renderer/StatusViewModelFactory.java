/*
 * A Dagger Factory that builds a new ItemTextRenderer from a status HtmlAdapter and an
 * EmojiSource. It keeps only the providers and resolves both on every get, so each call returns a
 * fresh renderer. create wraps the providers, and newInstance builds directly from values the
 * caller already holds.
 */
package com.zalvalin.projects.core.itemlist.renderer;

import com.zalvalin.projects.core.status.compare.StatusItem;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.emoji.font.EmojiSource;
import app.ui.html.HtmlAdapter;

public final class StatusViewModelFactory implements
        Factory<ItemTextRenderer> {
  private final Provider<HtmlAdapter<StatusItem>> statusList;

  private final Provider<EmojiSource> session;

  public StatusViewModelFactory(Provider<HtmlAdapter<StatusItem>> statusListProvider,
                                Provider<EmojiSource> sessionProvider) {
    statusList = statusListProvider;
    session = sessionProvider;
  }

  @Override
  public ItemTextRenderer get() {
    // Both providers are read on every call, adapter first, so neither the dependencies nor the
    // renderer are cached here.
    return newInstance(statusList.get(), session.get());
  }

  public static StatusViewModelFactory create(Provider<HtmlAdapter<StatusItem>> statusListProvider,
                                              Provider<EmojiSource> sessionProvider) {
    return new StatusViewModelFactory(statusListProvider, sessionProvider);
  }

  public static ItemTextRenderer newInstance(HtmlAdapter<StatusItem> statusList,
                                             EmojiSource session) {
    return new ItemTextRenderer(statusList, session);
  }
}
