/*
 * Maps each account kind to a fixed drawable resource id. The ids are read as properties of a
 * singleton object, so every caller gets the same values.
 */
package accounts.resources

import androidx.annotation.DrawableRes
import au.com.afg.R

/**
 * The icon of each kind of account, as a drawable resource id.
 */
object AccountTypeResources {
    @DrawableRes val savings: Int = R.drawable.ic_savings_product
    @DrawableRes val creditCard: Int = R.drawable.ic_one_ui_cards_24
    @DrawableRes val mortgage: Int = R.drawable.ic_one_ui_category_home_loan_32
    @DrawableRes val transaction: Int = R.drawable.ic_product_transaction
    @DrawableRes val carLoan: Int = R.drawable.ic_mq_icon_category_transportation_auto_payments_32
    @DrawableRes val cma: Int = R.drawable.ic_product_offer_cma
    @DrawableRes val wealth: Int = R.drawable.external_asset_investment
    @DrawableRes val termDeposit: Int = R.drawable.ic_product_term_deposit
    /**
     * mot resolves to the same drawable as termDeposit, so the two kinds show one icon.
     */
    @DrawableRes val mot: Int = R.drawable.ic_product_term_deposit
}
