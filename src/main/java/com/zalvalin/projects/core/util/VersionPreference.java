/*
 * Settings entry that copies a version string to the clipboard and shows a confirmation toast on
 * long press, and counts taps for a listener. Each tap increments a shared counter, reports the
 * running count to the Listener, and once the count reaches the threshold calls onActivate and
 * resets to zero. Click handlers are attached to the row view in onBindViewHolder, so nothing
 * reacts until the preference is bound.
 */
package com.zalvalin.projects.core.util;

import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.zalvalin.projects.core.StringIds;
import com.zalvalin.ui.components.view.context.ClipboardCopier;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public class VersionPreference extends Preference {

  private final View.OnLongClickListener longClickListener = view -> onLongClick(view);
  private final AtomicInteger clickCount = new AtomicInteger(0);

  private Listener clickListener;

  /**
   * Taps needed to activate; with the default of 10 the tenth tap fires onActivate, and a value of
   * 1 or less activates on every tap.
   */
  private int clickThreshold = 10;

  public VersionPreference(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public VersionPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public VersionPreference(Context context) {
    super(context);
  }

  /**
   * Returning true consumes the long press, so the ordinary click is not also delivered.
   */
  private boolean onLongClick(View view) {
    copyVersionToClipboard();

    return true;
  }

  private void onClick(View view) {
    handleClick();
  }

  private void handleClick() {
    // Without a listener taps are not counted, so a listener set later continues from whatever
    // count was left.
    if (clickListener == null) {
      return;
    }

    int clicks = clickCount.incrementAndGet();

    clickListener.onCount(clicks);

    // Example with threshold 10: the tenth tap reports onCount(10), then onActivate, then the
    // counter resets so the next tap reports 1.
    if (clicks >= clickThreshold) {
      clickListener.onActivate();
      clickCount.set(0);
    }
  }

  private void copyVersionToClipboard() {
    final Context context = getContext();
    ClipboardManager clipboardManager =
        (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

    // requireNonNull makes a missing clipboard service fail with a NullPointerException before
    // anything is copied.
    ClipboardCopier copier = new ClipboardCopier(Objects.requireNonNull(clipboardManager), context);
    copier.setTextAt(
        StringIds.versionLabel,
        "3.6.2"
    );

    showVersionToast(context);
  }

  private void showVersionToast(Context context) {
    // The toast text formats the versionLabel string into the copiedToClipboard message.
    String version = context.getString(
        StringIds.versionLabel);

    String copiedVersionMessage = context.getString(
        StringIds.copiedToClipboard,
        version);

    showToast(copiedVersionMessage);
  }

  private void showToast(String message) {
    Context context = getContext();

    Context applicationContext = context.getApplicationContext();

    Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT).show();
  }

  public void setListener(Listener listener) {
    this.clickListener = listener;
  }

  public void setClickThreshold(int threshold) {
    this.clickThreshold = threshold;
  }

  @Override
  public void onBindViewHolder(PreferenceViewHolder holder) {
    super.onBindViewHolder(holder);
    holder.itemView.setOnClickListener(view -> onClick(view));

    holder.itemView.setOnLongClickListener(longClickListener);
  }

  public interface Listener {
    void onCount(int count);

    void onActivate();
  }
}
