package renbenor.items

import au.com.valrevan.telrario.item.BaseItem
import kotlin.Pair

/**
 * Interface to create a list of items to represent an Account Close Screen
 */
interface AccountCloseItems {

    /**
     * @return an item list for the success state
     */
    fun buildSuccessItems(): ArrayList<BaseItem<*, *>>

    /**
     * @return an items list for the generic error state
     */
    fun buildGenericErrorItems(): List<BaseItem<*, *>>

    /**
     * @return an items list for the error state
     */
    fun buildErrorItems(e: Throwable): List<BaseItem<*, *>>

    /**
     * Builds an items list for the account close terms and conditions
     * @return a list of Account Close Items
     */
    fun buildTermsItems(): ArrayList<BaseItem<*, *>>

    /**
     * Builds an items list for the account close reasons
     * @param reasons list of reason pairs to use to build the reason items
     * @param selectedReason to highlight in the list
     * @return a list of reason items
     */
    fun buildReasonItems(reasons: List<Pair<String, String>>, selectedReason: String?): ArrayList<BaseItem<*, *>>
}
