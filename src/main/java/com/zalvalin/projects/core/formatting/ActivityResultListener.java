package com.zalvalin.projects.core.formatting;

import android.content.Intent;

/** It contains a callback for activity results. */
public interface ActivityResultListener {

  /** It is called when an activity result is returned. */
  void onActivityResult(final int requestId, final int resultCode, final Intent data);
}
