/*
 * Bottom-sheet item for the no-action adviser entry, with the generic action colour and a divider.
 */
package app.adviser.action

import app.sheet.mapping.BottomSheetItemModel
import au.com.afg.R

class NoActionAdviserAction : BottomSheetItemModel(
    titleId = R.string.no_action_adviser,
    gravity = 1,
    color = R.color.generic_action,
    showDivider = true
)
