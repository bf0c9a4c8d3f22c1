/*
 * Renders a text model item as a TextView whose text is rebuilt with highlight spans each time the
 * item's span list LiveData emits. Each SpanItem is converted by toKeyWordsSpanObject into a
 * TextSpanItem, either a clickable link span that dispatches a resolved ClickAction or a word
 * appearance span, and SpanHighlighter applies them to the item's text.
 */
package au.com.valrevan.modelitem.renderer

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import au.com.valrevan.modelitem.RichTextModelItem
import au.com.valrevan.modelitem.RichTextModelItem.ClickableSpanItem
import au.com.valrevan.modelitem.RichTextModelItem.ClickableSpanItem.ClickAction
import au.com.valrevan.modelitem.RichTextModelItem.SpanItem
import au.com.valrevan.modelitem.RichTextModelItem.TextStyleSpanItem
import au.com.valrevan.modelitem.core.ModelItemRendererProvider
import au.com.valrevan.modelitem.core.resolveResourceId
import app.intent.dialFromContext
import app.intent.openLinkFromContext
import app.intent.sendEmail
import app.text.span.LinkClickSpan
import app.text.span.SpanHighlighter
import app.text.span.TextSpanItem
import app.text.span.WordAppearanceSpan

/**
 * A ModelItem renderer that will create TextView with text and spannable spans.
 */
class RichTextModelItemRenderer(
  val richTextModelItem: RichTextModelItem,
  modelItemRendererProvider: ModelItemRendererProvider
) : TextModelItemRenderer(richTextModelItem, modelItemRendererProvider) {

  override fun bind(v: View) {
    super.bind(v)
    val textView = v as TextView
    // Without LinkMovementMethod the TextView does not pass touches to clickable spans, so link
    // clicks would never fire.
    textView.movementMethod = LinkMovementMethod.getInstance()
    observe(richTextModelItem.spannableItemsLiveData) { spannableObjects ->
      val mySpanObjects = spannableObjects.mapNotNull {
        // Items of any type other than the two handled ones map to null and are dropped by
        // mapNotNull.
        toKeyWordsSpanObject(it)
      }
      // This replaces the text set by the base bind, and it reads the item's text field rather
      // than the text LiveData.
      textView.text = SpanHighlighter.highlight(modelItem.text.toString(), mySpanObjects)
    }
  }

  protected fun toKeyWordsSpanObject(item: SpanItem): TextSpanItem? {

    return when (item) {
      is ClickableSpanItem -> {
        val color: Int? = item.colorRes?.let {
          ContextCompat.getColor(modelItemRendererProvider.layoutInflater.context, it)
        }
        LinkClickSpan(color = color, word = item.keywords, onClickTextSpan = LinkClickSpan.OnLinkClickListener { clickedText ->
          val action = item.onClickTextListener.resolveAction(clickedText)
          when (action) {
            is ClickAction.NoAction -> {
              //no-op
            }
            is ClickAction.OpenWebsite -> {
              context.openLinkFromContext(action.url)
            }
            is ClickAction.SendEmail -> {
              context.sendEmail(action.emailAddress!!)
            }
            is ClickAction.PhoneCall -> {
              context.dialFromContext(action.phoneNumber!!)
            }
          }
        }, underline = item.isUnderline)
      }

      is TextStyleSpanItem -> {
        WordAppearanceSpan(
          context = modelItemRendererProvider.layoutInflater.context,
          appearance = item.textStyle.resolveResourceId(context),
          words = item.keywords
        )
      }

      else -> null
    }
  }
}
