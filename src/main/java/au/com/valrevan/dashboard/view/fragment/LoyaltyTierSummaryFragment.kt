/*
 * Shows a loyalty tier summary. newInstance stores a SummaryData in the arguments bundle,
 * onCreateView inflates the layout and binds the four text views with ButterKnife, and
 * onViewCreated reads the data back and fills those views. The fragment has to be created through
 * newInstance, because the arguments are read only after the views are bound.
 */
package au.com.valrevan.dashboard.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import au.com.afg.R
import au.com.valrevan.dashboard.view.item.LoyaltyTierSummaryItem
import au.com.valrevan.dashboard.view.item.LoyaltyTierSummaryItem.SummaryData
import butterknife.BindView
import butterknife.ButterKnife

class LoyaltyTierSummaryFragment : Fragment() {

    @BindView(R.id.txt_sub_title) lateinit var mTitle: TextView
    @BindView(R.id.txt_value_1) lateinit var mTxtValue1: TextView
    @BindView(R.id.txt_value_2) lateinit var mTxtValue2: TextView
    @BindView(R.id.txt_value_3) lateinit var mTxtValue3: TextView

    lateinit var mData: SummaryData

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_reward_summary, container, false)
        ButterKnife.bind(this, v)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fails fast when nothing is stored under DATA, for example when the fragment is
        // constructed directly instead of through newInstance.
        mData = arguments?.getSerializable(DATA) as SummaryData? ?:  throw IllegalStateException("Data must be provided via newInstance")
        bindSummary(mData)
    }

    private fun bindSummary(summary: SummaryData) {
        // A null tier shows the generic label, and a null member number leaves the field blank.
        mTitle.text = summary.tier ?: "Member"
        mTxtValue1.text = summary.rewardCustomMemberNumber ?: ""
        // A null balance falls back to "Unavailable", and toString turns whichever value results
        // into text for the view.
        mTxtValue2.text = (summary.rewardBalance ?: "Unavailable").toString()
        mTxtValue3.text = (summary.rewardBalanceCard ?: "Unavailable").toString()
    }

    companion object Factory {
        private const val DATA = "data"

        fun newInstance(data: LoyaltyTierSummaryItem.SummaryData): LoyaltyTierSummaryFragment {
            val bundle = Bundle()
            bundle.putSerializable(DATA, data)

            val f = LoyaltyTierSummaryFragment()
            f.arguments = bundle
            return f
        }
    }

}
