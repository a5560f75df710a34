/*
 * View that shows typed results and updates one at a list position, with send-button control and
 * dismissal.
 */
package com.zalvalin.projects.core.compose;

import com.zalvalin.projects.core.resultkey.ResultKey;
import com.zalvalin.projects.core.dismiss.Dismissible;

public interface ResultView<ResultType extends ResultKey> extends SendButtonView, Dismissible {
  void showResult();

  void updateResult(int position, ResultType resultType);
}
