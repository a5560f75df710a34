/*
 * Supplies Html with drawables for img tags and fills them in once the image loader delivers a
 * bitmap or reports failure. getDrawable returns an empty ResultDrawable at once and starts a
 * prefetch. Its TextViewTarget later sets the real drawable and bounds, then reassigns the
 * TextView's text so the layout picks up the new size. maxWidth is shared by all targets: until it
 * is set, a result posts to the view to read its laid-out width minus padding.
 */
package app.image.gif

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.fresco.controller.ImageLoader
import com.facebook.imagepipeline.request.ImageRequest
import java.lang.ref.WeakReference
import timber.log.Timber

open class HtmlImageGetter(private val imageDownloader: ImageLoader, textView: TextView, private val placeholderRes:  Int= android.R.drawable.ic_notification_clear_all) : Html.ImageGetter {

    /**
     * Holds every target created by getDrawable for as long as this getter lives.
     */
    private val targets: MutableList<FrameBitmapSubscriber> = ArrayList()
    private val textViewRef: WeakReference<TextView> = WeakReference(textView)
    private val resources: Resources = textView.getResources()

    /**
     * Int.MAX_VALUE means not yet measured; hasMaxWidth tests for it and updateMaxWidth replaces
     * it, clamped at zero.
     */
    var maxWidth: Int = Int.MAX_VALUE

    override fun getDrawable(source: String?): Drawable? {
        // A null source yields no drawable and starts no load.
        if (source == null) return null
        val resultDrawable = ResultDrawable(this.resources)
        val target = TextViewTarget(resultDrawable)
        val itemSubject = this.imageDownloader.prefetchImage(source, ImageRequest.CacheChoice.DEFAULT, target)
        target.setDataSource(itemSubject)
        this.targets.add(target)
        return resultDrawable
    }

    // Returned to Html right away; draws the loaded image once it has been set.
    internal class ResultDrawable internal constructor(resources: Resources) : BitmapDrawable(resources, null as Bitmap?) {
        /**
         * Null until a target sets it, so draw paints nothing before then.
         */
        private var drawable: Drawable? = null

        fun setDrawable(drawable: Drawable?) {
            this.drawable = drawable
        }

        override fun draw(canvas: Canvas) {
            this.drawable?.draw(canvas)
        }
    }
    internal inner class TextViewTarget(private val resultDrawable: ResultDrawable) : FrameBitmapSubscriber(this@HtmlImageGetter.imageDownloader) {

        /**
         * Exceptions while showing a loaded frame are logged at info level and the image stays
         * blank; a collected TextView ends the call early.
         */
        override fun onFrameReady(bitmap: Bitmap) {
            try {
                val textView = this@HtmlImageGetter.textViewRef.get() ?: return
                this.showDrawable(BitmapDrawable(this@HtmlImageGetter.resources, bitmap), textView, false)
            } catch (e: Exception) {
                Timber.i(e, "Exception while processing image")
            }

        }

        private fun applyDrawable(drawable: Drawable, textView: TextView, isErrorDrawable: Boolean) {
            val bounds = this.computeBounds(drawable, isErrorDrawable)
            drawable.bounds = bounds
            resultDrawable.setDrawable(drawable)
            resultDrawable.setBounds(bounds)
            this.refreshText(textView)
        }

        /**
         * Bitmaps are scaled by screen density, error placeholders are not, and height keeps the
         * aspect ratio: a 200x100 bitmap at density 2 with maxWidth 300 gives min(300, 400) = 300
         * wide and 300 / 2.0 = 150 tall. A zero or unknown intrinsic size gives an empty rect.
         */
        private fun computeBounds(drawable: Drawable, isErrorDrawable: Boolean): Rect {
            var desiredBounds = Rect()
            val width = drawable.intrinsicWidth
            val height = drawable.intrinsicHeight
            if (width > 0 && height > 0) {
                val ratio = width.toDouble() / height.toDouble()
                val newWidth = Math.min(this@HtmlImageGetter.maxWidth, if (isErrorDrawable) width else (width * resources.displayMetrics.density).toInt())
                desiredBounds = Rect(0, 0, newWidth, (newWidth.toDouble() / ratio).toInt())
            }
            return desiredBounds
        }

        private fun loadErrorPlaceholder(textView: TextView): Drawable {
            val context = textView.context
            val result = ResourcesCompat.getDrawable(resources, placeholderRes, context.theme)
            // A missing placeholder resource makes require throw IllegalArgumentException, and
            // unlike onFrameReady, onFailure does not catch it.
            if (result == null) require(false, { "errorPlaceholderRes is invalid" })
            return result!!
        }

        private fun updateMaxWidth(textView: TextView) {
            val padding = textView.paddingLeft + textView.paddingRight
            // Stored on the outer getter, so every later image uses this width without posting.
            this@HtmlImageGetter.maxWidth = textView.width - padding
            if (this@HtmlImageGetter.maxWidth < 0) {
                this@HtmlImageGetter.maxWidth = 0
            }

        }

        private fun refreshText(textView: TextView) {
            // Reassigning the same text makes the TextView lay it out again with the updated
            // bounds.
            textView.text = textView.getText()
        }

        private fun hasMaxWidth(): Boolean {
            return this@HtmlImageGetter.maxWidth != Integer.MAX_VALUE
        }

        public override fun onFailure() {
            val textView = this@HtmlImageGetter.textViewRef.get() ?: return
            val drawable = this.loadErrorPlaceholder(textView)
            showDrawable(drawable, textView, true)
        }

        fun showDrawable(drawable: Drawable, textView: TextView, isErrorDrawable: Boolean) {
            if (this.hasMaxWidth()) {
                this.applyDrawable(drawable, textView, isErrorDrawable)
            } else {
                // The available width is only known once the text view has been laid out.
                textView.post {
                    this@TextViewTarget.updateMaxWidth(textView)
                    this@TextViewTarget.applyDrawable(drawable, textView, isErrorDrawable)
                }
            }

        }
    }
}
