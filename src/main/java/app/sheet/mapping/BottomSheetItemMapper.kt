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
        id = itemId,
        headerId = titleId,
        imageRes = imageId,
        titleText = title,
        headerColor = color,
        gravity = gravity
    )
