package au.com.valrevan.gcm.model

import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.accounts.model.AccountType
import au.com.valrevan.repository.notification.model.AccountSetting
import au.com.valrevan.repository.notification.model.Category
import au.com.valrevan.repository.notification.model.CategorySetting
import app.text.m_2
import t10.j_2

/*
 * Keeps the accounts whose product type is eligible in one of the categories and whose source is eligible.
 */
fun List<Account>.filterEligible(categories: List<Category>) = run {
    // Eligible products from all categories are pooled first, so an account qualifies if any
    // category lists its product type.
    val eligibleProducts = j_2.G(categories.fold(mutableListOf<String>()) { eligibleProducts, category ->
        eligibleProducts.addAll(category.eligibleProducts)
        eligibleProducts
    })
    filter { account -> eligibleProducts.contains(account.getProductType()) && account.hasEligibleSource() }
}

/**
 * Cash accounts from the core source get their own type, core_cash, and this check runs before the
 * offset rule.
 */
private fun Account.getProductType(): String =
    if (product.productType == "cash" && source == "core") {
        "core_cash"
    } else {
        // Offset accounts map to offset whatever their product type. Any other account must have a
        // productType, or the !! throws.
        when (accountTypeEnum) {
            AccountType.OFFSET -> "offset"
            else -> product.productType!!
        }
    }

private fun Account.hasEligibleSource() = !(source?.let { m_2.n(it, "mortgages", true) } ?: false)

/*
 * Keeps, for each account setting, only the category settings whose category is eligible for the account's product type.
 */
fun List<AccountSetting>.filterEligible(
    accounts: List<Account>,
    categories: List<Category>
) = map { accountSetting ->
    val account = accounts.find { account -> accountSetting.accountId == account.id }
    // A setting whose account is not found gets a null product type.
    val productType = account?.getProductType()
    val eligibleCategorySettings = accountSetting.categories.filter { categorySetting: CategorySetting ->
        categories.find { it.id == categorySetting.category }?.let {
            // A category setting is dropped if its category is unknown or has no eligibleProducts.
            it.eligibleProducts?.contains(productType)
        } ?: false
    }
    accountSetting.copy(categories = eligibleCategorySettings)
}
