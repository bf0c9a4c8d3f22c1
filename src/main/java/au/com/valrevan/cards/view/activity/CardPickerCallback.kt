/*
 * Bottom-sheet listener that dismisses the sheet on selection and passes the card at the chosen
 * position in the same list to the activity's presenter.
 */
package au.com.valrevan.cards.view.activity

import au.com.valrevan.repository.cards.model.InAppCard
import bottomsheet.BottomSheetHelper
import bottomsheet.DefaultDashboardListener

class CardPickerCallback(private val sheet: BottomSheetHelper,
                         private val activity: AddToAndroidPayTransparentActivity,
                         private val list: List<InAppCard>) : DefaultDashboardListener() {

    override fun onItemSelected(position: Int) {
        sheet.dismiss()
        activity.presenter.onCardSelected(list[position])
    }
}
