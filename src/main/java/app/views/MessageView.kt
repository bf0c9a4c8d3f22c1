/*
 * Extends BaseAccountView with text, label and selectable-item callbacks. It also implements
 * UrlClickSpan.OnUrlClickListener, so the same view handles clicks on URL spans.
 */
package app.views

import android.text.SpannableString
import app.sheet.mapping.BottomSheetItemModel
import app.text.span.UrlClickSpan

interface MessageView : BaseAccountView, UrlClickSpan.OnUrlClickListener {
  fun showPromptText(description: String?)
  fun showLabel(label: String?)
  fun showCaption(caption: String?)
  fun showSelectableItems(items: ArrayList<BottomSheetItemModel>, selection: String)
  fun showDescription(description: String)
  fun showStyledText(s: SpannableString)
}
