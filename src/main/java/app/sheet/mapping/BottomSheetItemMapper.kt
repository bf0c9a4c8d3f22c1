package app.sheet.mapping

import android.view.Gravity
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.widget.bottomsheet.BaseBottomSheetItem

/**
 * The item's gravity comes from the gravity argument, which defaults to START. titleId and color
 * become the header.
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
}
