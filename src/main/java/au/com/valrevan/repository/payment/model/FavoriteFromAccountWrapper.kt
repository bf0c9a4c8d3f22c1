package au.com.valrevan.repository.payment.model

/**
 * The accounts payments were made from, each with its use count.
 */
class FavoriteFromAccountWrapper {

    val all: MutableList<FavoriteAccount> = ArrayList()

    /**
     * Counts one more payment from the account.
     */
    fun addUpdate(accountId: String) {
        all.firstOrNull { it.accountId == accountId }?.let { it.count++ } ?: all.add(FavoriteAccount(accountId, 1))
    }
}
