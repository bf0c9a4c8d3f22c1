/*
 * Holds a budget blacklist read from JSON with Gson: blocked categories by name, and blocked
 * subcategories as pairs.
 */
package budget.api

import com.google.gson.annotations.SerializedName

class BudgetBlackList {

    @SerializedName("categoryBlackList")
    val categoryBlackList: List<String> = emptyList()


    @SerializedName("subcategoryBlackList")
    val subcategoryBlackList: List<BlackListEntry> = emptyList()

    /**
     * Each entry names one subcategory together with its parent category.
     */
    class BlackListEntry {
        @SerializedName("category")
        val category: String = ""

        @SerializedName("subcategory")
        val subcategory: String = ""
    }
}
