/*
 * Holds the display data for one bottom sheet entry; the class is open so specific sheet models
 * can subclass it and BottomSheetItemMapper.toIntent can match on them.
 */
package app.sheet.mapping

import android.view.Gravity
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

open class BottomSheetItemModel(
    @StringRes val titleId: Int? = null,
    val title: String? = null,
    val subTitle: String? = null,
    @DrawableRes val imageId: Int? = null,
    val gravity: Int = Gravity.START,
    @ColorRes val color: Int? = null,
    val showDivider: Boolean = false,
    val type: Int = 0,
    val enabled: Boolean = true
)
