package au.com.valrevan.repository.payment.model

/**
 * For each account paid from, the accounts paid to, each with its use count.
 */
class FavoriteFromAccountToAccountWrapper {

    private val favoritesByFromAccount: MutableMap<String, FavoriteFromAccountWrapper> = LinkedHashMap()

    /**
     * The accounts paid to from the given account; empty when there are none.
     */
    fun getFavoriteAccountFromList(fromAccount: String): MutableList<FavoriteAccount> =
        ArrayList(favoritesByFromAccount[fromAccount]?.all.orEmpty())

    /**
     * Counts one more payment from one account to the other.
     */
    fun addUpdate(toAccount: String, fromAccount: String) {
        favoritesByFromAccount.getOrPut(fromAccount) { FavoriteFromAccountWrapper() }.addUpdate(toAccount)
    }
}
