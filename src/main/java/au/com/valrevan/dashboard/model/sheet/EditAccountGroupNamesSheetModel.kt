/*
 * Defines the bottom sheet entry for managing account groups, giving its title string and plus
 * icon.
 */
package au.com.valrevan.dashboard.model.sheet

import au.com.afg.R
import app.sheet.mapping.BottomSheetItemModel

class EditAccountGroupNamesSheetModel: BottomSheetItemModel(
    titleId = R.string.dashboard_menu_account_manage_account_groups,
    imageId = R.drawable.ic_one_ui_plus_24
)
