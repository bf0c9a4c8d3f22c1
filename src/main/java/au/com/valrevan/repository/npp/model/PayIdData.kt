package au.com.valrevan.repository.npp.model

/**
 * The customer's PayIDs, sorted for display, with the names they may register and any error of the last load.
 */
data class PayIdData(
    val payIdAccounts: List<PayIdAccountData>,
    val loaded: Boolean = false,
    val existingPayIdNames: List<String>?,
    val error: Throwable? = null,
    val isTooManyRequestError: Boolean = false,
    val canAddPayId: Boolean,
    val hasEligibleAccounts: Boolean?
)
