package com.zalvalin.projects.core.detail2;

import com.zalvalin.projects.core.loading2.LoadingPlaceholder;
import com.zalvalin.projects.core.ui.target.model.item.TargetItem;

public interface Navigator {

  void dismissAt(long replyId);

  void openTarget(TargetItem comment, LoadingPlaceholder placeholder);

  void close();
}
