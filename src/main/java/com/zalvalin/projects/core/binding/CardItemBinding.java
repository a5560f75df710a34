/*
 * Binds a card layout whose root is itself the CardView, exposing it with its title and subtitle
 * TextViews. inflate builds the view from a layout resource and passes it to bind. bind checks the
 * two text views in order and throws a NullPointerException naming the first missing id.
 */
package com.zalvalin.projects.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.zalvalin.projects.core.ResourceIdConstants;
import com.zalvalin.projects.core.ResourceIds2;

public final class CardItemBinding {
  public final CardView card;
  public final TextView titleText;
  public final TextView subtitleText;
  private CardItemBinding(CardView rootView, CardView card, TextView titleText, TextView subtitleText) {
    this.card = card;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
  /**
   * The cast happens before any lookup, so a root that is not a CardView throws ClassCastException
   * even when both children exist; card and the constructor's rootView are the same object.
   */
  public static CardItemBinding bind(View rootView) {
    CardView card = (CardView) rootView;
    int id = ResourceIdConstants.resourceIdQ0;
    TextView titleText = rootView.findViewById(id);
    if (titleText != null) {
      id = ResourceIdConstants.resourceIdY2;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText != null) {
        return new CardItemBinding((CardView) rootView, card, titleText, subtitleText);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Passing false to inflate still lets parent supply layout parameters, while the separate
   * addView leaves attachment to the caller.
   */
  public static CardItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.resourceIda2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
