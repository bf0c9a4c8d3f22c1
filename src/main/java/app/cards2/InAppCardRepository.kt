/*
 * Declares the contract for in-app card wallet work: reading, refreshing and watching cached
 * cards, provisioning and verifying them, device and wallet checks, and storing verification
 * details, with Rx types for asynchronous results. It also holds helpers that build intent action
 * strings from a package name, and the CardOptions value that this package's card helpers fill and
 * test.
 */
package app.cards2

import android.app.Activity
import au.com.valrevan.repository.cards.model.InAppCard
import au.com.valrevan.repository.cards.model.InAppCardVerificationDetails
import io.reactivex.Completable
import io.reactivex.Observable

interface InAppCardRepository {
    // cards
    fun getCards(): Observable<List<InAppCard>>
    fun getAllCards(): Observable<List<InAppCard>>
    fun getCard(cardId: String): Observable<InAppCard>
    /**
     * Refresh cards cache
     */
    fun refreshCards(): Completable

    fun provisionCard(activity: Activity, card: InAppCard): Completable
    fun pushProvisioning(activity: Activity, card: InAppCard): Completable
    fun addCardToPay(activity: Activity, card: InAppCard): Completable
    fun verifyCard(cardId: String, code: String): Completable;

    // device
    fun isPackageInstalled(packageName: String): Boolean
    fun isWalletAvailable(): Observable<Boolean>
    fun isDeviceSupported(): Boolean

    // converged
    /**
     * For a given Card, returns true if the card is elegible in app and false otherwise
     */
    fun checkCardEligibility(cardId: String): Observable<Boolean>

    /**
     * Changes made to cards in the repository are broadcasted through this observable.
     */
    fun watchCards(): Observable<List<InAppCard>>

    fun getVerificationDetails(): InAppCardVerificationDetails?
    fun setVerificationDetails(inAppCardVerificationDetails: InAppCardVerificationDetails)
    fun clearCache();

    // Objects
    companion object ActionNames {
        /**
         * Appends a fixed suffix to the package name, so com.example gives
         * com.example.ACTIVATE_TOKEN_MASTERCARD_DEBIT.
         */
        fun getActivateTokenAction(packageName: String) =
            "$packageName.ACTIVATE_TOKEN_MASTERCARD_DEBIT"

        fun getA2aAction(packageName: String) = "$packageName.a2a"
    }

    /**
     * Each flag says whether one pairing of network and credit or debit is allowed. All flags
     * default to true when built with no arguments, unlike Default, which has every flag false.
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
         * True only when no kind is allowed, as for Default or for a merge over an empty card
         * list.
         */
        val isNone: Boolean
            get() = !masterCardDebit && !masterCardCredit && !visaDebit && !visaCredit

        override fun toString(): String {
            return "Option(masterCardDebit=$masterCardDebit, masterCardCredit=$masterCardCredit, visaDebit=$visaDebit, visaCredit=$visaCredit)"
        }

        /**
         * Default is the empty starting point for merging, not the constructor's all-true default.
         */
        companion object CardOptionsCompanion {
            val Default: CardOptions = CardOptions(
                masterCardDebit = false,
                masterCardCredit = false,
                visaDebit = false,
                visaCredit = false
            )
        }

    }
}
