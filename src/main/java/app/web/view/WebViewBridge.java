/*
 * Defines what a web container exposes to callers: loading, progress and error display, reload and
 * clear, highlights, font size, scrolling, zoom, per-activity timestamp visibility, hiding, and
 * access to its WebView.
 */
package app.web.view;

import android.webkit.WebView;

/**
 * 所有相关 web 容器桥接抽象
 */
public interface WebViewBridge {

    void setLoading(boolean loading);

    void reload();

    void clear();

    WebView getWebView();

    void setProgress(int progress);

    void showError();

    void drawHighlight(int top, int end, int color);

    void setFontSize(int offset);

    void scrollTo(int x, int y);

    void setTimestampVisible(long activityId, boolean isVisible);

    void setZoomLevel(int zoom);

    void hide();
}
