/*
 * Bottom-sheet item for the email-adviser action, with the generic action colour and a divider.
 */
package app.adviser.action

import app.sheet.mapping.BottomSheetItemModel
import au.com.afg.R

class EmailAdviserAction : BottomSheetItemModel(
    titleId = R.string.action_email_adviser,
    gravity = 1,
    color = R.color.generic_action,
    showDivider = true
)
