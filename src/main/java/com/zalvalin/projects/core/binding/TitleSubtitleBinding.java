/*
 * Binds a title and a subtitle text view inside any root view. It throws a NullPointerException
 * naming the first of the two IDs it cannot find.
 */
package com.zalvalin.projects.core.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalvalin.projects.core.ResourceIdConstants;

public final class TitleSubtitleBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  /**
   * rootView is typed as a plain View and is not stored, so bind accepts any root type without a
   * cast.
   */
  private TitleSubtitleBinding(@NonNull View rootView, @NonNull TextView title,
      @NonNull TextView subtitle) {
    this.title = title;
    this.subtitle = subtitle;
  }

  @NonNull
  public static TitleSubtitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // title is looked up under label and subtitle under text. If label is missing, the message
      // names label and the subtitle lookup is skipped.
      id = ResourceIdConstants.label;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIdConstants.text;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      return new TitleSubtitleBinding(rootView, title, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
