package com.zalvalin.projects.core.status.detail;

import android.content.res.Resources;

import com.zalvalin.projects.core.status.compare.StatusItem;
import com.zalvalin.projects.core.ui.action.ActionListener;
import com.zalvalin.projects.core.listeners.impl.MentionsPresenter;
import app.ui.html.HtmlRenderer;
import app.ui.list.KeyExtractor;

public interface StatusDetailView
    extends MentionsPresenter<TitledStatusView>,
    ActionListener, HtmlRenderer.TextSource {

  /** Displays the given status. */
  void bindStatus(final StatusItem status);

  /** Creates a {@link KeyExtractor} for the given resources. */
  KeyExtractor<Object> createIcon(final Resources resources);

  void onRetry();

  final class Instances {

    static final Instances instance = new Instances();

    private Instances() {}
  }

  /**
   * Interface fields are implicitly static, so initialize() runs once when StatusDetailView is
   * initialized, and that also creates Instances.instance.
   */
  final boolean initialized = StatusDetailView.initialize();

  /** Loads the {@link Instances} holder together with this interface. */
  static boolean initialize() {
    // Reading this field forces the Instances class to initialize.
    Instances instances = Instances.instance;
    return true;
  }
}
