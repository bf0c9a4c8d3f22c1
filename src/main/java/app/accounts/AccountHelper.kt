/*
 * Derives display text, totals and classifications for accounts from their type and position. Most
 * methods branch on the account's type enum to choose which position figure counts.
 * getAvailableFunds holds that per-type choice, and calculateNetPosition, sumBalances and
 * getDisplaySubtitle build on it, while formatBalance picks its own figure.
 * mapProductToAccountType turns a product's type string into that enum, and groupAccounts uses
 * AccountGroup to order accounts by group name. The object keeps no state besides one constant, so
 * its methods can be called in any order.
 */
package app.accounts

import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.accounts.model.AccountHolder
import au.com.valrevan.repository.accounts.model.AccountList
import au.com.valrevan.repository.accounts.model.AccountType
import au.com.valrevan.repository.accounts.model.NetPosition
import au.com.valrevan.repository.accounts.model.Product
import au.com.valrevan.repository.cards.model.Borrower
import app.util.FormatUtils
import java.math.BigDecimal
import java.math.BigDecimal.ZERO

object AccountHelper {

    /**
     * Lower-case suffix that isBellDirect matches against descriptions, ignoring case.
     */
    private val bellDirect = "bell direct"

    @JvmStatic
    fun calculateNetPosition(accounts: List<Account>): NetPosition {
        var assets = ZERO
        var liabilities = ZERO
        // Counts accounts whose figure is null; those accounts add nothing to either sum.
        var unavailable = 0
        for (account in accounts) {
            // Each branch yields a signed figure: a credit card balance of 500 becomes -500 and
            // goes to liabilities, while a mortgage balance is used as it is.
            val balance =
                when (account.accountTypeEnum) {

                    AccountType.MORTGAGE -> account.position?.balance
                    // For car loans getAvailableFunds returns the raw position balance, so this
                    // branch gives the same figure as the mortgage case.
                    AccountType.CAR_LOAN -> getAvailableFunds(account)
                    AccountType.CREDIT_CARD -> account.position?.balance?.negate()
                    AccountType.BOS,
                    AccountType.SAVINGS,
                    AccountType.TRANSACTION,
                    AccountType.CMA,
                    AccountType.TERM_DEPOSIT,
                    AccountType.WEALTH,
                    AccountType.WEALTH_VISION_TRADING,
                    AccountType.WEALTH_WRAP,
                    AccountType.OFFSET,
                    AccountType.MOT -> getAvailableFunds(account)
                }

            if (balance != null) {
                // Zero counts as an asset. Example: figures 1000, -500 and 0 give assets 1000,
                // liabilities -500 and total 500, because liabilities stay negative and are added.
                if (balance.compareTo(ZERO) >= 0) {
                    assets = assets.add(balance)
                } else {
                    liabilities = liabilities.add(balance)
                }
            } else {
                unavailable++
            }
        }

        val total = assets.add(liabilities)
        return NetPosition(total, assets, liabilities, unavailable)
    }

    @JvmStatic
    fun countQuickBalanceAccounts(accounts: AccountList?): Int {
        // A null or empty list gives 0 without reading the all property.
        return if (accounts == null || accounts.size() == 0) {
            0
        } else accounts.all.count { it.isShowInQuickBalance }
    }

    @JvmStatic
    fun getAccountKey(account: Account): String {
        // Throws NullPointerException when the account number is null, because of the !!
        // assertion.
        return formatAccountKey(account.bsb, account.accountNumber!!, account.accountTypeEnum)
    }

    @JvmStatic
    fun formatAccountKey(bsb: String?, accountNumber: String, accountType: AccountType) =
        AccountFormatter.formatAccountLabel(bsb, accountNumber, accountType)

    @JvmStatic
    fun formatBalance(account: Account): String? {

        // Credit cards go through FormatUtils.formatBalance, while the other types use
        // formatCurrency; term deposits and wealth accounts show availableBalance instead of
        // balance. Each branch returns null when the position or its chosen figure is null.
        return when (account.accountTypeEnum) {
            AccountType.CREDIT_CARD -> {
                account.position?.balance?.let { FormatUtils.formatBalance(it) }
            }
            AccountType.MORTGAGE,
            AccountType.CAR_LOAN,
            AccountType.BOS,
            AccountType.SAVINGS,
            AccountType.TRANSACTION,
            AccountType.CMA -> {
                account.position?.balance?.let { FormatUtils.formatCurrency(it) }
            }
            AccountType.TERM_DEPOSIT,
            AccountType.WEALTH,
            AccountType.WEALTH_VISION_TRADING,
            AccountType.WEALTH_WRAP
            -> account.position?.availableBalance?.let { FormatUtils.formatCurrency(it) }

            AccountType.OFFSET -> {
                // Within OFFSET the raw accountType string decides the figure: balance for exactly
                // "mortgage", availableRedraw for anything else.
                if (account.accountType == "mortgage") {
                    account.position?.balance?.let { FormatUtils.formatCurrency(it) }
                } else {
                    account.position?.availableRedraw?.let { FormatUtils.formatCurrency(it) }
                }
            }

            AccountType.MOT -> {
                account.position?.balance?.let { FormatUtils.formatCurrency(it) }
            }
        }
    }

    /**
     * Maps the product object into an AccountType object using the product type: core_cash / cash ->
     * CMA, credit_card -> CREDIT_CARD, mortgage -> MORTGAGE (or OFFSET), bsa -> BOS, mot -> MOT,
     * core_car_loan -> CAR_LOAN, term_deposit -> TERM_DEPOSIT, savings -> SAVINGS,
     * transaction -> TRANSACTION, pension / super / investment -> a wealth type chosen by product key
     *
     * @param includePaidOffMortgage Set to true to map mortgage products to
     *                               OFFSET AccountType
     * @return AccountType for product
     * @throws IllegalArgumentException if productType is null or not recognized
     */
    @JvmStatic
    fun mapProductToAccountType(product: Product, includePaidOffMortgage: Boolean): AccountType {
        // A null product type fails here with IllegalArgumentException before the when runs.
        val productType = requireNotNull(product.productType) { "productType can not be null" }
        // Matching is exact and case-sensitive, so a value such as "Cash" reaches the else branch
        // and throws. includePaidOffMortgage changes the result only for "mortgage".
        return when (productType) {
            "core_cash",
            "cash" -> AccountType.CMA

            "credit_card" -> AccountType.CREDIT_CARD

            "mortgage" ->
                if (includePaidOffMortgage) {
                    AccountType.OFFSET
                } else {
                    AccountType.MORTGAGE
                }

            "bsa" -> AccountType.BOS

            "mot" -> AccountType.MOT

            "term_deposit" -> AccountType.TERM_DEPOSIT

            "core_car_loan" -> AccountType.CAR_LOAN

            "savings" -> AccountType.SAVINGS

            "transaction" -> AccountType.TRANSACTION

            "pension",
            "super",
            "investment" -> accountTypeForProductKey(product.productKey)

            else -> throw IllegalArgumentException("productType: $productType  does not exist")
        }
    }

    // Maps a wealth product key to its account type; WEALTH when the key is null or not listed
    private fun accountTypeForProductKey(adviserCode: String?): AccountType {
        if (adviserCode == null) {
            return AccountType.WEALTH
        }
        // Keys are compared as exact strings, so a lower-case key falls through to WEALTH.
        return when (adviserCode) {
            "VT" -> AccountType.WEALTH_VISION_TRADING
            "AN", "AP", "IA", "IW", "IC", "ID", "IL", "IM", "IN", "PC", "PD", "PL", "PM",
                "SA", "SC", "SD", "SL", "SM", "SN", "SP",
                "TA", "VC", "VN" -> AccountType.WEALTH_WRAP
            else -> AccountType.WEALTH
        }
    }

    @JvmStatic
    fun getGroupNameOrDefault(account: Account?, forInvestmentAccounts: Boolean = false): String {
        // A null account yields an empty string through orEmpty, not a default name. An account
        // with a missing or empty group position name gets "Accounts" or "Bank accounts",
        // depending on forInvestmentAccounts.
        return account?.let {
            val groupName = account.groupPosition?.groupName.orEmpty()
            when {
                groupName.isNotEmpty() -> groupName
                forInvestmentAccounts -> "Accounts"
                else -> "Bank accounts"
            }
        }.orEmpty()
    }

    @JvmStatic
    fun getDisplaySubtitle(account: Account, lockerPrefix: String? = null): String? {
        // Branch order matters: a mortgage in arrears shows the arrears text before any funds
        // check, and car loans get no subtitle. Every other account shows getAvailableFunds
        // formatted with lockerPrefix, or null when that figure is null.
        return when {
            account.accountTypeEnum == AccountType.MORTGAGE && account.isInArrears -> {
                "In arrears"
            }
            account.isCarLoanAccount -> {
                null
            }
            else -> {
                getAvailableFunds(account)?.let { FormatUtils.formatCurrencyWithSuffix(it, lockerPrefix) }
            }
        }
    }

    @JvmStatic
    fun getDisplayValue(account: Account): String? {
        // Credit cards, mortgages and car loans show formatBalance; every other type shows
        // getDisplaySubtitle with no lockerPrefix, so the mortgage arrears branch there cannot
        // match.
        return when (account.accountTypeEnum) {
            AccountType.CREDIT_CARD,
            AccountType.MORTGAGE,
            AccountType.CAR_LOAN -> formatBalance(account)
            else -> getDisplaySubtitle(account)
        }
    }

    @JvmStatic
    fun getAvailableFunds(account: Account): BigDecimal? {
        // Without a position no type has a figure, so null is returned for all of them.
        val position = account.position ?: return null

        return when (account.accountTypeEnum) {
            AccountType.CREDIT_CARD -> position.availableFunds
            AccountType.MORTGAGE,
            AccountType.OFFSET -> position.availableRedraw
            AccountType.BOS,
            AccountType.SAVINGS,
            AccountType.TRANSACTION,
            AccountType.CMA,
            AccountType.TERM_DEPOSIT -> position.availableBalance
            AccountType.MOT,
            AccountType.CAR_LOAN -> position.balance
            AccountType.WEALTH,
            AccountType.WEALTH_VISION_TRADING,
            AccountType.WEALTH_WRAP ->
                if (account.includeCashBalance) {
                    position.netPortfolioValue
                } else {
                    position.balanceWithoutCash
                }
        }
    }

    @JvmStatic
    fun formatAccountHolders(accountHolders: List<AccountHolder>): String {
        // Each holder is prefixed with a newline and newlines are trimmed from both ends at the
        // end. Two holders give "A\nB", an empty list gives an empty string, and a trailing holder
        // that formats to empty leaves no stray newline.
        val builder = StringBuilder()
        accountHolders.forEach { accountHolder ->
            builder.append("\n")
            builder.append(formatAccountHolder(accountHolder))
        }
        return builder.toString().trim('\n')
    }

    @JvmStatic
    fun formatBorrowers(borrowers: List<Borrower>): String {
        val builder = StringBuilder()
        // The first flag puts a newline only between borrowers, so no trimming of newlines is
        // needed. An empty first borrower still leaves its separator: empty then "B" gives "\nB".
        var first = true
        borrowers.forEach { borrower ->
            if (first) {
                first = false
            } else {
                builder.append("\n")
            }
            builder.append(formatBorrower(borrower))
        }
        return builder.toString()
    }

    @JvmStatic
    fun formatAccountHolder(accountHolder: AccountHolder): String {
        val builder = StringBuilder()
        // Each non-empty part is followed by a space, and trimEnd drops the last one. Title T with
        // only last name L gives "T L"; no parts gives an empty string.
        if (!accountHolder.title.isNullOrEmpty()) {
            builder.append(accountHolder.title)
            builder.append(" ")
        }
        if (!accountHolder.firstName.isNullOrEmpty()) {
            builder.append(accountHolder.firstName)
            builder.append(" ")
        }
        if (!accountHolder.lastName.isNullOrEmpty()) {
            builder.append(accountHolder.lastName)
            builder.append(" ")
        }
        return builder.toString().trimEnd()
    }

    @JvmStatic
    fun formatBorrower(borrower: Borrower): String {
        val builder = StringBuilder()
        // Unlike formatAccountHolder, this includes middleName and adds no space after lastName.
        // The final trim removes the trailing space left when lastName is missing, along with any
        // control characters at either end.
        if (borrower.title != null && borrower.title!!.isNotEmpty()) {
            builder.append(borrower.title)
            builder.append(" ")
        }
        if (borrower.firstName != null && borrower.firstName!!.isNotEmpty()) {
            builder.append(borrower.firstName)
            builder.append(" ")
        }
        if (borrower.middleName != null && borrower.middleName!!.isNotEmpty()) {
            builder.append(borrower.middleName)
            builder.append(" ")
        }
        if (borrower.lastName != null && borrower.lastName!!.isNotEmpty()) {
            builder.append(borrower.lastName)
        }

        return builder.toString().trim { it <= ' ' }
    }

    @JvmStatic
    fun sumBalances(subGroup: List<Account>): BigDecimal? {

        // An empty subgroup sums to zero.
        var total = ZERO
        for (account in subGroup) {

            val position = account.position

            // Signs follow calculateNetPosition: credit card balances are negated, and mortgages
            // and car loans use the raw balance. Example: savings 200 plus a card balance of 50
            // gives 150.
            val sum: BigDecimal? =
                when (account.accountTypeEnum) {

                    AccountType.BOS,
                    AccountType.SAVINGS,
                    AccountType.TRANSACTION,
                    AccountType.CMA,
                    AccountType.TERM_DEPOSIT,
                    AccountType.WEALTH,
                    AccountType.WEALTH_VISION_TRADING,
                    AccountType.WEALTH_WRAP,
                    AccountType.OFFSET,
                    AccountType.MOT -> getAvailableFunds(account)

                    AccountType.MORTGAGE,
                    AccountType.CAR_LOAN -> position?.balance

                    AccountType.CREDIT_CARD -> position?.balance?.negate()
                }

            // A single null figure ends the loop and returns null for the whole subgroup, whereas
            // calculateNetPosition would count that account as unavailable.
            sum ?: return null
            total = total.add(sum)
        }
        return total
    }

    @JvmStatic
    fun isBellDirect(description: String?): Boolean {
        // Matches only at the end of the description; null gives false.
        return description != null && description.endsWith(bellDirect, ignoreCase = true)
    }

    /**
     * A mortgage whose source is the mortgages platform, the accounts that get separate deposit
     * and withdrawal BSBs.
     */
    @JvmStatic
    fun isLinxAccount(account: Account): Boolean =
        account.accountTypeEnum == AccountType.MORTGAGE && account.source?.endsWith("mortgages", true) == true

    @JvmStatic
    fun isLocVariableMortgage(account: Account): Boolean {
        // The className must equal "LOC VARIABLE" exactly, including case.
        return account.accountTypeEnum == AccountType.MORTGAGE && account.className != null && account.className == "LOC VARIABLE"
    }

    /**
     * Returns true for savings, transaction, credit card, offset, mortgage and car loan accounts, and
     * for CMA accounts that are from SAP or when [fetchCMABalance] is set.
     */
    @JvmStatic
    fun isBalanceAccount(account: Account, fetchCMABalance: Boolean): Boolean {
        // && binds tighter than ||, so the isFromSap or fetchCMABalance condition applies only to
        // the CMA test. Term deposit, BOS, MOT and wealth types always give false.
        return account.accountTypeEnum == AccountType.SAVINGS ||
                account.accountTypeEnum == AccountType.TRANSACTION ||
                account.accountTypeEnum == AccountType.CMA && (account.isFromSap || fetchCMABalance) ||
                account.accountTypeEnum == AccountType.CREDIT_CARD ||
                account.accountTypeEnum == AccountType.OFFSET ||
                account.accountTypeEnum == AccountType.MORTGAGE ||
                account.accountTypeEnum == AccountType.CAR_LOAN
    }

    /**
     * Groups the accounts by group name, using a default name for accounts without one, and returns
     * them ordered group by group.
     */
    @JvmStatic
    fun groupAccounts(accounts: List<Account>, forInvestmentAccounts: Boolean): List<Account> {
        val defaultGroupName = if (forInvestmentAccounts) {
            "Accounts"
        } else {
            "Bank accounts"
        }

        var groupedAccounts = mutableListOf<AccountGroup>()

        accounts.forEach { account ->

            val group = if (account.groupName.isNullOrEmpty()) defaultGroupName else (account.groupName ?: "")

            // Groups are found by linear search, so groups keep the order in which each name first
            // appears, and accounts within a group keep input order.
            var existingGroupIndex = groupedAccounts.indexOfFirst { it.groupName == group }

            if (existingGroupIndex >= 0) {

                val existingSubgroup = groupedAccounts[existingGroupIndex].accountItems

                // The group's list is read-only, so the entry is replaced by a new group whose
                // list has the account appended.
                groupedAccounts[existingGroupIndex] = AccountGroup(group, existingSubgroup + account)
            } else {
                groupedAccounts.add(AccountGroup(group, listOf(account)))
            }
        }

        // Put groups holding only ungrouped accounts first and then the other groups
        val ungroupedAccounts = mutableListOf<AccountGroup>()
        // A group counts as ungrouped only when every account in it is ungrouped. filter keeps the
        // other groups in order, while ungroupedAccounts collects these groups, also in order.
        groupedAccounts = groupedAccounts.filter { group ->
            if (group.isUngroupedOnly) {
                ungroupedAccounts.add(group)
                false  // Remove this item from the list
            } else {
                true   // Keep this item in the list
            }
        }.toMutableList()

        val finalGroupedAccounts = ungroupedAccounts + groupedAccounts

        val result = mutableListOf<Account>()

        // Within each group, getOrderedAccounts moves ungrouped accounts ahead once more. Example:
        // groups A [g1, u1] and B [u2] come out as u2, u1, g1.
        for (finalGroup in finalGroupedAccounts) {
            result.addAll(finalGroup.getOrderedAccounts())
        }

        return result
    }

    @JvmStatic
    fun removeDashes(accountNumber: String?): String? {
        var formattedNumber = accountNumber
        // Null comes back unchanged; "12-345-6" becomes "123456".
        if (formattedNumber != null && formattedNumber.contains("-")) {
            formattedNumber = formattedNumber.replace("-", "")
        }
        return formattedNumber
    }

    /**
     * Return true if the given account can be redrawn from, is not a core mortgage and has a BSB
     */
    @JvmStatic
    fun isRedrawEligible(account: Account): Boolean {
        // Compares the raw accountType string, not the enum, so only the exact value
        // "core_mortgages" is excluded.
        return account.canRedraw() && account.accountType != "core_mortgages"
                && account.bsb != null
    }

    fun isCreditCard(account: Account): Boolean {
        return account.accountTypeEnum == AccountType.CREDIT_CARD
    }

    fun isMortgage(account: Account): Boolean {
        return account.accountTypeEnum == AccountType.MORTGAGE
    }

    fun isTransferToRestricted(account: Account): Boolean {
        // A denial reason of any value, or the read-only flag, is enough to restrict the account.
        return account.permissionsDenialReason != null || account.isReadOnly
    }

    fun isTransferToDisabled(account: Account): Boolean {
        return !account.mCanInternalTransfer
    }
}
