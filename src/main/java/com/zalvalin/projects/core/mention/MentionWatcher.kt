/*
 * Styles mentions in edited text. Each non-empty Spannable change is pushed into a subject,
 * debounced by 250 ms on the computation scheduler and handled on the main thread. There, the
 * watcher's earlier spans are removed and MentionParser adds colour and typeface spans again.
 * setHandleOwners supplies the handles to match, and dispose stops the subscription when the
 * watcher is no longer needed.
 */
package com.zalvalin.projects.core.mention

import android.graphics.Typeface
import android.text.Spannable
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import app.text.mention.MentionParser
import app.identity.Handled
import android.text.style.TypefaceSpan
import app.ui.util.TextChangeListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class MentionWatcher(private val mentionColor :Int, private val highlightColor:Int, private val mentionTypeface:Typeface): TextChangeListener() {

    /**
     * Only these private span classes are cleared, so spans that other code puts on the text stay
     * in place.
     */
    private val spanTypes = listOf(ColorSpan::class.java, MentionTypefaceSpan::class.java)

    private val mentionHelper = MentionParser { s, start, score, max ->

        val spannable = s as Spannable
        spannable.setSpan(ColorSpan(highlightColor), start, max, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(ColorSpan(mentionColor), max, score, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(MentionTypefaceSpan(mentionTypeface), start, score, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private val textSubject = PublishSubject.create<CharSequence>()
    private val subscription: Disposable = textSubject
        .debounce(250, TimeUnit.MILLISECONDS, Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { s -> updateSpans(s) }

    private fun clearSpans(text: Spannable) = spanTypes.forEach { text.clearSpans(it) }

    private fun Spannable.clearSpans(type: Class<*>) = getSpans(0, length, type).forEach { removeSpan(it) }

    /**
     * Only the latest text after a 250 ms pause in edits reaches this point, on the main thread.
     */
    private fun updateSpans(text: CharSequence) {

        val spannable = text as Spannable
        clearSpans(spannable)
        mentionHelper.findMentions(spannable)
    }

    fun dispose() = subscription.dispose()


    fun setHandleOwners(handleOwners: List<Handled>) {
        mentionHelper.setHandles(handleOwners)
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        if (text == null || text.isEmpty()) return

        // Text that is not Spannable is dropped, since spans cannot be set on it.
        if (text is Spannable) {
            textSubject.onNext(text)
        }
    }

    /**
     * These subclasses mark the spans this watcher owns, so clearSpans can find them by class.
     */
    private inner class ColorSpan(color:Int): ForegroundColorSpan(color)
    private inner class MentionTypefaceSpan(typeface: Typeface): TypefaceSpan(typeface)

}
