package app.navigation

/**
 * The product pages of the contact screen; passed as a Serializable extra to preselect one.
 */
enum class ProductCategory {
    BANK_ACCOUNT, CREDIT_CARD, HOME_LOAN, WEALTH_PRODUCT
}
