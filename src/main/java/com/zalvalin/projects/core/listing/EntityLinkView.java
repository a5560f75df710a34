/*
 * A view contract, bound to a PageListener lifecycle, for showing rich text entities and copying
 * an entity's link. A nested helper fills in the request id when a caller leaves it out.
 */
package com.zalvalin.projects.core.listing;

import com.zalvalin.projects.business.entity.base.HasLinkPath;
import com.zalvalin.projects.core.StringIds;
import com.zalvalin.projects.core.content.RichText;
import app.lifecycle3.SavedStateLifecycle;

public interface EntityLinkView extends SavedStateLifecycle<PageListener> {

  void showEntities(final RichText richText, final int requestId, final boolean stopNavigator);

  void copyEntityLink(final HasLinkPath item, final int requestId, final boolean search);

  /** Fills in the default request id of {@link #copyEntityLink} when it is omitted. */
  final class EntityLinkDefaults {
    /**
     * Bit 2 of mask marks an omitted requestId. With mask 2 the given id is replaced by
     * StringIds.defaultEntityLink, and with mask 0 it is kept. A non-null superCall always throws
     * instead.
     */
    public static void copyEntityLink(EntityLinkView view, HasLinkPath link, int requestId, boolean search, int mask, Object superCall) {
      if(superCall != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: copyEntityLink");
      } else {
        if((mask & 2) != 0) {
          requestId = StringIds.defaultEntityLink;
        }
        view.copyEntityLink(link, requestId, search);
      }
    }
  }
}
