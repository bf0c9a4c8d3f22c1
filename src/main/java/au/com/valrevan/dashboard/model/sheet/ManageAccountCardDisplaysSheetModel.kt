/*
 * Defines the bottom sheet entry for managing card account displays, supplying its title string
 * and icon.
 */
package au.com.valrevan.dashboard.model.sheet

import au.com.afg.R
import app.sheet.mapping.BottomSheetItemModel

class ManageAccountCardDisplaysSheetModel : BottomSheetItemModel(
    titleId = R.string.dashboard_menu_account_manage_card_account_displays,
    imageId = R.drawable.ic_manage_account
)
