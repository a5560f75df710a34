package com.zalvalin.auth.accountmanager;

import android.accounts.AccountAuthenticatorResponse;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Reports to the AccountManager caller from finish(), exactly once per activity, whether or not a
 * result was produced.
 */
public abstract class AccountAuthenticatorActivity extends AppCompatActivity {

    private static final String TAG = AccountAuthenticatorActivity.class.getSimpleName();
    /**
     * Keys are prefixed with the simple class name, e.g. "AccountAuthenticatorActivity.username".
     */
    public static final String USERNAME_EXTRA = TAG + ".username";
    public static final String IS_NEW_ACCOUNT_EXTRA = TAG + ".is_new_account";

    private AccountAuthenticatorResponse authenticatorResponse = null;
    private Bundle resultBundle = null;

    /**
     * Retrieves the AccountAuthenticatorResponse from the launching intent and, if present,
     * notifies it that the request is continued.
     *
     * @param icicle the save instance data of this Activity, may be null
     */
    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        authenticatorResponse = getIntent().getParcelableExtra(android.accounts.AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE);
        if (authenticatorResponse != null) {
            // Tells the waiting caller that the request is still being handled.
            authenticatorResponse.onRequestContinued();
        }
    }

    @Override
    public void finish() {
        if (authenticatorResponse != null) {
            // send the result bundle back if set, otherwise send an error.
            if (resultBundle != null) {
                authenticatorResponse.onResult(resultBundle);
            }
            else {
                // Any finish without a result bundle, including back navigation, is reported as a
                // cancellation.
                authenticatorResponse.onError(android.accounts.AccountManager.ERROR_CODE_CANCELED, "canceled");
            }
            // Cleared so a second finish() call does not report again.
            authenticatorResponse = null;
        }
        super.finish();
    }
}
