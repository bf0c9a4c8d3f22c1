/*
 * Builds the ordered display items for the term deposit maturity update form from a FormWrapper,
 * with every label taken from Android string resources. The list runs in this order: a header with
 * the formatted maturity date, the maturity drop-down, an optional reinvestment section with up to
 * three drop-downs, error items chosen by integer codes in FormWrapper.errors, and a fixed
 * information section on the bg colour. Because list order is display order, each field's error
 * item is added directly after that field.
 */
package accountdetails2

import android.content.res.Resources

import au.com.afg.R
import au.com.valrevan.account.view.item.InterestRepaymenFrequencyDropDownImpactItem
import au.com.valrevan.account.view.item.InterestRepaymenMethodDropDownImpactItem
import au.com.valrevan.account.view.item.MaturityDropDownImpactItem
import au.com.valrevan.account.view.item.RolloverTermDropDownImpactItem
import au.com.valrevan.account.view.item.SmallTextImpactItem
import au.com.valrevan.account.view.item.SubTitleImpactItem
import au.com.valrevan.account.view.item.TitleImpactItem
import au.com.valrevan.account.view.item.UpdateMaturityHeaderItem
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.ui.Accounts.adapter.summary.UpdateTermDepositErrorItem
import au.com.valrevan.widget.SpaceItem

import com.valrevan.service.api.account.model.hasInvestmentOptions

import app.util.FormatUtils.formatCalendar
import app.util.parseCalendar

/**
 * Holds only Resources, which resolves every title, hint, error and information string; no other
 * state is kept, so each call builds a fresh list.
 */
class MaturityFormItemsBuilder(
        private val resources: Resources
): FormItemsFactory {

    /**
     * Error codes map as follows: 0 sits under the maturity drop-down, 1 to 3 under the rollover,
     * payment frequency and payment method drop-downs, and 4 and 5 after the reinvestment section.
     * Codes outside 0 to 5 add nothing, and a repeated code still yields one item because only
     * contains is checked.
     */
    override fun createItems (formWrapper: FormWrapper): ArrayList<BaseItem<*,*>> {

        val items = ArrayList<BaseItem<*, *>>()

        // Converts the API date from the yyyy-MM-dd pattern to dd MMM yyyy, which is a two-digit
        // day, a short month name and a four-digit year. If parseCalendar returns null, date
        // becomes an empty string, and that empty value reaches the header and the first two
        // information bodies.
        val date = parseCalendar(formWrapper.form.maturityDate, API_DATE_FORMAT)?.let {
            formatCalendar(it, MATURITY_DATE_FORMAT)
        } ?: ""

        val errors = formWrapper.errors

        // Header
        items.add(UpdateMaturityHeaderItem(date))

        // Form Instructions
        items.add(SpaceItem("instructionTitle", "medium"))
        val infoLabel = resources.getString(R.string.maturity_form_instructions)
        items.add(TitleImpactItem("instructions", infoLabel))

        val maturityTitle = resources.getString(R.string.maturity_form_at_maturity)
        val currentMaturityInstructions = formWrapper.form.maturityInstructions
        val maturityHint = resources.getString(R.string.maturity_form_at_maturity_hint)
        val maturityOptions = formWrapper.maturityOptions
        items.add(MaturityDropDownImpactItem(maturityTitle, currentMaturityInstructions, maturityHint, maturityOptions))
        // Code 0 is checked whether or not the reinvestment section appears.
        if (errors.contains(0)) {
            val errorText = resources.getString(R.string.maturity_error_no_maturity_instrcutions)
            items.add(UpdateTermDepositErrorItem("instructions", errorText))
        }

        // The reinvestment title is added whenever hasInvestmentOptions is true, even if all three
        // option lists are empty and no drop-down follows. When it is false, codes 1 to 3 are
        // never rendered.
        if (hasInvestmentOptions(formWrapper.form)) {

            val reinvestmentLabel = resources.getString(R.string.maturity_form_reinvestment)
            items.add(TitleImpactItem("reinvestment", reinvestmentLabel))


            // Each drop-down needs a non-empty option list; with an empty list both the field and
            // its error item (code 1 here) are left out.
            if (formWrapper.rolloverTermOptions.isNotEmpty()) {
                val rolloverTermTitle = resources.getString(R.string.maturity_form_rollover_term)
                val currentRolloverTermString = formWrapper.form.rolloverTerm
                val rolloverTermHint = resources.getString(R.string.maturity_form_rollover_term_hint)
                val rolloverTermOptions = formWrapper.rolloverTermOptions
                items.add(RolloverTermDropDownImpactItem(rolloverTermTitle, currentRolloverTermString, rolloverTermHint, rolloverTermOptions))
                if (errors.contains(1)) {
                    val errorText = resources.getString(R.string.maturity_error_no_rollover)
                    items.add(UpdateTermDepositErrorItem("rollover missing", errorText))
                }
            }
            if (formWrapper.interestPaymentFrequencyOptions.isNotEmpty()) {
                val paymentFrequencyTitle = resources.getString(R.string.maturity_form_payment_frequency)
                val currentPaymentFrequencyString = formWrapper.form.paymentFrequency
                val paymentFrequencyHint = resources.getString(R.string.maturity_form_payment_frequency_hint)
                val paymentFrequencyOptions = formWrapper.interestPaymentFrequencyOptions
                items.add(InterestRepaymenFrequencyDropDownImpactItem(paymentFrequencyTitle, currentPaymentFrequencyString, paymentFrequencyHint, paymentFrequencyOptions))
                if (errors.contains(2)) {
                    val errorText = resources.getString(R.string.maturity_error_no_payment_frequency)
                    items.add(UpdateTermDepositErrorItem("payment frequency", errorText))
                }
            }
            if (formWrapper.interestPaymentMethodOptions.isNotEmpty()) {
                val repaymentMethodTitle = resources.getString(R.string.maturity_form_repayment_method)
                val currentRepaymentMethodString = formWrapper.form.paymentMethod
                val repaymentMethodHint = resources.getString(R.string.maturity_form_repayment_method_hint)
                val repaymentMethodOptions = formWrapper.interestPaymentMethodOptions
                items.add(InterestRepaymenMethodDropDownImpactItem(repaymentMethodTitle, currentRepaymentMethodString, repaymentMethodHint, repaymentMethodOptions))
                if (errors.contains(3)) {
                    val errorText = resources.getString(R.string.maturity_error_no_payment_method)
                    items.add(UpdateTermDepositErrorItem("payment method", errorText))
                }
            }
        }

        // Codes 4 and 5 are added regardless of hasInvestmentOptions, in that order when both are
        // present.
        if (errors.contains(4)) {
            val errorText = resources.getString(R.string.maturity_error_no_spcial_charatcers)
            items.add(UpdateTermDepositErrorItem("sepcial character", errorText))
        }
        if (errors.contains(5)) {
            val errorText = resources.getString(R.string.maturity_error_too_long)
            items.add(UpdateTermDepositErrorItem("sepcial character too long", errorText))
        }

        items.add(SpaceItem("instructionsSpace", "medium"))

        // Information Header
        items.add(SpaceItem("TopSoace", "medium", R.color.bg))
        val informationLabel = resources.getString(R.string.maturity_form_information)
        items.add(TitleImpactItem("infoTitle", informationLabel, R.color.bg))
        items.add(SpaceItem("informationSpace", "medium", R.color.bg))

        val infoTitle1 = resources.getString(R.string.maturity_form_information_title_1)
        items.add(SubTitleImpactItem("infoTitle1", infoTitle1, R.color.bg))
        // The first two information bodies take the formatted date as a format argument, so an
        // unparsed maturity date leaves that spot empty; the third body takes no argument.
        val infoBody1 = resources.getString(R.string.maturity_form_information_value_1, date)
        items.add(SmallTextImpactItem("infoBody1", infoBody1, R.color.bg))

        items.add(SpaceItem("Para1", "medium", R.color.bg))
        val infoTitle2 = resources.getString(R.string.maturity_form_information_title_2)
        items.add(SubTitleImpactItem("infoTitle2", infoTitle2, R.color.bg))
        val infoBody2 = resources.getString(R.string.maturity_form_information_value_2, date)
        items.add(SmallTextImpactItem("infoBody2", infoBody2, R.color.bg))
        items.add(SpaceItem("Para2", "medium", R.color.bg))

        val infoTitle3 = resources.getString(R.string.maturity_form_information_title_3)
        items.add(SubTitleImpactItem("infoTitle3", infoTitle3, R.color.bg))
        val infoBody3 = resources.getString(R.string.maturity_form_information_value_3)
        items.add(SmallTextImpactItem("infoBody3", infoBody3, R.color.bg))
        items.add(SpaceItem("BottomSoace", "xlarge", R.color.bg))


        return items
    }

    /**
     * Patterns for reading the incoming maturityDate with parseCalendar and for the text that
     * formatCalendar produces for display.
     */
    companion object {
        private const val API_DATE_FORMAT = "yyyy-MM-dd"
        private const val MATURITY_DATE_FORMAT = "dd MMM yyyy"
    }
}
