/*
 * Defines the bottom sheet entry for managing the quick view, supplying its title string and eye
 * icon.
 */
package au.com.valrevan.dashboard.model.sheet

import au.com.afg.R
import app.sheet.mapping.BottomSheetItemModel

class SelectQuickAccountsSheetModel : BottomSheetItemModel(
    titleId = R.string.dashboard_menu_account_manage_quick_view,
    imageId = R.drawable.ic_one_ui_eye_24
)
