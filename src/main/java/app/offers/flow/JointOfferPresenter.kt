/*
 * Presents a joint-account card: on attach it reads the current offer data and shows the product
 * name, the account type "Joint" and a days-remaining expiry, while submit just forwards the
 * confirm click to the view.
 */
package app.offers.flow

import app.offers.AccountCardView
import app.reactive.requireValue
import app.time.TimeSource
import app.util.FormatUtils
import au.com.valrevan.repository.offers.model.OfferData
import reactive.subject.BehaviorSubject

internal class JointOfferPresenter(private val data: BehaviorSubject<OfferData>, private val kronosRepository: TimeSource): ConfirmationPresenter() {
    /**
     * Passed to the formatter as a lambda, so the remaining days are based on this time source.
     */
    private fun getKronosTime() = kronosRepository.nowMillis()

    override fun submit() {
        view?.onConfirmClicked()
    }

    override fun onAttach(view: AccountCardView) {
        super.onAttach(view)
        val offerData = data.requireValue()

        // fall back to 90 days when no expiry is given
        val expiryInDays = offerData.newAccountStatus?.expiryInDays ?: 90
        // A missing product name is shown as an empty string.
        val state = AccountCardView.UiState(
                offerData.selectedOffer?.headline?.productName ?: "",
                accountType = "Joint",
                expiry = FormatUtils.formatDaysRemaining(expiryInDays) { getKronosTime() }
        )

        view.showAccountCard(state)
    }

    companion object {
    }
}
