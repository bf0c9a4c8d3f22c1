/*
 * Defines the bottom sheet entry for editing account nicknames, giving its title string and edit
 * icon.
 */
package au.com.valrevan.dashboard.model.sheet

import au.com.afg.R
import app.sheet.mapping.BottomSheetItemModel

class EditAccountNamesSheetModel: BottomSheetItemModel(
    titleId = R.string.dashboard_menu_account_edit_account_nicknames,
    imageId = R.drawable.ic_one_ui_edit_24
)
