package au.com.valrevan.repository.offers.model

import au.com.valrevan.repository.accounts.model.Account
import java.io.Serializable

/**
 * Everything the offer flow gathers on its way to opening a product: the chosen offer and the offer
 * list it came from, the accounts it links or clones, the tax file number details of the user and
 * of a joint holder, and the status of the account once the open request is answered.
 */
data class OfferData(
    val assetId: String? = null,
    val mortgageAccountResourceId: String? = null,
    val selectedOffer: ProductOffer? = null,
    val productOffersListModel: ProductOfferListModel? = null,
    val accountData: AccountData? = null,
    val userTfn: TfnData? = null,
    val jointTfn: TfnData? = null,
    val newAccountStatus: AccountStatus? = null,
    val offerCreationAttempted: Boolean? = null,
    val statusFailed: Boolean? = null,
    val statusSuccess: Boolean? = null,
    val statusAccepted: Boolean? = null,
    val statusPendingApproval: Boolean? = null
) : Serializable {

    /**
     * Which account the offer is opened as: single or joint, the account it is cloned from or
     * linked to, the joint holder, and what the user may choose between.
     */
    data class AccountData(
        val isSingleAccount: Boolean,
        val needsCloneAccount: Boolean,
        val needsJointAccountHolder: Boolean,
        val defaultSingleAccount: Account? = null,
        val defaultJointAccount: Account? = null,
        val cloneAccount: Account? = null,
        val canOpenSingleAccount: Boolean = false,
        val canOpenJointAccount: Boolean = false,
        val areMultipleSingleAccounts: Boolean = false,
        val areMultipleJointAccounts: Boolean = false,
        val jointHolder: JointAccountHolder? = null
    ) : Serializable

    /**
     * What the bank knows of one applicant's tax file number and what the user entered for it.
     */
    data class TfnData(
        val tfnProvided: Boolean,
        val updateRequired: Boolean,
        val tfnRequired: Boolean,
        val tfnChangeRequired: Boolean,
        val userInput: TfnUserInput? = null
    ) : Serializable {
        /** The bank already holds the number. */
        val supplied: Boolean
            get() = tfnProvided

        /** The user may change what is sent. */
        val canEdit: Boolean
            get() = updateRequired

        /** Without a number on file the user may choose to give no details. */
        val canChooseNoTfnDetails: Boolean
            get() = tfnRequired

        /** Without a number on file the user may enter one. */
        val canInputTfnNumber: Boolean
            get() = tfnRequired
    }

    /**
     * The user's answer: no details, a number, or the index of an exemption.
     */
    data class TfnUserInput(
        val noDetails: Boolean,
        val tfn: String? = null,
        val exemption: Int? = null
    ) : Serializable

    /**
     * The opened account as the open request answered it.
     */
    data class AccountStatus(
        val status: String,
        val accountNumber: String?,
        val accountName: String? = null,
        val productId: String?,
        val productName: String?,
        val resourceId: String?,
        val channelId: String? = null,
        val bsb: String? = null,
        val isNtb: Boolean = false,
        val expiryInDays: Int? = null
    ) : Serializable
}
