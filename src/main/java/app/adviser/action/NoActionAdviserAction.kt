package app.adviser.action

import app.sheet.mapping.BottomSheetItemModel
import au.com.afg.R

/**
 * Same styling as the other adviser actions; only the label resource differs.
 */
class NoActionAdviserAction : BottomSheetItemModel(
    identifierResId = R.string.no_action_adviser,
    iconScaleType = 1,
    colorRes = R.color.generic_action,
    iconsByTag = true
)
