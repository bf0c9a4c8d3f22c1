/*
 * A compound view holding two savings-account-closure reminder tiles, one for marketplace accounts
 * and one for PayID. Each setter shows its tile only for true and hides it for false or null.
 */
package au.com.valrevan.savingsaccountclosure.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.SavingsAccountClosureReminderBinding

class SavingsAccountClosureReminderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated into this view with attach set to true while the object is built, so both tiles
     * exist before either setter runs.
     */
    private val binding = SavingsAccountClosureReminderBinding.inflate(LayoutInflater.from(context), this, true)

    fun setupSavingsAccountClosureReminderTileMarketplace(marketplaceAccount: Boolean?) {
        binding.marketplaceReminder.visibility = if (marketplaceAccount == true) View.VISIBLE else View.GONE
    }

    fun setupSavingsAccountClosureReminderTilePayId(payId: Boolean?) {
        binding.payIdReminder.visibility = if (payId == true) View.VISIBLE else View.GONE
    }
}
