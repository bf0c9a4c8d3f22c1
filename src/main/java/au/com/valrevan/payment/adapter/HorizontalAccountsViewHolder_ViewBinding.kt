/*
 * Fills the five view fields of an account row from the row's view by resource id, so the holder
 * can use them right after ButterKnife.bind. unbind clears nothing.
 */
package au.com.valrevan.payment.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import au.com.afg.R
import butterknife.internal.Utils
import butterknife.Unbinder

// ButterKnife looks this class up by the holder's binary name plus "_ViewBinding".
class `AccountsAdapter$HorizontalAccountsViewHolder_ViewBinding`(
    private val target: AccountsAdapter.HorizontalAccountsViewHolder,
    view: View
) : Unbinder {

    /**
     * Each lookup throws, with the quoted field description in its message, when the id is absent
     * or the view has another type.
     */
    init {
        target.mTxtProductName = Utils.findRequiredViewAsType(
            view, R.id.txt_product_name,
            "field 'mTxtProductName'", TextView::class.java
        )
        target.mTxtAccountNumber = Utils.findRequiredViewAsType(
            view, R.id.txt_account_number,
            "field 'mTxtAccountNumber'", TextView::class.java
        )
        target.mTxtAvailableBalance = Utils.findRequiredViewAsType(
            view, R.id.txt_available_balance,
            "field 'mTxtAvailableBalance'", TextView::class.java
        )
        target.mImageIcon = Utils.findRequiredViewAsType(
            view, R.id.img_icon, "field 'mImageIcon'",
            ImageView::class.java
        )
        // The field is typed View, so this lookup only checks that the id exists.
        target.mLayoutTick = Utils.findRequiredView(
            view, R.id.layout_fab,
            "field 'mLayoutTick'"
        )
    }

    /**
     * Empty: the fields stay set after unbinding.
     */
    override fun unbind() {
    }
}
