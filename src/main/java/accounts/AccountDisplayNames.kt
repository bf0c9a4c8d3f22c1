package accounts

import app.accounts.AccountFormatter
import app.accounts.AccountHelper
import au.com.valrevan.repository.accounts.model.Account

/**
 * Account naming functions.
 */
object AccountDisplayNames {
    /**
     * Returns the account key of the specified [account].
     */
    @JvmStatic
    fun toDisplayName(account: Account): String {
        return AccountHelper.getAccountKey(account)
    }

    /**
     * Returns the nickname, or if non-existent the product name of the specified [account].
     */
    @JvmStatic
    fun getNicknameOrProductName(account: Account?): String? {
        // A null account gives null instead of throwing.
        val non_nullAccount = account ?: return null
        val nickname = non_nullAccount.nickname
        // Passes -1 as the length, where getTruncatedName passes a caller-chosen limit.
        return AccountFormatter.truncateLabel(nickname, non_nullAccount.product.productName, -1)
    }

    /**
     * Returns the label of the specified [account], limited to [length].
     */
    @JvmStatic
    fun getTruncatedName(account: Account?, length: Int = 32): String? {
        // Without @JvmOverloads, Java callers must pass length themselves. The default of 32
        // applies only to Kotlin callers.
        val non_nullAccount = account ?: return null
        val nickname = non_nullAccount.nickname
        return AccountFormatter.truncateLabel(nickname, non_nullAccount.product.productName, length)
    }
}
