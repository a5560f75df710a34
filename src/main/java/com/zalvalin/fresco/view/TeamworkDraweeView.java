/*
 * Wraps Fresco's drawee view so callers can choose whether touch events fall through to the
 * parent, and so small images load through a subclass-supplied ImageLoader. Subclasses must
 * implement getImageDownloader, which both setSmallImageURI overloads call each time with the
 * SMALL cache choice.
 */
package com.zalvalin.fresco.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.facebook.drawee.view.SimpleDraweeView;

import app.fresco.controller.ImageLoader;
import com.facebook.imagepipeline.request.ImageRequest;

/**
 * Extends Facebook's {@link SimpleDraweeView} to offer project specific functionality.
 */
public abstract class TeamworkDraweeView extends SimpleDraweeView {

	/**
	 * Defaults to true, so touches the superclass does not handle fall through to the parent view.
	 */
	private boolean dispatchTouchToParent = true;

	public TeamworkDraweeView(Context context, AttributeSet attr, int defStyleAttr) {

		super(context, attr, defStyleAttr);
	}

	public TeamworkDraweeView(Context context, AttributeSet attributeSet) {

		super(context, attributeSet);
	}

	public TeamworkDraweeView(Context context) {

		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		boolean handled = super.onTouchEvent(event);
		// When the flag is false this always reports the event as consumed, so the parent never
		// sees it. When it is true, the superclass result passes through unchanged.
		return !dispatchTouchToParent || handled;
	}

	public void setDispatchTouchToParent(boolean dispatchTouchToParent) {

		this.dispatchTouchToParent = dispatchTouchToParent;
	}

	private static void onUriSet(Uri uri) {
		// Intentionally empty
	}

	@Override
	public void setImageURI(Uri uri, Object callerContext) {

		// The hook runs only for a non-null URI, but the superclass still receives null.
		if (uri!=null) {
			onUriSet(uri);
		}

		super.setImageURI(uri, callerContext);
	}

	protected abstract ImageLoader getImageDownloader();

	public void setSmallImageURI(String uri) {

		// Each call fetches the loader anew from the subclass, so the subclass decides whether it
		// is shared or created per call.
		getImageDownloader().loadImage(uri, this, ImageRequest.CacheChoice.SMALL);
	}

	public void setSmallImageURI(String uri, int defaultImageRes) {

		getImageDownloader().loadImageWithPlaceholder(uri, this, ImageRequest.CacheChoice.SMALL, defaultImageRes);
	}
}
