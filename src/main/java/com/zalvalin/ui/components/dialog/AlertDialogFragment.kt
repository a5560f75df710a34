package com.zalvalin.ui.components.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * [DialogFragment] wrapping an `AlertDialog`.
 */
class AlertDialogFragment : DialogFragment() {
  /**
   * Listener interface for the dialog's cancellation.
   */
  interface CancelListener {
    /**
     * Called after the dialog is cancelled.
     *
     * @param tag     dialog tag of the cancelled dialog
     * @param extras  any extras that were passed during construction
     */
    fun onCancelled(tag: String, extras: Bundle?)
  }

  /**
   * Listener interface for the dialog's dismissal.
   */
  interface DismissListener {
    /**
     * Called after the dialog is dismissed.
     *
     * @param tag     dialog tag of the dismissed dialog
     * @param extras  any extras that were passed during construction
     */
    fun onDismissed(tag: String, extras: Bundle?)
  }

  /**
   * Listener interface for the dialog's click events.
   */
  interface ClickListener {
    /**
     * Called after one of the dialog's buttons is pressed.
     *
     * @param tag      dialog tag of the clicked dialog
     * @param which    positive action is indicated by [DialogInterface.BUTTON_POSITIVE],
     * negative by [DialogInterface.BUTTON_NEGATIVE]
     * @param extras   any extras that were passed during construction
     */
    fun onButtonClick(tag: String, which: Int, extras: Bundle?)
  }

  /**
   * The tag serves as the dialog's identity in every listener callback, so any dispatch from an
   * instance shown without a tag throws here.
   */
  private val requiredTag: String
    get() {
      val tag = tag
      if (tag != null) {
        return tag
      } else {
        // We use the tag as an 'instance-ID' to dispatch to the listener, so it's not valid for us to be
        // finding a tag-less instance of our dialog
        throw IllegalStateException(
            AlertDialogFragment::class.java.simpleName + " must be shown with a tag. " +
                "Use `show(FragmentManager, String)`")
      }
    }

  private var clickListener: ClickListener? = null
  private var cancelListener: CancelListener? = null
  private var dismissListener: DismissListener? = null

  /**
   * The explicit receiver of the dialog's clicks, called before the target fragment and the activity.
   */
  fun setClickListener(listener: ClickListener?) {
    clickListener = listener
  }

  /**
   * The same click reaches up to three receivers in a fixed order: the explicit listener, then the
   * target fragment, then the activity. Each one that matches is called.
   */
  private fun notifyClickListener(dialog: DialogInterface, which: Int) {
    val tag = requiredTag
    // This is null when the dialog was created without extras.
    val extras = checkArguments(arguments)
        .getBundle(KEY_EXTRA_BUNDLE)

    // Does the parent components(s) receive the click event first?
    clickListener?.onButtonClick(tag, which, extras)

    val parentFragment = targetFragment
    if (parentFragment is ClickListener) {
      parentFragment.onButtonClick(tag, which, extras)
    }

    val activity = activity
    if (activity is ClickListener) {
      activity.onButtonClick(tag, which, extras)
    }
  }

  private fun dispatchDismiss(dialog: DialogInterface?) {
    val tag = requiredTag
    val extras = checkArguments(arguments)
        .getBundle(KEY_EXTRA_BUNDLE)

    dismissListener?.onDismissed(tag, extras)

    val parentFragment = targetFragment
    if (parentFragment is DismissListener) {
      parentFragment.onDismissed(tag, extras)
    }

    val activity = activity
    if (activity is DismissListener) {
      activity.onDismissed(tag, extras)
    }
  }

  private fun dispatchCancel(dialog: DialogInterface?) {
    val tag = requiredTag
    val extras = checkArguments(arguments)
        .getBundle(KEY_EXTRA_BUNDLE)

    cancelListener?.onCancelled(tag, extras)

    val parentFragment = targetFragment
    if (parentFragment is CancelListener) {
      parentFragment.onCancelled(tag, extras)
    }

    val activity = activity
    if (activity is CancelListener) {
      activity.onCancelled(tag, extras)
    }
  }

  /**
   * This throws IllegalArgumentException when the arguments are null, which can happen if someone
   * calls setArguments(null) after creation.
   */
  private fun checkArguments(arguments: Bundle?): Bundle {
    // `newInstance` avoids this for the most part, but it's still possible to circumvent if a developer
    // really want's to fuck things up. For example, passing null into `setArguments()`.
    val simpleName = AlertDialogFragment::class.java.simpleName
    return arguments ?: throw IllegalArgumentException(
        "$simpleName arguments cannot be null. Use $simpleName#newInstance() to create new instances ")
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val args = checkArguments(arguments)

    // One listener serves both buttons. Receivers tell them apart by `which`.
    val dialogListener = DialogInterface.OnClickListener(::notifyClickListener)

    // Build and return our AlertDialog
    return activity?.run {
      // A null or missing title or message becomes an empty string. A null negative button text
      // leaves that button out.
      AlertDialog.Builder(this)
          .setTitle(args.getString(KEY_TITLE, ""))
          .setMessage(args.getString(KEY_MESSAGE, ""))
          .setPositiveButton(args.getString(KEY_POSITIVE_BUTTON),
              dialogListener
          )
          .setNegativeButton(args.getString(KEY_NEGATIVE_BUTTON),
              dialogListener
          )
          .create()
    } ?: throw IllegalStateException(
        "Trying to show an ${AlertDialogFragment::class.java.simpleName} " +
            "whose Activity is null. Something has gone awry!")
  }

  /**
   * This returns -1 when the arguments are null or hold no request code, which matches the default
   * in create.
   */
  val requestCode: Int
    get() {
      val arguments = arguments
      return arguments?.getInt(KEY_REQUEST_CODE, -1)
              ?: -1
    }

  /**
   * The listener is a plain field and is not stored in the arguments. A fragment recreated by the
   * FragmentManager starts without it, but the target fragment and activity still get callbacks.
   */
  fun withClickListener(clickListener: ClickListener?): AlertDialogFragment {
    this.clickListener = clickListener
    return this
  }

  override fun onCancel(dialog: DialogInterface) {
    super.onCancel(dialog)
    dispatchCancel(dialog)
  }

  /**
   * Dismissal is only dispatched for a tagged dialog, so requiredTag cannot throw on this path.
   */
  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)

    // Be sure that this fragment was shown with a tag before attempting to dispatch anything
    // as we require a tag for these dispatches
    if (tag != null) {
      dispatchDismiss(dialog)
    }
  }

  companion object FACTORY {
    private const val KEY_NEGATIVE_BUTTON = "key_negative_button"
    private const val KEY_POSITIVE_BUTTON = "key_positive_button"
    private const val KEY_MESSAGE = "key_message"
    private const val KEY_REQUEST_CODE = "key_request_code"
    private const val KEY_TITLE = "key_title"
    private const val KEY_EXTRA_BUNDLE = "key_extra_bundle"

    /**
     * Every value goes into the arguments Bundle so that it survives fragment recreation. A
     * requestCode of -1 means none was given.
     */
    fun create(
        title: String?,
        message: String,
        positiveButtonText: String,
        negativeButtonText: String?,
        extras: Bundle? = null,
        requestCode: Int = -1
    ): AlertDialogFragment {
      val fragment = AlertDialogFragment()
      val args = Bundle()
      args.putString(KEY_TITLE, title)
      args.putString(KEY_MESSAGE, message)
      args.putString(KEY_POSITIVE_BUTTON, positiveButtonText)
      args.putString(KEY_NEGATIVE_BUTTON, negativeButtonText)
      args.putInt(KEY_REQUEST_CODE, requestCode)
      args.putBundle(KEY_EXTRA_BUNDLE, extras)
      fragment.arguments = args
      return fragment
    }

    /**
     * Create a new instance of a dialog using the provided arguments.
     *
     * @param title                 title of the dialog. If null, no title is shown
     * @param message               dialog message
     * @param positiveButtonText    text of the positive (usually "OK") button
     * @param negativeButtonText    text of the negative (usually "Cancel") button, if null, the button is hidden
     */
    @JvmStatic
    fun newInstance(
        title: String?,
        message: String,
        positiveButtonText: String,
        negativeButtonText: String?
    ): AlertDialogFragment {
      return create(title, message, positiveButtonText, negativeButtonText)
    }

    /**
     * Create a new instance of a dialog using the provided arguments.
     *
     * @param title                 title of the dialog. If null, no title is shown
     * @param message               dialog message
     * @param positiveButtonText    text of the positive (usually "OK") button
     * @param negativeButtonText    text of the negative (usually "Cancel") button, if null, the button is hidden
     * @param extras                arbitrary dialog data. Is returned in notifier callbacks
     */
    @JvmStatic
    fun newInstanceWithExtras(
        title: String?,
        message: String,
        positiveButtonText: String,
        negativeButtonText: String?,
        extras: Bundle?,
        requestCode: Int
    ): AlertDialogFragment {
      return create(title, message, positiveButtonText, negativeButtonText, extras, requestCode
      )
    }
  }
}
