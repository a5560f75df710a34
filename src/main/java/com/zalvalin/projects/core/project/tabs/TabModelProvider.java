/*
 * Stateless Dagger factory that returns a new TileMapper from each get call. Create hands out one
 * shared factory held in a holder class, which is loaded on first use.
 */
package com.zalvalin.projects.core.project.tabs;

import dagger.internal.Factory;

public final class TabModelProvider implements Factory<TileMapper> {
   public static TabModelProvider create() {
      return TabModelProvider.Holder.INSTANCE;
   }

   public static TileMapper newInstance() {
      return new TileMapper();
   }

   @Override
   public TileMapper get() {
      return newInstance();
   }

   private static final class Holder {
      private static final TabModelProvider INSTANCE = new TabModelProvider();
   }
}
