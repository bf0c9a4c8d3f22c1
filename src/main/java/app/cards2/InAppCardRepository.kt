package app.cards2

import android.app.Activity
import au.com.valrevan.repository.cards.model.InAppCard
import au.com.valrevan.repository.cards.model.InAppCardVerificationDetails
import p00.b_2
import p00.o_2

interface InAppCardRepository {
    // cards
    fun getCards(): o_2<List<InAppCard>>
    fun getAllCards(): o_2<List<InAppCard>>
    fun getCard(cardId: String): o_2<InAppCard?>
    /**
     * Refresh cards cache
     */
    fun refreshCards(): b_2

    fun provisionCard(activity: Activity, card: InAppCard): b_2
    fun pushProvisioning(activity: Activity, card: InAppCard): b_2
    fun addCardToPay(activity: Activity, card: InAppCard): b_2
    fun verifyCard(cardId: String, code: String): b_2;

    // device
    fun isPackageInstalled(packageName: String): Boolean
    fun isWalletAvailable(): o_2<Boolean>
    fun isDeviceSupported(): Boolean

    // converged
    /**
     * For a given Card, returns true if the card is elegible in app and false otherwise
     */
    fun checkCardEligibility(cardId: String): o_2<Boolean>

    /**
     * Changes made to cards in the repository are broadcasted through this observable.
     */
    fun watchCards(): o_2<List<InAppCard>>

    fun getVerificationDetails(): InAppCardVerificationDetails
    fun setVerificationDetails(inAppCardVerificationDetails: InAppCardVerificationDetails)
    fun clearCache();

    // Objects
    companion object ActionNames {
        /**
         * Action names are the package name plus a suffix, e.g. "com.example" gives
         * "com.example.ACTIVATE_TOKEN_MASTERCARD_DEBIT".
         */
        fun getActivateTokenAction(packageName: String) =
            "$packageName.ACTIVATE_TOKEN_MASTERCARD_DEBIT"

        fun getA2aAction(packageName: String) = "$packageName.a2a"
    }

    /**
     * The constructor defaults enable all four network/type combinations, while Default below
     * disables all four. CardOptions() and CardOptions.Default are therefore opposites.
     */
    data class CardOptions(
        private val masterCardDebit: Boolean = true,
        private val masterCardCredit: Boolean = true,
        private val visaDebit: Boolean = true,
        private val visaCredit: Boolean = true,
    ) {
        val isMasterCardCredit: Boolean
            get() = masterCardCredit
        val isMasterCardDebit: Boolean
            get() = masterCardDebit
        val isVisaCredit: Boolean
            get() = visaCredit
        val isVisaDebit: Boolean
            get() = visaDebit

        /**
         * True only when every combination is disabled, as in Default.
         */
        val isNone: Boolean
            get() = !masterCardDebit && !masterCardCredit && !visaDebit && !visaCredit

        /**
         * The output is labelled "Option(...)" rather than with the class name. Field order
         * follows the constructor.
         */
        override fun toString(): String {
            return "Option(masterCardDebit=$masterCardDebit, masterCardCredit=$masterCardCredit, visaDebit=$visaDebit, visaCredit=$visaCredit)"
        }

        companion object CardOptionsCompanion {
            /**
             * Start value for mergeCardOptions. With nothing enabled, each card OR-ed in adds only
             * its own combination, and an empty list stays isNone.
             */
            val Default: CardOptions = CardOptions(
                masterCardDebit = false,
                masterCardCredit = false,
                visaDebit = false,
                visaCredit = false
            )
        }

    }
}
