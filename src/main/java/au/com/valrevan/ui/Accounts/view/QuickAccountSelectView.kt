/*
 * Inflates the quick account select layout into this RelativeLayout and binds its five child
 * views, then offers setters and visibility toggles that callers use to fill in one account row.
 */
package au.com.valrevan.ui.Accounts.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView
import app.common.AccountLabelBuilder
import au.com.afg.R
import butterknife.BindView
import butterknife.ButterKnife

class QuickAccountSelectView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    @BindView(R.id.txt_account_number) lateinit var mTxtAccountNumber: TextView
    @BindView(R.id.txt_available_balance) lateinit var mTxtAvailableBalance: TextView
    @BindView(R.id.txt_product_name) lateinit var mTxtProductName: TextView
    @BindView(R.id.checkbox) lateinit var checkBox: CheckBox
    @BindView(R.id.view_divider) lateinit var mViewDivider: View


    /**
     * Runs in the constructor, so the lateinit views are bound before any setter or toggle can be
     * called.
     */
    init {
        initView(context)
    }

    /**
     * Inflation must come first, because ButterKnife.bind looks up the annotated ids among the
     * children just attached to this view.
     */
    private fun initView(context: Context) {
        View.inflate(context, R.layout.view_quick_account_select, this)
        ButterKnife.bind(this)
    }

    /**
     * INVISIBLE keeps the divider's space in the layout, so the row height does not change.
     */
    fun hideDivider() {
        mViewDivider.visibility = View.INVISIBLE
    }

    fun showAccountNumber() {
        mTxtAccountNumber.visibility = View.VISIBLE
    }

    fun showDivider() {
        mViewDivider.visibility = View.VISIBLE
    }

    fun setAccountNumber(bsbAccountNumber: String) {
        mTxtAccountNumber.text = bsbAccountNumber
    }

    /**
     * The balance passes through AccountLabelBuilder with this view's context and is stored as
     * spannable text.
     */
    fun setBalance(availableBalance: String?) {
        mTxtAvailableBalance.setText(AccountLabelBuilder.buildLabel(context, availableBalance), TextView.BufferType.SPANNABLE)
    }

    fun setCheckBoxSelected(checked: Boolean) {
        checkBox.setChecked(checked)
    }

    fun setProductName(productName: String?) {
        mTxtProductName.text = productName
    }
}
