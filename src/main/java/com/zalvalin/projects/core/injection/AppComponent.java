/*
 * Declares the application-level injector. It extends FeatureComponent, fills a
 * GlobalLifecycleDelegate, and is created from a Context plus ProjectsDependencies through
 * AppComponentFactory. A single AppComponentHolder keeps the current component, and the static
 * get() and set() only forward to it.
 */
package com.zalvalin.projects.core.injection;

import android.content.Context;
import app.component.projects.ProjectsDependencies;
import app.lifecycle.ObservableComponent;
import com.zalvalin.projects.core.application.lifecycle.GlobalLifecycleDelegate;

@SuppressWarnings( {
        "PMD.ImmutableField",
        "PMD.LongVariable"
} )
public interface AppComponent	extends FeatureComponent
{

	void injectTracker(GlobalLifecycleDelegate logoutListener);


	interface AppComponentFactory
	{
		AppComponent create(Context appContext, ProjectsDependencies dependencies);
	}

	AppComponentHolder INSTANCE = AppComponentHolder.INSTANCE ;

	static AppComponent get() {
		return INSTANCE.get();
	}

	static void set(AppComponent component) {
		INSTANCE.set(component);
	}

   final class AppComponentHolder extends ObservableComponent<AppComponent>
   {
		static final AppComponentHolder INSTANCE = new AppComponentHolder();
		private AppComponentHolder() {}
	}
}
