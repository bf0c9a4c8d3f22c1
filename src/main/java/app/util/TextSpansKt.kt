/*
 * Builds styled, clickable text with Android spans: a tinted icon appended as a tappable image, a
 * run of text in a given text appearance, and a phrase drawn as a coloured link. Each span covers
 * exactly the characters it styles and uses SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at its
 * edges doesn't take on the style.
 */
package app.util

import android.content.Context
import android.graphics.Point
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes

fun TextView.appendClickableIcon(@DrawableRes iconRes: Int, @ColorRes colorRes: Int, onClick: (Point) -> Unit) {
    val spannable = (text as? Spannable) ?: SpannableString.valueOf(text)
    // Two spaces are appended: the first separates the icon from the text, and the last becomes
    // the placeholder the image replaces.
    val spannableText = SpannableStringBuilder(spannable)
        .append("  ")
    (this.context.getTintedDrawable(iconRes, colorRes))
        ?.let {
            // The image and click spans sit on the final space only. If the drawable can't be
            // loaded, no spans are set, but setText still adds the two spaces.
            spannableText.setSpan(ImageSpan(it), spannableText.length - 1, spannableText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableText.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onClick.invoke(((widget as TextView).getClickableSpanPoint(this)))
                }
            }, spannableText.length - 1, spannableText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    this.setText(spannableText)
}

fun SpannableStringBuilder.appendTextAppearance(context: Context, textToAppend: CharSequence, @StyleRes appearanceStyler: Int): SpannableStringBuilder {
    if (textToAppend.isNotEmpty()) {
        // start is read before appending, so the span covers only the new text and leaves earlier
        // content unstyled.
        val start = this.length
        append(textToAppend)
        setSpan(
                TextAppearanceSpan(context, appearanceStyler),
                start,
                start + textToAppend.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    return this
}

/**
 * Makes the last occurrence of [phrase] in [text] clickable, drawn in [color] without underline.
 */
fun clickablePhrase(
        text: String,
        phrase: String,
        @ColorInt color: Int,
        listener: View.OnClickListener) : SpannableString {

    val clickableSpan = object : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            ds.color = color
            ds.isUnderlineText = false
        }

        override fun onClick(view: View) {
            listener.onClick(view)
        }
    }

    val spannable = SpannableString(text)
    // lastIndexOf picks the final match. For text "Read terms and terms" and phrase "terms", start
    // is 15 and the span covers 15 to 20.
    val start = text.lastIndexOf(phrase)
    spannable.setSpan(clickableSpan, start, start + phrase.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return spannable
}
