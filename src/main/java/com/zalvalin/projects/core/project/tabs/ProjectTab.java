/*
 * Lists the tabs of a project screen. Each tab carries a title string id, a subtitle string id and
 * an icon resource id, plus a sort key derived from them at construction. Declaration order fixes
 * the ordinal values, which are independent of the sort key.
 */
package com.zalvalin.projects.core.project.tabs;

import com.zalvalin.projects.core.ResourceIds;
import com.zalvalin.projects.core.StringIds;

public enum ProjectTab {
   OVERVIEW(StringIds.OVERVIEW_TITLE, StringIds.OVERVIEW_SUBTITLE, ResourceIds.OVERVIEW_ICON),
   TASKS(StringIds.TASKS_TITLE, StringIds.TASKS_SUBTITLE, ResourceIds.TASKS_ICON),
   BOARD(StringIds.BOARD_TITLE, StringIds.BOARD_SUBTITLE, ResourceIds.BOARD_ICON),
   COMMENTS(StringIds.COMMENTS_TITLE, StringIds.COMMENTS_SUBTITLE, ResourceIds.COMMENTS_ICON),
   MILESTONES(StringIds.MILESTONES_TITLE, StringIds.MILESTONES_SUBTITLE, ResourceIds.MILESTONES_ICON),
   MESSAGES(StringIds.MESSAGES_TITLE, StringIds.MESSAGES_SUBTITLE, ResourceIds.MESSAGES_ICON),
   FILES(StringIds.FILES_TITLE, StringIds.FILES_SUBTITLE, ResourceIds.FILES_ICON),
   TIME(StringIds.TIME_TITLE, StringIds.TIME_SUBTITLE, ResourceIds.TIME_ICON),
   NOTEBOOKS(StringIds.NOTEBOOKS_TITLE, StringIds.NOTEBOOKS_SUBTITLE, ResourceIds.NOTEBOOKS_ICON),
   LINKS(StringIds.LINKS_TITLE, StringIds.LINKS_SUBTITLE, ResourceIds.LINKS_ICON),
   PEOPLE(StringIds.PEOPLE_TITLE, StringIds.PEOPLE_SUBTITLE, ResourceIds.PEOPLE_ICON),
   BILLING(StringIds.BILLING_TITLE, StringIds.BILLING_SUBTITLE, ResourceIds.BILLING_ICON),
   RISKS(StringIds.RISKS_TITLE, StringIds.RISKS_SUBTITLE, ResourceIds.RISKS_ICON);
   private final int titleRes;
   private final int subtitleRes;
   private final int iconRes;
   /**
    * Computed once in the constructor and never changed afterwards.
    */
   private final long sortKey;

   private ProjectTab(int titleRes, int subtitleRes, int iconRes) {
      this.titleRes = titleRes;
      this.subtitleRes = subtitleRes;
      this.iconRes = iconRes;
      // The multiplication by -1L widens titleRes to long before iconRes is applied, so even the
      // largest int ids cannot overflow. For example, titleRes 3 and iconRes 5 give -15. With
      // positive ids, a larger product always gives a smaller key.
      this.sortKey = titleRes * -1L * iconRes;
   }

    public final int getSubtitleRes() {
        return this.subtitleRes;
    }

    public final int getIconRes() {
        return this.iconRes;
    }

    public final long getSortKey() {
        return this.sortKey;
    }

    public final int getTitleRes() {
        return titleRes;
    }
}
