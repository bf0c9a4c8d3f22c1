/*
 * Turns a bottom sheet model into a displayable list item and, for account menu entries, into the
 * Intent that opens their screen. The extension function does the item mapping, and the object
 * wraps it for call sites that prefer a named mapper.
 */
package app.sheet.mapping

import android.content.Intent
import android.view.Gravity
import app.navigation.IntentFactory
import au.com.valrevan.dashboard.model.sheet.EditAccountGroupNamesSheetModel
import au.com.valrevan.dashboard.model.sheet.EditAccountNamesSheetModel
import au.com.valrevan.dashboard.model.sheet.SelectQuickAccountsSheetModel
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.widget.bottomsheet.BaseBottomSheetItem

/**
 * The item's gravity comes from the argument, defaulting to START, and its id comes from itemId;
 * title, icon and colour come from the model.
 */
fun BottomSheetItemModel.toBottomSheetItem(itemId: Int, gravity: Int = Gravity.START): BaseItem<*, *> =
    BaseBottomSheetItem(
        sheetId = itemId,
        title = titleId,
        icon = imageId,
        titleString = title,
        textColor = color,
        gravity = gravity
    )

/**
 * Call form of the mapping above for callers that name the mapper.
 */
object BottomSheetItemMapper {
    fun toBottomSheetItem(model: BottomSheetItemModel, itemId: Int, gravity: Int = Gravity.START): BaseItem<*, *> =
        model.toBottomSheetItem(itemId, gravity)

    /**
     * The screen an account menu entry opens; null for an entry the dashboard handles itself.
     */
    fun toIntent(model: BottomSheetItemModel, intentFactory: IntentFactory): Intent? = when (model) {
        is EditAccountNamesSheetModel -> intentFactory.createEditAccountNamesIntent()
        is EditAccountGroupNamesSheetModel -> intentFactory.createAccountsGroupingIntent()
        is SelectQuickAccountsSheetModel -> intentFactory.createSelectQuickBalanceIntent()
        else -> null
    }
}
