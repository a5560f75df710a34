/*
 * Hosts the login flow screen and forwards the many feedback-interface calls to three helpers:
 * MessageDisplay, SnackbarPresenter and ToastNotifier. onCreate builds these helpers and binds
 * them to this activity, and onDestroy unbinds them. Dialogs and fragments are first looked up by
 * tag, so instances the fragment manager restored after recreation are reused instead of
 * duplicated. Both error-screen actions end in presenter.retry. clear hands the launch intent's
 * data and extras to the home screen and closes this one.
 */
package com.zalvalin.projects.core.login;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.web.view.WebViewBridge;
import view.callback.DialogController;
import app.ui.feedback.SnackbarHelper;
import app.ui.feedback.ToastHelper;
import com.google.android.material.snackbar.Snackbar;
import com.zalvalin.auth.presentation.login.appflow.view.BaseAppLoginFlowActivity;
import com.zalvalin.projects.core.ActivityIntents;
import com.zalvalin.projects.core.ProjectsApplication;
import com.zalvalin.projects.core.StringIds;
import com.zalvalin.projects.core.login.error.ErrorCallback;
import com.zalvalin.projects.core.login.error.LoginErrorFragment;
import com.zalvalin.ui.components.dialog.AlertDialogFragment;
import com.zalvalin.ui.components.dialog.ProgressDialogFragment;
import com.zalvalin.ui.components.view.feedback.MessageDisplay;
import com.zalvalin.ui.components.view.snackbar.SnackbarPresenter;
import com.zalvalin.ui.components.view.host.toast.ToastNotifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ProjectsAppLoginActivity extends
    BaseAppLoginFlowActivity<Object, LoginInteractorViewModel>
    implements
    WebViewBridge, DialogController,
    SnackbarHelper, ToastHelper, ErrorCallback, listener.LoginErrorUiListener {

  private static final String LOGGING_IN_TAG = "logging_in_dialog_tag";
  private static final String ERROR_FRAGMENT_TAG = "error_fragment_tag";
  private static final String UI_LOADING_TAG = "ui_loading_tag";
  /**
   * Package-private so LoginActivityInjector, in the same package, can assign it.
   */
  LoginInteractorViewModel presenter;
  private MessageDisplay progressView;
  private SnackbarPresenter snackbarView;
  private ToastNotifier toastNotifier;
  /**
   * Stays null until setFontSize creates a dialog or onCreate finds one restored under
   * LOGGING_IN_TAG.
   */
  private ProgressDialogFragment loggingInDialog;

  /**
   * Only one error alert is shown at a time: while a dialog with this tag exists, later messages
   * are dropped rather than stacked.
   */
  private void showErrorAlert(String text) {
    String tag = "error_alert_dialog_tag";
    AlertDialogFragment errorDialog =
        (AlertDialogFragment) getSupportFragmentManager().findFragmentByTag(tag);
    if (errorDialog != null) {
      return;
    }

    errorDialog =
        AlertDialogFragment.newInstance(getString(StringIds.errorDialogTitle), text,
            getString(StringIds.errorDialogButton), null);
    errorDialog.show(getSupportFragmentManager(), tag);
  }

  @Override
  public Snackbar makeSnackbar(String message, int duration) {
    return snackbarView.makeSnackbar(message, duration);
  }

  @Override
  public void showMessage(String spinnerText, int duration) {
    snackbarView.showMessage(spinnerText, duration);
  }

  @Override
  protected LoginInteractorViewModel createPresenter() {
    return presenter;
  }

  /**
   * Ignores its argument and shows the logging-in progress dialog under LOGGING_IN_TAG, keeping a
   * reference so showError can dismiss it later.
   */
  @Override
  public void setFontSize(int i) {
    String date = getString(StringIds.loggingInMessage);
    loggingInDialog = ProgressDialogFragment.newInstance(null, date, true);
    loggingInDialog.showProgress(getSupportFragmentManager(), LOGGING_IN_TAG);
  }

  @Override
  public Toast makeToast(int resId, boolean isLongDuration) {
    return toastNotifier.makeToast(resId, isLongDuration);
  }


  /**
   * Re-runs the login through the presenter; onErrorActionClicked also ends here.
   */
  @Override
  public void onError() {
    presenter.retry();
  }

  /** The login error screen's action is the same retry as the error screen's try-again. */
  @Override
  public void onErrorActionClicked() {
    onError();
  }


  /**
   * contentResId is formatted with value as its single argument, so a resource "Error %d" with
   * value 3 yields "Error 3" in the alert.
   */
  @Override
  public void scrollTo(int contentResId, int value) {
    String description = getString(contentResId, value);
    showErrorAlert(description);
  }

  @Override
  public Snackbar makeSnackbarWithClick(int messageResId, int state, int durationMillis,
      View.OnClickListener listener) {
    return snackbarView.makeSnackbarWithClick(messageResId, state, durationMillis, listener);
  }

  @Override
  public void showConfirm(int resContentId, int resActionId, Function0<Unit> listener) {
    progressView.showConfirm(resContentId, resActionId, listener);
  }

  @Override
  public Snackbar makeSnackbarWithActionText(String message, int duration,
      String actionTextLabel, View.OnClickListener listener) {
    return snackbarView.makeSnackbarWithActionText(message, duration, actionTextLabel, listener);
  }

  @Override
  public void setLoading(boolean loading) {
    super.setLoading(loading);
    // Runs for both true and false, and requests the pending-link toast from toastNotifier
    // whenever the launch intent carries a data URI.
    if (getIntent().getData() != null) {
      makeToast(StringIds.pendingLinkMessage, false);
    }
  }

  @Override
  public void clear() {
    // The data URI may be null and is passed on as is, together with the extras, so the home
    // screen receives what launched login.
    Uri deepLinkUri = getIntent().getData();
    Bundle loginExtras = getIntent().getExtras();
    startActivity(ActivityIntents.createHomeIntent(this, deepLinkUri, loginExtras));
    // Finishing removes login from the back stack, so Back from home does not return here.
    finish();
  }

  @Override
  public Toast makeToastText(String messageText, boolean isLongDuration) {
    return toastNotifier.makeToastText(messageText, isLongDuration);
  }

  /**
   * Expects a plain string resource id, which is shown as an error alert. Activity.setProgress(int)
   * is final, so it is what implements WebViewBridge.setProgress, and this alert has its own name.
   */
  public void showErrorMessage(int trimmedMessageResId) {
    String errorMessage = getString(trimmedMessageResId);
    showErrorAlert(errorMessage);
  }

  @Override
  public void showMessage(DialogController.ErrorCategory category, String message) {
    progressView.showMessage(category, message);
  }

  @Override
  public void dismissSnackbar(String message, int duration) {
    snackbarView.dismissSnackbar(message, duration);
  }

  @Override
  public void setCategory(DialogController.ErrorCategory title, int bodyResId) {
    progressView.setCategory(title, bodyResId);
  }

  @Override
  public void showError() {
    // Does nothing when no logging-in dialog was created or restored.
    if (loggingInDialog == null) {
      return;
    }
    loggingInDialog.dismiss();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Injection runs before super.onCreate, so presenter is already set when the base class's
    // creation runs.
    ProjectsApplication.getLifecycleComponent().injectLoginActivity(this);
    super.onCreate(savedInstanceState);
    progressView = new MessageDisplay(this, this);
    snackbarView = new SnackbarPresenter();
    snackbarView.logName = ProjectsAppLoginActivity.class.getSimpleName();
    snackbarView.setContainerId(android.R.id.content);
    toastNotifier = new ToastNotifier();

    // The helpers must exist before they are bound to this activity here.
    attachViews();

    // Recovers a dialog restored after recreation so showError can still dismiss it.
    loggingInDialog =
        (ProgressDialogFragment) getSupportFragmentManager().findFragmentByTag(LOGGING_IN_TAG);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Unbinds the helpers so they no longer hold this destroyed activity.
    detachViews();
  }

  private void attachViews() {
    snackbarView.setContext(this);
    toastNotifier.setContext(this);
    progressView.attachContext(this);
  }

  private void detachViews() {
    snackbarView.clearContext();
    toastNotifier.clearContext();
    progressView.detachContext();
  }

  @Override public Snackbar makeSnackbarFromRes(int id, int duration) {
    return snackbarView.makeSnackbarFromRes(id,duration);
  }

  @Override
  public void showAction(String actionText, int labelResId, Function0<Unit> listener) {
    progressView.showAction(actionText, labelResId,listener);
  }

  @Override
  public Fragment createErrorFragment(CharSequence title, CharSequence subtitle) {
    // A restored fragment is reused as is, so the new title and subtitle are ignored in that case;
    // the fragment is only returned here and is not added.
    LoginErrorFragment fragment = (LoginErrorFragment) getSupportFragmentManager().findFragmentByTag(ERROR_FRAGMENT_TAG);
    if (fragment == null) {
      fragment = LoginErrorFragment.newInstance(title,subtitle);
    }
    return fragment;
  }

  @Override
  public Fragment createLoadingFragment() {
    // Same reuse rule as createErrorFragment, keyed by UI_LOADING_TAG.
    LaunchpadLoadingFragment fragment = (LaunchpadLoadingFragment) getSupportFragmentManager().findFragmentByTag(UI_LOADING_TAG);
    if (fragment == null) {
      fragment = new LaunchpadLoadingFragment();
    }
    return fragment;
  }
}
