/*
 * Binds a paged screen rooted in a LinearLayout. It has a swipe-to-refresh container, coordinator
 * content, a toolbar, an app bar, tabs and a ViewPager2, plus two included sub-layouts bound
 * through their own binding classes. bind checks each ID in order; for the header and footer it
 * first finds the include root and then hands it to ScrollFrameBinding.bind or
 * ProgressFrameBinding.bind at that point in the sequence. Any missing view stops binding with a
 * NullPointerException naming it, and exceptions from the nested bind calls pass through
 * unchanged.
 */
package com.zalvalin.projects.core.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.zalvalin.projects.core.R;

public final class MainPagerBinding {

	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final SwipeRefreshLayout refresh;

	@NonNull
	public final ScrollFrameBinding header;

	@NonNull
	public final ProgressFrameBinding footer;

	@NonNull
	public final TabLayout tabs;

	@NonNull
	public final Toolbar toolbar;

	@NonNull
	public final ViewPager2 pager;

	private MainPagerBinding(@NonNull LinearLayout rootView, @NonNull SwipeRefreshLayout refresh,
			@NonNull CoordinatorLayout content, @NonNull ScrollFrameBinding header,
			@NonNull ProgressFrameBinding footer, @NonNull TabLayout tabs, @NonNull Toolbar toolbar,
			@NonNull AppBarLayout appBar, @NonNull ViewPager2 pager) {
		this.rootView = rootView;
		this.refresh = refresh;
		this.header = header;
		this.footer = footer;
		this.tabs = tabs;
		this.toolbar = toolbar;
		this.pager = pager;
	}

	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static MainPagerBinding bind(@NonNull View rootView) {

		int id;
		missingId: {
			id = R.id.refresh;
			final SwipeRefreshLayout refresh = rootView.findViewById(id);
			if (refresh == null) {
				break missingId;
			}
			id = R.id.content;
			final CoordinatorLayout content = rootView.findViewById(id);
			if (content == null) {
				break missingId;
			}
			// The header include must exist as a view before its nested binding runs; a null here
			// is reported under R.id.header, while the children inside it are left to
			// ScrollFrameBinding.bind.
			id = R.id.header;
			final View headerView = rootView.findViewById(id);
			if (headerView == null) {
				break missingId;
			}
			final ScrollFrameBinding header = ScrollFrameBinding.bind(headerView);
			// The footer is searched only after the header has bound, so when both includes are
			// broken the header's problem surfaces first.
			id = R.id.page_footer;
			final View footerView = rootView.findViewById(id);
			if (footerView == null) {
				break missingId;
			}
			final ProgressFrameBinding footer = ProgressFrameBinding.bind(footerView);
			id = R.id.tabs;
			final TabLayout tabs = rootView.findViewById(id);
			if (tabs == null) {
				break missingId;
			}
			id = R.id.toolbar;
			final Toolbar toolbar = rootView.findViewById(id);
			if (toolbar == null) {
				break missingId;
			}
			id = R.id.app_bar;
			final AppBarLayout appBar = rootView.findViewById(id);
			if (appBar == null) {
				break missingId;
			}
			id = R.id.pager;
			final ViewPager2 pager = rootView.findViewById(id);
			if (pager == null) {
				break missingId;
			}

			// The LinearLayout cast comes last, after every lookup and both nested binds succeed,
			// so a wrong root type never hides a missing view.
			return new MainPagerBinding((LinearLayout) rootView, refresh, content, header, footer, tabs, toolbar, appBar, pager);
		}
		final String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
