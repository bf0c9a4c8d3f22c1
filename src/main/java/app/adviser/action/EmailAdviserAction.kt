package app.adviser.action

import app.sheet.mapping.BottomSheetItemModel
import au.com.afg.R

/**
 * Bottom sheet entry for emailing the adviser, styled like the call action.
 */
class EmailAdviserAction : BottomSheetItemModel(
    identifierResId = R.string.action_email_adviser,
    iconScaleType = 1,
    colorRes = R.color.generic_action,
    iconsByTag = true
)
