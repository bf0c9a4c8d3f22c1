/*
 * A dashboard widget row for loyalty tier summaries. Its item value is a SummaryDataList wrapping
 * SummaryData records, the hash of that list becomes the row id, and the list is passed with the
 * listener to LoyaltyTierSummaryViewHolder.
 */
package au.com.valrevan.dashboard.view.item

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.ui.Accounts.adapter.summary.holder.LoyaltyTierSummaryViewHolder

import com.valrevan.service.api.preference.model.dashboard.WidgetDto

import java.io.Serializable

class LoyaltyTierSummaryItem(dataList: SummaryDataList, widget: WidgetDto) : WidgetItem<LoyaltyTierSummaryItem.SummaryDataList, LoyaltyTierSummaryViewHolder>(dataList, widget) {

    /**
     * The data class hash covers every SummaryData field in list order, so a changed tier or
     * balance usually gives a new id; Int.toLong keeps negative hashes negative.
     */
    override fun getId(): Long {
            return item.hashCode().toLong()
        }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): LoyaltyTierSummaryViewHolder {
        return LoyaltyTierSummaryViewHolder(layoutInflater, parent)
    }

    override fun onBindViewHolder(
            holder: LoyaltyTierSummaryViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(item, itemAdapterListener)
    }

    /**
     * Every field is nullable, so the holder may receive records with any value missing.
     */
    data class SummaryData(
            val rewardsName: String?,
            val tier: String?,
            val rewardMemberNumber: String?,
            val rewardCustomMemberNumber: String?,
            val rewardBalance: Long?,
            val rewardBalanceCard: Long?) : Serializable {

        /**
         * Gives the same text as the generated toString, except that the prefix is Data rather
         * than SummaryData.
         */
        override fun toString() =
                "Data(rewardsName=$rewardsName, tier=$tier, rewardMemberNumber=$rewardMemberNumber, rewardCustomMemberNumber=$rewardCustomMemberNumber, rewardBalance=$rewardBalance, rewardBalanceCard=$rewardBalanceCard)"
    }

    /**
     * Serializable because WidgetItem bounds its item type by Serializable; the SummaryData
     * elements are Serializable too, so the whole value can be serialized.
     */
    data class SummaryDataList(val list: List<SummaryData>) : Serializable {

        override fun toString() = "DataList(list=$list)"
    }
}
