package au.com.valrevan.repository.stats.model

import java.io.Serializable

/**
 * The node lists of one stats level: the raw categories, date indexes and merchants, and the
 * spent/income groupings the stats model derives from them.
 */
data class NodeLevel(
    var unGroupedCategories: ArrayList<Node> = ArrayList(),
    var indexes: ArrayList<Node> = ArrayList(),
    var merchants: ArrayList<Node> = ArrayList(),
    var categoriesSpent: ArrayList<Node> = ArrayList(),
    var categoriesIncome: ArrayList<Node> = ArrayList(),
    var merchantsSpent: ArrayList<Node> = ArrayList(),
    var merchantsIncome: ArrayList<Node> = ArrayList()
) : Serializable {

    /**
     * Slices of the larger category chart, spent or income.
     */
    fun validCategoryNumber() = maxOf(categoriesSpent.size, categoriesIncome.size)

    /**
     * Bars of the larger merchant chart, spent or income.
     */
    fun validMerchantNumber() = maxOf(merchantsSpent.size, merchantsIncome.size)
}
