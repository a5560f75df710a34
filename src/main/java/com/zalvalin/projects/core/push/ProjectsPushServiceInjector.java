/*
 * Static helpers that store a push source and a notifier directly in the push service's fields.
 * Each call replaces the field's prior value.
 */
package com.zalvalin.projects.core.push;

import com.zalvalin.projects.core.push.notifier.ProjectsPushNotifier;
import app.push.ProjectsPushSource;

public final class ProjectsPushServiceInjector {
   public static void injectInteractor(ProjectsPushNotificationService service, ProjectsPushSource interactor) {
      service.interactor = interactor;
   }

   public static void injectNotifier(ProjectsPushNotificationService service, ProjectsPushNotifier notifier) {
      // The notifier is stored in the field named presenter.
      service.presenter = notifier;
   }
}
