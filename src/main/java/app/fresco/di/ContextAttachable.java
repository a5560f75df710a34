/*
 * Combines ComponentMemoryListener and Clearable with a method for attaching an Android Context.
 */
package app.fresco.di;

import android.content.Context;

import app.cache.Clearable;
import com.zalvalin.components.business.lifecycle.ComponentMemoryListener;

public interface ContextAttachable extends ComponentMemoryListener, Clearable {

    void attachContext(Context ctx);
}
