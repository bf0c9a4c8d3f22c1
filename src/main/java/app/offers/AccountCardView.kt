package app.offers

import au.com.valrevan.mvp.MvpView
import java.io.Serializable

/**
 * Interface for presenting an Account card
 */
interface AccountCardView : MvpView {

    /**
     * Show account card
     */
    fun showAccountCard(accountCard: UiState)

    /**
     * Callback for confirm button clicked
     */
    fun onConfirmClicked()

    /**
     * [Serializable] account card state
     */
    data class UiState(
            val accountName: String,
            val accountType: String,
            val expiry: String
    ) : Serializable
}
