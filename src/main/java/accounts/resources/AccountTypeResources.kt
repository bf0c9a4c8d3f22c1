package accounts.resources

import au.com.afg.R

object AccountTypeResources {
    val savings = R.drawable.ic_product_offer_saving
    val creditCard = R.drawable.card_generic_credit
    val mortgage = R.drawable.ic_one_ui_category_home_loan_32
    val transaction = R.drawable.ic_product_transaction
    val carLoan = R.drawable.external_asset_loan
    val cma = R.drawable.ic_product_offer_cma
    val wealth = R.drawable.ic_one_ui_category_investment_default_32
    val termDeposit = R.drawable.ic_product_term_deposit
    val mot = R.drawable.ic_one_ui_category_general_cash_32
}
