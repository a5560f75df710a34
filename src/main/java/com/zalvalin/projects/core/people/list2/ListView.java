/*
 * Receives a loading flag and the account items to display.
 */
package com.zalvalin.projects.core.people.list2;

import com.zalvalin.projects.core.accountlist.item.AccountItem;

import java.util.List;

public interface ListView {
  void setLoading(boolean isLoading);

  void setItems(List<AccountItem> items);
}
