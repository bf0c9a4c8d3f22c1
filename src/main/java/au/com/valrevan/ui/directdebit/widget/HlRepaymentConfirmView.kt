/*
 * Shows a read-only summary of a repayment confirmation. setupRepaymentConfirmTile copies the
 * from, to, amount and when texts of a ConfirmUiModel into four description views. Nothing is
 * stored, so each call overwrites the texts of the previous one.
 */
package au.com.valrevan.ui.directdebit.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.accounts.confirm.ConfirmUiModel
import app.databinding.HlRepaymentConfirmBinding

class HlRepaymentConfirmView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Turns off clicks and touch focus so this summary does not act as a selectable tile, unlike
     * HlRepaymentFeesView.
     */
    init {
        isClickable = false
        isFocusableInTouchMode = false
    }

    private val binding = HlRepaymentConfirmBinding.inflate(
        LayoutInflater.from(context), this)

    fun setupRepaymentConfirmTile(confirmUiModel: ConfirmUiModel) {
        binding.debitFromDescription.setText(confirmUiModel.debitFromText)
        binding.debitToDescription.setText(confirmUiModel.debitToText)
        binding.debitAmountDescription.setText(confirmUiModel.amountDescription)
        binding.debitWhenDescription.setText(confirmUiModel.whenDescription)
    }
}
