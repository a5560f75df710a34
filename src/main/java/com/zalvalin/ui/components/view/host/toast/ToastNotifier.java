/*
 * Shows toasts through the application context, returned by overriding the base class's
 * resolveContext hook. makeToast resolves a string resource and then delegates to makeToastText,
 * which creates, shows and returns the toast.
 */
package com.zalvalin.ui.components.view.host.toast;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import app.ui.feedback.ToastHelper;
import com.zalvalin.ui.components.view.context.ContextProvider;

public class ToastNotifier extends ContextProvider implements ToastHelper {

    @Override
    protected Context resolveContext(@NonNull Context context) {
        return context.getApplicationContext();
    }

    @Override
    public Toast makeToast(@StringRes int toastResId, boolean shortDuration) {
        String toastMsg = getContext().getString(toastResId);
        return makeToastText(toastMsg, shortDuration);
    }

    @Override
    public Toast makeToastText(String toastMsg, boolean shortDuration) {
        // A true flag gives LENGTH_SHORT and false gives LENGTH_LONG. The returned toast is
        // already showing.
        Toast toast = Toast.makeText(getContext(), toastMsg, shortDuration ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
        toast.show();
        return toast;
    }
}
