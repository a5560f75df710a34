/*
 * Starts an Intent, either plainly or with a result request code.
 */
package com.zalvalin.ui.components.view.host;

import android.content.Intent;

public interface ActivityStarter {
    void startActivity(Intent intent);

    void startActivityForResult(Intent intent, int requestCode);
}
