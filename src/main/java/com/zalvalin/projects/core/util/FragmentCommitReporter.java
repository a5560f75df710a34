package com.zalvalin.projects.core.util;

import androidx.fragment.app.FragmentTransaction;
import timber.log.Timber;

/**
 * Lets us know whenever a commit on Fragments is attempted after state saved
 */
public final class FragmentCommitReporter {

  public static final FragmentCommitReporter INSTANCE = new FragmentCommitReporter();

  public static void reportCommitAfterStateSaved() {
    String simpleName = FragmentTransaction.class.getSimpleName();
    String message = "Tried to commit a " + simpleName + " after that Fragments state was saved";
    // Logs an IllegalStateException without throwing it, so the caller keeps running; the same
    // text serves as the log message.
    Timber.e(new IllegalStateException(message), message);
  }

  private FragmentCommitReporter() {
  }
}
