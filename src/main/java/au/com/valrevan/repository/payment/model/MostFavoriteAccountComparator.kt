package au.com.valrevan.repository.payment.model

/**
 * The most used account first.
 */
class MostFavoriteAccountComparator : Comparator<FavoriteAccount> {
    override fun compare(first: FavoriteAccount, second: FavoriteAccount): Int = second.count.compareTo(first.count)
}
