/*
 * Enumerates the stages of opening an account from a product offer and maps some stages to
 * localized title and button text.
 */
package app.offers

import android.content.res.Resources
import au.com.afg.offers.R

enum class OfferCreationStage {

    /* Offer Select Stage */
    SELECT_PRODUCT_OFFER,

    /* Offer Creation Failure Stage */
    PRODUCT_OFFER_FETCH_FAILED,

    /* Offer Confirm Stage */
    CONFIRM_ACCOUNT_CREATION,
    CREATION_FAILED,

    /* Offer Success Stage */
    CREATION_ACCEPTED,
    CREATION_PENDING_APPROVAL,
    CREATION_SUCCESSFUL,
    ALERT_SUCCESS;

    /**
     * Only SELECT_PRODUCT_OFFER and CONFIRM_ACCOUNT_CREATION have a title, and every other stage
     * returns an empty string.
     */
    fun getTitleText(resources: Resources) = when (this) {
        SELECT_PRODUCT_OFFER -> resources.getString(R.string.offers_title_open_account)
        CONFIRM_ACCOUNT_CREATION -> resources.getString(R.string.offers_title_confirm_account)
        else -> ""
    }

    /**
     * Only CONFIRM_ACCOUNT_CREATION has a button label, and all other stages return an empty
     * string.
     */
    fun getActionLabel(resources: Resources) = when (this) {
        CONFIRM_ACCOUNT_CREATION -> resources.getString(R.string.confirm_btn_action)
        else -> ""
    }
}
