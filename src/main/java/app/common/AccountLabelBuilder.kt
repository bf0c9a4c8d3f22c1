/*
 * Builds Spannable labels that show a placeholder image when the text part is missing. Each
 * builder loads the placeholder drawable, sizes it to a square from a dimension resource and wraps
 * it in an ImageSpan. If the drawable cannot be loaded, the result falls back to plain text.
 */
package app.common

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import androidx.core.content.ContextCompat
import common.resources.Dimen
import drawables.DrawableResources

object AccountLabelBuilder {

    fun buildLabel(context: Context, label: String?): Spannable =
            label?.let { SpannableStringBuilder(it) } ?: ContextCompat.getDrawable(context, DrawableResources.labelPlaceholder)?.let {
                val indent = context.resources.getDimensionPixelOffset(Dimen.labelPlaceholderSize)
                // Without bounds the drawable has zero size and the ImageSpan would show nothing.
                // Both sides use the same pixel offset, so the image is square.
                it.setBounds(0, 0, indent, indent)
                it
            }?.let {
                SpannableStringBuilder(" ").apply {
                    setSpan(ImageSpan(it), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                }
            } ?: SpannableStringBuilder("")

    fun buildAccountLabel(context: Context, accountNumber: String, type: String?): Spannable =
            type?.let {
                SpannableStringBuilder("$accountNumber | $type")
            } ?: ContextCompat.getDrawable(context, DrawableResources.labelPlaceholder)?.let {
                val indent = context.resources.getDimensionPixelOffset(Dimen.labelPlaceholderSize)
                it.setBounds(0, 0, indent, indent)
                it
            }?.let {
                val label = "$accountNumber | [image]"
                // For account number "1234" the label is "1234 | [image]", so the span covers
                // indexes 7 to 14 and the token is drawn as the image.
                val imageStartIndex = label.indexOf("[image]")
                SpannableStringBuilder(label).apply {
                    setSpan(ImageSpan(it), imageStartIndex, imageStartIndex + "[image]".length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                }
            } ?: SpannableStringBuilder(accountNumber)
}
