/*
 * Splits a list into consecutive runs of items that share a key, and subclass hooks turn each run
 * into a group.
 */
package com.zalvalin.projects.core.dates.headers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class GroupingHelper<T, Y> {
  protected abstract String keyOf(T item);

  protected abstract Y buildGroup(String key, List<T> items);

  private Y createGroup(String key, List<T> items) {
    // The copy is needed because groupBy clears and reuses its buffer after each group.
    return buildGroup(key, Collections.unmodifiableList(new ArrayList<>(items)));
  }

  /**
   * Only adjacent items are merged: keys A, A, B, A give three groups (A with two items, then B,
   * then A), so sort by key first to get one group per key. keyOf must not return null, and empty
   * input gives an immutable empty list.
   */
  public List<Y> groupBy(List<T> source) {
    if (source.isEmpty()) {
      return Collections.emptyList();
    }

    List<Y> groups = new ArrayList<>();
    List<T> current = new ArrayList<>();

    String currentKey = keyOf(source.get(0));

    for (T item : source) {
      String currentItem = keyOf(item);

      if (!currentItem.equals(currentKey)) {
        groups.add(createGroup(currentKey, current));

        current.clear();

        currentKey = currentItem;
      }

      current.add(item);
    }

    groups.add(createGroup(currentKey, current));

    return groups;
  }
}
