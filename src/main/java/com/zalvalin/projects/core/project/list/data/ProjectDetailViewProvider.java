/*
 * Stateless Dagger factory that builds a new ProjectEntityConverter on every get call. Create
 * returns one shared factory kept in a holder class, which is initialized the first time create is
 * called.
 */
package com.zalvalin.projects.core.project.list.data;

import dagger.internal.Factory;

public final class ProjectDetailViewProvider implements Factory<ProjectEntityConverter> {
   public static ProjectDetailViewProvider create() {
      return ProjectDetailViewProvider.Holder.INSTANCE;
   }

   public static ProjectEntityConverter newInstance() {
      return new ProjectEntityConverter();
   }

   @Override
   public ProjectEntityConverter get() {
      return newInstance();
   }

   private static final class Holder {
      private static final ProjectDetailViewProvider INSTANCE = new ProjectDetailViewProvider();
   }
}
