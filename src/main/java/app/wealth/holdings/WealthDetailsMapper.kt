/*
 * Turns an aggregated wealth account model into the ordered, flat list of display rows for a
 * wealth account details screen, and answers the list's questions about which rows are headers,
 * selectable or enabled. createItems is the single entry point. It always emits the product,
 * nickname, account-details and adviser rows. It then adds the mailing address, superannuation,
 * pension, beneficiary, payment, super-benefit and insurance sections, depending on the edit flag
 * and the product checks. Every section goes through sectionItems, which shows loading or retry
 * rows and runs the section's builder only once its wrapped model is present. The only shared
 * state is the error handler, which turns section errors into readable text.
 */
package app.wealth.holdings

import au.com.afg.wealth.R
import au.com.valrevan.account.view.item.ActionItem
import au.com.valrevan.accountv2.view.item.AccountMailingAddressItem
import au.com.valrevan.banking.wealth.view.item.GroupActionItem
import au.com.valrevan.banking.wealth.view.item.NicknameWealthKeyValueItem
import au.com.valrevan.banking.wealth.view.item.WealthGroupKeyValueItem
import au.com.valrevan.banking.wealth.view.item.WealthKeyValueItem
import au.com.valrevan.budget.view.item.GroupTextItem
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.recyclerview.item.ErrorTryAgainItem
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.accounts.model.FacilityToAccountList
import au.com.valrevan.repository.accounts.model.print
import au.com.valrevan.repository.wealth.model.Portfolio
import au.com.valrevan.repository.wealth.model.beneficiary.WealthDetailsBeneficiaryList
import au.com.valrevan.repository.wealth.model.beneficiary.WealthDetailsInsuranceList
import au.com.valrevan.repository.wealth.model.personal.WealthDetailsPension
import au.com.valrevan.repository.wealth.model.personal.WealthDetailsPersonal
import au.com.valrevan.repository.wealth.model.superannuation.WealthDetailsSuper
import app.accounts.formatAmountOrDefault
import app.accounts.util.AddressFormatter
import app.accounts.util.hasReadOnlyAddressOrEmail
import app.accounts.util.isPending
import app.account.product.isPensionProduct
import app.account.product.isSuperProduct
import app.account.product.isVtProduct
import app.common.ModelWrapper
import app.common.formatCapitalized
import app.error.DefaultErrorHandler
import app.wealth.details.AggregatedWealthDetailsModel
import app.util.FormatUtils
import app.util.FormatUtils.formatCalendar
import com.valrevan.service.api.makeUserFriendly
import java.util.Calendar

/**
 * Holds no per-screen state. errorHandler is used only in sectionItems, to turn a section's error
 * into the message of its retry row.
 */
class WealthDetailsMapper(private val errorHandler: DefaultErrorHandler) : HoldingItemHandler {

    companion object {}

    /**
     * The builder receives the section title as it and passes it as each row's group, so all four
     * rows sit under "Adviser". Null fields are passed through unchanged rather than replaced with
     * a placeholder.
     */
    private fun adviserItems(personal: ModelWrapper<WealthDetailsPersonal>?): ArrayList<BaseItem<*, *>> {
        val list = ArrayList<BaseItem<*, *>>()
        list.addAll(sectionItems("Adviser", {
            val items = ArrayList<BaseItem<*, *>>()
            items.add(WealthGroupKeyValueItem(it, "Adviser name", personal?.modelOrNull?.accountDetails?.adviserName))
            items.add(WealthGroupKeyValueItem(it, "Adviser email", personal?.modelOrNull?.accountDetails?.adviserEmail))
            items.add(WealthGroupKeyValueItem(it, "Adviser phone", personal?.modelOrNull?.accountDetails?.adviserPhone))
            items.add(WealthGroupKeyValueItem(it, "Dealer", personal?.modelOrNull?.accountDetails?.dealerName))
            items
        }, personal))
        return list
    }

    /**
     * Returns an empty list when accountList is null, otherwise exactly one row in the "Contact
     * details" group. readOnly defaults to false, and createItems never passes it.
     */
    private fun mailingAddressItems(accountList: FacilityToAccountList?, canEdit: Boolean, readOnly: Boolean = false): ArrayList<BaseItem<*, *>> {

        var list = ArrayList<BaseItem<*, *>>()

        accountList?.let {
            // The list must hold at least one account, otherwise first() throws; only that first
            // account's address is shown.
            val details = accountList.accounts.first()
            // The row is editable only when all three hold: canEdit is true,
            // hasReadOnlyAddressOrEmail() is true for the first account, and readOnly is false.
            val isEditable = canEdit && details.hasReadOnlyAddressOrEmail() && !readOnly
            // The subtitle is "Pending update" only while isPending() is true for the account, and
            // null otherwise. Both the formatted address and the raw address object are handed to
            // the row, along with the account id and source.
            list.add(AccountMailingAddressItem(details.accountId, null, "Mailing address", if (details.isPending()) "Pending update" else null, AddressFormatter.formatAddress(details.address), details.source, details.address, true, groupName = "Contact details").apply {
                this.editable = isEditable
            })
        }

        return list
    }

    /**
     * Product and nickname are added outside sectionItems, so they appear even while the personal
     * model is still loading or has failed. The remaining rows wait for that model.
     */
    private fun accountItems(account: Account, personal: ModelWrapper<WealthDetailsPersonal>?, portfolio: ModelWrapper<Portfolio>?): ArrayList<BaseItem<*, *>> {
        val list = ArrayList<BaseItem<*, *>>()
        // A null result from print() becomes an empty value instead of a missing row.
        list.add(WealthKeyValueItem("Product", account.product.print() ?: ""))
        var nickname = "Not set"
        // A null, empty or whitespace-only nickname shows "Not set". For example, "  " gives "Not
        // set", while "Savings" is shown as is.
        if (!account.nickname.isNullOrBlank())
            nickname = account.nickname.orEmpty()
        list.add(NicknameWealthKeyValueItem("Account nickname", nickname))
        list.addAll(sectionItems("Account details", {
            val items = ArrayList<BaseItem<*, *>>()
            items.add(WealthKeyValueItem("Account name", personal?.modelOrNull?.accountDetails?.accountName))
            items.add(WealthKeyValueItem("Account number", personal?.modelOrNull?.accountDetails?.accountNumber))
            items.add(WealthKeyValueItem("Account type", personal?.modelOrNull?.accountDetails?.accountType))
            // Broking number and HIN rows appear only when isVtProduct() is true. Each falls back
            // to "-" when null, whereas the name, number and type rows pass null through.
            if (account.isVtProduct()) {
                items.add(WealthKeyValueItem("Broking number", portfolio?.modelOrNull?.brokerAccountNumber ?: "-"))
                items.add(WealthKeyValueItem("Holder ID Number (HIN)", personal?.modelOrNull?.accountDetails?.hin
                        ?: "-"))
            }
            val statusDescription = personal?.modelOrNull?.accountDetails?.tfnstatusDescription
            // Only a description equal to "Supplied", ignoring case, gives "Yes". For example,
            // "supplied" gives "Yes", while null, "Not supplied" or any other text gives "No".
            val yesNo = (statusDescription?.equals("Supplied", true) == true).let {
                return@let if (it) {
                    "Yes"
                } else {
                    "No"
                }
            }
            items.add(WealthKeyValueItem("Tax details provided", yesNo))
            items
        }, personal))
        return list
    }

    private fun insuranceItems(insurance: ModelWrapper<WealthDetailsInsuranceList>?): ArrayList<BaseItem<*, *>> {
        val list = ArrayList<BaseItem<*, *>>()
        val name = insurance?.modelOrNull?.name
        val size = insurance?.modelOrNull?.beneficiaryList?.size ?: 0
        // The name is added in brackets only when it is non-blank and the list has at least one
        // entry. For example, name "Group cover" with two entries gives "Insurance (Group cover)".
        // A null name, a blank name or zero entries gives plain "Insurance".
        val nameSuffix = name?.isBlank()?.let {
            if (it.not() && size > 0) {
                " ($name)"
            } else {
                ""
            }
        } ?: ""
        val title = "Insurance$nameSuffix"
        // The same computed title is used for the section and as the group of every row, so the
        // suffix also appears on retry and loading rows.
        list.addAll(sectionItems(title, {
            val items = ArrayList<BaseItem<*, *>>()
            // A null list adds no rows. Each entry adds three rows, and its zero-based index is
            // appended to the fourth argument, for example "Cover type 0" and then "Cover type 1".
            // The first two rows pass false as a fifth argument, while the premium row leaves that
            // argument at its default.
            insurance?.modelOrNull?.beneficiaryList?.forEachIndexed { index, value ->
                items.add(WealthGroupKeyValueItem(title, "Cover type", value.coverType, "Cover type $index", false))
                items.add(WealthGroupKeyValueItem(title, "Cover amount", value.coverAmount.formatAmountOrDefault(), "Cover amount $index", false))
                items.add(WealthGroupKeyValueItem(title, "Annual premium", value.annualPremium.formatAmountOrDefault(), "Annual premium $index"))
            }
            items
        }, insurance))
        return list
    }

    /**
     * Each row prefers the label supplied in the pension details and falls back to a fixed label.
     * Amount values arrive as strings and go through toBigDecimalOrNull, so a non-numeric string
     * such as "n/a" becomes null and is formatted with "-" as the default.
     */
    private fun paymentItems(pension: ModelWrapper<WealthDetailsPension>?): ArrayList<BaseItem<*, *>> {
        val list = ArrayList<BaseItem<*, *>>()
        list.addAll(sectionItems("Payment details", {
            val items = ArrayList<BaseItem<*, *>>()
            items.add(WealthGroupKeyValueItem(it, pension?.modelOrNull?.pensionDetails?.grossPeriodicPensionLabel
                    ?: "Gross monthly pension",
                    pension?.modelOrNull?.pensionDetails?.grossPeriodicPensionValue?.toBigDecimalOrNull().formatAmountOrDefault("-")))
            items.add(WealthGroupKeyValueItem(it, pension?.modelOrNull?.pensionDetails?.lessTaxFreeAmountLabel
                    ?: "Less tax free amount",
                    pension?.modelOrNull?.pensionDetails?.lessTaxFreeAmountValue?.toBigDecimalOrNull().formatAmountOrDefault("-")))
            items.add(WealthGroupKeyValueItem(it, pension?.modelOrNull?.pensionDetails?.taxablePensionLabel
                    ?: "Taxable pension",
                    pension?.modelOrNull?.pensionDetails?.taxablePensionValue?.toBigDecimalOrNull().formatAmountOrDefault("-")))
            items.add(WealthGroupKeyValueItem(it, pension?.modelOrNull?.pensionDetails?.taxWithheldLabel
                    ?: "Tax withheld",
                    pension?.modelOrNull?.pensionDetails?.taxWithheldValue?.toBigDecimalOrNull().formatAmountOrDefault("-")))
            items.add(WealthGroupKeyValueItem(it, pension?.modelOrNull?.pensionDetails?.lessRebateLabel
                    ?: "Less rebate",
                    pension?.modelOrNull?.pensionDetails?.lessRebateValue?.toBigDecimalOrNull().formatAmountOrDefault("-")))
            items.add(WealthGroupKeyValueItem(it, pension?.modelOrNull?.pensionDetails?.medicareLevyLabel
                    ?: "Plus Medicare levy (if applicable)",
                    pension?.modelOrNull?.pensionDetails?.medicareLevyValue?.toBigDecimalOrNull().formatAmountOrDefault("-")))
            items.add(WealthGroupKeyValueItem(it, pension?.modelOrNull?.pensionDetails?.netTaxWithheldLabel
                    ?: "Net tax withheld",
                    pension?.modelOrNull?.pensionDetails?.netTaxWithheldValue?.toBigDecimalOrNull().formatAmountOrDefault("-")))
            items.add(WealthGroupKeyValueItem(it, pension?.modelOrNull?.pensionDetails?.netPensionPayableLabel
                    ?: "Net pension payable",
                    pension?.modelOrNull?.pensionDetails?.netPensionPayableValue?.toBigDecimalOrNull().formatAmountOrDefault("-")))
            // The last four rows are plain text, not parsed as amounts, so a missing value falls
            // straight back to "-".
            items.add(WealthGroupKeyValueItem(it, pension?.modelOrNull?.pensionDetails?.paymentPeriodLabel
                    ?: "Payment period",
                    pension?.modelOrNull?.pensionDetails?.paymentPeriodValue ?: "-"))
            items.add(WealthGroupKeyValueItem(it, pension?.modelOrNull?.pensionDetails?.nextPaymentDateLabel
                    ?: "Next payment date",
                    pension?.modelOrNull?.pensionDetails?.nextPaymentDateValue ?: "-"))
            items.add(WealthGroupKeyValueItem(it, pension?.modelOrNull?.pensionDetails?.bankAccountNameLabel
                    ?: "Bank account name",
                    pension?.modelOrNull?.pensionDetails?.bankAccountNameValue ?: "-"))
            items.add(WealthGroupKeyValueItem(it, pension?.modelOrNull?.pensionDetails?.bankAccountNumberLabel
                    ?: "Bank account number",
                    pension?.modelOrNull?.pensionDetails?.bankAccountNumberValue ?: "-"))
            items
        }, pension))
        return list
    }

    /**
     * Follows the same label-or-fallback pattern as paymentItems. Type and commencement date are
     * shown as text, while the two annual figures are parsed as amounts with "-" as the default.
     */
    private fun pensionItems(pension: ModelWrapper<WealthDetailsPension>?): ArrayList<BaseItem<*, *>> {
        val list = ArrayList<BaseItem<*, *>>()
        list.addAll(sectionItems("Pension", {
            val items = ArrayList<BaseItem<*, *>>()
            items.add(WealthGroupKeyValueItem(it, pension?.modelOrNull?.pensionDetails?.pensionTypeLabel
                    ?: "Pension type",
                    pension?.modelOrNull?.pensionDetails?.pensionTypeValue ?: "-"))
            items.add(WealthGroupKeyValueItem(it, pension?.modelOrNull?.pensionDetails?.pensionCommencementDateLabel
                    ?: "Pension commencement date",
                    pension?.modelOrNull?.pensionDetails?.pensionCommencementDateValue ?: "-"))
            items.add(WealthGroupKeyValueItem(it, pension?.modelOrNull?.pensionDetails?.grossAnnualPaymentLabel
                    ?: "Gross annual payment",
                    pension?.modelOrNull?.pensionDetails?.grossAnnualPaymentValue?.toBigDecimalOrNull().formatAmountOrDefault("-")))
            items.add(WealthGroupKeyValueItem(it, pension?.modelOrNull?.pensionDetails?.minAnnualPensionLabel
                    ?: "Min annual pension",
                    pension?.modelOrNull?.pensionDetails?.minAnnualPensionValue?.toBigDecimalOrNull().formatAmountOrDefault("-")))
            items
        }, pension))
        return list
    }

    private fun superannuationItems(superAnnuation: ModelWrapper<WealthDetailsSuper>?, time: Calendar): ArrayList<BaseItem<*, *>> {
        val list = ArrayList<BaseItem<*, *>>()
        list.addAll(sectionItems("Superannuation", {
            val items = ArrayList<BaseItem<*, *>>()
            // The as-at date comes from the time handed in through createItems, not from the
            // device clock. It is formatted as two-digit day, abbreviated month name and
            // four-digit year.
            val asAtDate = formatCalendar(time, "dd MMM yyyy")
            // No safe call here, so formatAmountOrDefault receives the balance even when it is
            // null, and the " as at" suffix is always appended.
            items.add(WealthGroupKeyValueItem(it, "Total withdrawal value",
                    superAnnuation?.modelOrNull?.superDetails?.totalWithdrawalBalance.formatAmountOrDefault().plus(" as at $asAtDate")))
            items
        }, superAnnuation))
        return list
    }

    private fun beneficiaryItems(beneficiaries: ModelWrapper<WealthDetailsBeneficiaryList>?): ArrayList<BaseItem<*, *>> {
        val list = ArrayList<BaseItem<*, *>>()
        val nominationType = beneficiaries?.modelOrNull?.nominationType
        val size = beneficiaries?.modelOrNull?.beneficiaryList?.size ?: 0
        // Same suffix rule as for insurance: the nomination type appears in brackets only when it
        // is non-blank and at least one beneficiary exists.
        val nominateTypeSuffix = nominationType?.isBlank()?.let {
            if (it.not() && size > 0) {
                " ($nominationType)"
            } else {
                ""
            }
        } ?: ""
        val title = "Beneficiaries$nominateTypeSuffix"
        list.addAll(sectionItems(title, {
            val items = ArrayList<BaseItem<*, *>>()
            // A null list adds no beneficiary rows. An empty list adds a single explanatory text
            // row in place of the per-beneficiary rows.
            beneficiaries?.modelOrNull?.beneficiaryList?.let {
                if (it.isEmpty()) {
                    items.add(GroupTextItem("I have not nominated any beneficiaries.", title, 3, true))
                } else {
                    for (item in it) {
                        var dateOfBirth = ""
                        // A null or blank date leaves dateOfBirth empty. Otherwise the input is
                        // read as yyyy-MM-dd and shown as dd/MM/yyyy. If calculateAge returns
                        // null, the whole age-and-date line is dropped even though the date was
                        // converted.
                        item.dateOfBirth?.let {
                            if (it.isBlank().not()) {
                                val age = calculateAge(it)
                                val date = FormatUtils.convertDateFormat(it, "yyyy-MM-dd", "dd/MM/yyyy")
                                dateOfBirth = "${if (age != null) "${age}y ($date)\n" else ""}"
                            }
                        }
                        var gender = ""
                        // A null or blank gender leaves gender empty, which still leaves a
                        // trailing space after the name in the row text.
                        if (item.gender.isNullOrBlank().not()) {
                            gender = "(${item.gender})"
                        }
                        // The label is the capitalised relationship. The value is the name and
                        // gender, a newline, the optional age line, then the percentage with "%"
                        // and a trailing space. For example, name "A", gender "F", no date and 50
                        // gives "A (F)\n50% ".
                        items.add(WealthGroupKeyValueItem(title, item.relationship.formatCapitalized(),
                                "${item.name} $gender" +
                                        "\n" +
                                        dateOfBirth +
                                        "${item.percentage}% ",
                                item.name))
                    }
                }

            }
            // The manage-beneficiaries action is added whenever the model is loaded, including
            // when the list is null or empty.
            items.add(GroupActionItem(title, R.string.wealth_details_manage_beneficiaries))
            items
        }, beneficiaries))
        return list
    }

    /**
     * Every amount here uses a safe call, so a null field passes null as the row value rather than
     * a formatted default, unlike the withdrawal row in superannuationItems.
     */
    private fun superBenefitItems(superAnnuation: ModelWrapper<WealthDetailsSuper>?): ArrayList<BaseItem<*, *>> {
        val list = ArrayList<BaseItem<*, *>>()
        list.addAll(sectionItems("Super benefits", {
            val items = ArrayList<BaseItem<*, *>>()
            items.add(WealthGroupKeyValueItem(it, "Tax free component",
                    superAnnuation?.modelOrNull?.superDetails?.taxFreeComponent?.formatAmountOrDefault()))
            items.add(WealthGroupKeyValueItem(it, "Taxable component",
                    superAnnuation?.modelOrNull?.superDetails?.taxableComponent?.formatAmountOrDefault()))
            items.add(WealthGroupKeyValueItem(it, "Accruals for earnings tax",
                    superAnnuation?.modelOrNull?.superDetails?.accrualForEarningsTax?.formatAmountOrDefault()))
            items.add(WealthGroupKeyValueItem(it, "Preserved amount",
                    superAnnuation?.modelOrNull?.superDetails?.preserved?.formatAmountOrDefault()))
            items.add(WealthGroupKeyValueItem(it, "Restricted non-preserved",
                    superAnnuation?.modelOrNull?.superDetails?.restrictedNonPreserved?.formatAmountOrDefault()))
            items.add(WealthGroupKeyValueItem(it, "Unrestricted non-preserved",
                    superAnnuation?.modelOrNull?.superDetails?.unrestrictedNonPreserved?.formatAmountOrDefault()))

            items.add(WealthGroupKeyValueItem(it, "Death benefit",
                    superAnnuation?.modelOrNull?.superDetails?.deathBenefit?.formatAmountOrDefault()))
            items.add(WealthGroupKeyValueItem(it, "Disability benefit",
                    superAnnuation?.modelOrNull?.superDetails?.disabilityBenefit?.formatAmountOrDefault()))
            items
        }, superAnnuation))
        return list
    }

    /**
     * Returns null when parseDate yields null or when the date is not before now. Otherwise it
     * returns whole years from yearsBetween up to the device's current time, not the model's time.
     */
    private fun calculateAge(dateOfBirth: String): Int? {
        var age: Int? = null
        val date: Calendar? = FormatUtils.parseDate(dateOfBirth)
        val currentDate: Calendar = Calendar.getInstance()
        if (date != null && date.before(currentDate)) {
            age = FormatUtils.yearsBetween(date, currentDate)
        }
        return age
    }

    // Shows a loading row until the model or an error arrives, then the section's own items.
    private fun sectionItems(sectionTitle: String, itemBuilder: (String) -> ArrayList<BaseItem<*, *>>, model: ModelWrapper<*>?): ArrayList<BaseItem<*, *>> {
        val list = ArrayList<BaseItem<*, *>>()
        // A null wrapper counts as neither loaded nor failed, so it shows only the "Loading..."
        // row.
        val hasModel = model?.modelOrNull != null
        val hasError = model?.error != null
        if (!hasModel && !hasError) {
            list.add(GroupTextItem("Loading...", sectionTitle))
        }
        // When both an error and a model are present, the retry row comes first and is followed by
        // the section's items. The section title serves as both the first and last argument of the
        // retry row.
        model?.error?.let {
            list.add(ErrorTryAgainItem(sectionTitle, it.makeUserFriendly(errorHandler), sectionTitle))
        }
        if (hasModel) {
            list.addAll(itemBuilder.invoke(sectionTitle))
        }
        return list
    }

    /**
     * Only ActionItem instances count as headers; the handler treats every other row as a normal
     * row.
     */
    override fun isHeaderItem(item: BaseItem<*, *>): Boolean = (item is ActionItem)

    /**
     * This is an unchecked cast that throws ClassCastException for any other row type. Callers
     * should pass only items for which isSelectable returned true.
     */
    override fun getMailingAddressItem(item: BaseItem<*, *>): AccountMailingAddressItem {
        return item as AccountMailingAddressItem
    }

    /**
     * The order of the blocks below sets the screen order. A super account gets superannuation,
     * beneficiaries, super benefits and then insurance. A pension account gets pension,
     * beneficiaries and then payment. An account passing both checks interleaves these, with
     * beneficiaries added only once.
     */
    override fun createItems(aggregatedWealthDetailsModel: AggregatedWealthDetailsModel): java.util.ArrayList<BaseItem<*, *>> {
        val items = java.util.ArrayList<BaseItem<*, *>>()
        val account = aggregatedWealthDetailsModel.account
        items.addAll(accountItems(account, aggregatedWealthDetailsModel.personal, aggregatedWealthDetailsModel.portfolio))
        items.addAll(adviserItems(aggregatedWealthDetailsModel.personal))

        // The same flag gates the section and is passed as canEdit, so canEdit is always true
        // inside mailingAddressItems when it is called from here.
        if (aggregatedWealthDetailsModel.canEditAddress) {
            items.addAll(mailingAddressItems(aggregatedWealthDetailsModel.address, aggregatedWealthDetailsModel.canEditAddress))
        }
        if (account.isSuperProduct()) {
            items.addAll(superannuationItems(aggregatedWealthDetailsModel.superAnnuation, aggregatedWealthDetailsModel.time))
        }
        if (account.isPensionProduct()) {
            items.addAll(pensionItems(aggregatedWealthDetailsModel.pension))
        }
        // The beneficiaries section is shared by both product kinds. Placing it between the first
        // and second product-specific sections puts it in the middle of either layout.
        if (account.isSuperProduct() || account.isPensionProduct()) {
            items.addAll(beneficiaryItems(aggregatedWealthDetailsModel.beneficiaryList))
        }
        if (account.isPensionProduct()) {
            items.addAll(paymentItems(aggregatedWealthDetailsModel.pension))
        }
        if (account.isSuperProduct()) {
            items.addAll(superBenefitItems(aggregatedWealthDetailsModel.superAnnuation))
        }
        if (account.isSuperProduct()) {
            items.addAll(insuranceItems(aggregatedWealthDetailsModel.insuranceList))
        }
        return items
    }

    /**
     * Only the mailing address row reports itself as selectable, which is what makes the cast in
     * getMailingAddressItem hold.
     */
    override fun isSelectable(item: BaseItem<*, *>): Boolean = (item is AccountMailingAddressItem)

    /**
     * Only the nickname row is enabled. All other rows, including the address row, report false
     * here.
     */
    override fun isEnabled(baseItem: BaseItem<*, *>): Boolean = (baseItem is NicknameWealthKeyValueItem)
}
