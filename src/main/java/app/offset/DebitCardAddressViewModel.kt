/*
 * Drives the screen where an offset applicant decides whether to get a debit card and which
 * address it goes to, then publishes that choice into the shared application details. onViewReady
 * wires listeners to the Yes/No choice and calls loadAddresses when the account's eligible
 * addresses differ from what is shown. loadAddresses fetches on uiScheduler, fills the address
 * choice group and builds the default-address line. Three LiveData lists back the page, and the
 * content list gains the address section only while Yes is selected.
 */
package app.offset

import analytics.AnalyticsTracker
import analytics.trackEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.accounts.util.AddressFormatter
import app.common.AppException
import app.modelitem.ModelItemCallToAction
import app.modelitem.OffsetModelItems
import app.offset2.OffsetApplicationService
import app.util.ResourceProvider
import app.util.subscribeSingle
import au.com.afg.offers.R
import au.com.valrevan.banking.offset.model.OffsetApplicantCardDetails
import au.com.valrevan.banking.offset.model.updateApplicantDetails
import au.com.valrevan.modelitem.AlertModelItem
import au.com.valrevan.modelitem.ChoiceGroupModelItem
import au.com.valrevan.modelitem.ListModelItem
import au.com.valrevan.modelitem.RichTextModelItem
import au.com.valrevan.modelitem.TextModelItem
import au.com.valrevan.modelitem.core.BaseModelItem
import au.com.valrevan.modelitem.core.ModelItemRenderer
import au.com.valrevan.modelitem.core.SelectableItem
import au.com.valrevan.modelitem.core.applyLayoutParams
import au.com.valrevan.modelitem.core.fromResourceId
import au.com.valrevan.repository.user.model.Address
import offset.flow.OffsetApplicationStep
import io.reactivex.Scheduler
import javax.inject.Inject

class DebitCardAddressViewModel @Inject constructor(
  private val analytics: AnalyticsTracker,
  private val uiScheduler: Scheduler,
  private val stringProvider: ResourceProvider,
  private val offsetApplicationInteractor: OffsetApplicationService
) : OffsetCommonLayoutViewModel(stringProvider, analytics) {

  /**
   * Starts disabled through the also block and is enabled by updateNextButtonState. On click it
   * works out the chosen address, writes the card details and refreshes the page, so it must run
   * after onViewReady has set up the choices.
   */
  private val nextButton = OffsetModelItems.createCtaButton(true, ModelItemCallToAction(stringProvider.getResourceString(R.string.button_next)) {
    // A missing Yes choice or an unset LiveData value counts as not selected.
    val yesChoice = debitChoices.getChoice(YES_ID)?.isSelectedLiveData?.value ?: false
    val selectedAddressIndex: Int? = addressChoices.selectedIndexes.firstOrNull()
    // The index lookup works because loadAddresses builds addressChoices from addresses in the
    // same order. With no address selected it falls back to findSelectedAddress, but only when Yes
    // is chosen. For example, if Yes is chosen and the address could not be changed (so
    // addressChoices was never filled), the result is the primary's card address, else the first
    // eligible address.
    val selectedAddress = selectedAddressIndex?.let { addresses[it] } ?: findSelectedAddress()?.takeIf { yesChoice }

    // Publishes a copy of the details in which the current applicant's card details hold the Yes
    // flag and the resolved address, which may be null. refreshPage runs only after this publish.
    offsetApplicationViewModel.publishDetails(
      offsetApplicationViewModel.requireDetails().updateApplicantDetails {
        it.copy(cardDetails = OffsetApplicantCardDetails(yesChoice, selectedAddress))
      }
    )
    refreshPage()
  }).also { it.isEnabled = false }

  /**
   * Holds the address section shown under Yes; its children switch between a default-address line
   * and the full address picker.
   */
  private val jointApplicantList: ListModelItem = ListModelItem()
  private val headerItems = MutableLiveData<List<BaseModelItem>>()
  private val contentItems = MutableLiveData<List<BaseModelItem>>()
  private val footerItems = MutableLiveData<List<BaseModelItem>>()

  private val addressHeader: TextModelItem = OffsetModelItems.applyDefaultLayout(
    OffsetModelItems.createSubHeader(stringProvider.getResourceString(R.string.offset_select_debit_card_address_header))
  )
  private val addressChoices: ChoiceGroupModelItem = ChoiceGroupModelItem()
  /**
   * The addresses and foreign-address flag from the last successful fetch. onViewReady compares
   * them with the account's data to decide whether to fetch again.
   */
  private var addresses: List<Address> = emptyList()
  private var hasForeignAddress: Boolean = false

  /**
   * A horizontal Yes/No pair. Only YES_ID is looked up elsewhere, by the Next button and by
   * onViewReady.
   */
  private val debitChoices = ChoiceGroupModelItem()
    .apply {
      isVertical = false
      setChoices(
        OffsetModelItems.createButtonTextChoice("Yes", YES_ID).applyLayoutParams(YesChoiceLayout),
        OffsetModelItems.createButtonTextChoice("No", "id_button_debit_no").applyLayoutParams(NoChoiceLayout)
      )
    }

  /**
   * Fetches and builds the address section only when canChangeAddress allows it; otherwise it
   * shows a fixed line naming the primary applicant.
   */
  private fun loadAddresses() {
    if (canChangeAddress()) {
      showLoading()

      // Throws AppException straight away when no home loan account or account id is selected.
      val accountId = offsetApplicationViewModel.requireDetails().selectedHomeLoanAccount?.accountId ?: throw AppException("Cannot find selected account id")
      val eligibleAddressesSingle = offsetApplicationInteractor.getEligibleAddresses(accountId)
        .observeOn(uiScheduler)
        .doFinally {
          hideLoading()
        }
      // On error, the retry action clears the error state and calls loadAddresses again, so
      // retries can repeat. On success it stores the data and makes one text choice per address.
      // It pre-selects the choice whose text matches the formatted findSelectedAddress, else the
      // first choice, and sets the default-address line. An empty list leaves nothing selected.
      subscribeSingle(eligibleAddressesSingle, analytics, onError = {
          showGenericErrorState(
            ErrorStateBackActionType.BACK_TO_PREVIOUS_PAGE,
            tryAgainActionListener = {
              clearErrorState()
              loadAddresses()
            }
          )
        }, onSuccess = { eligibleAddresses ->
          addresses = eligibleAddresses.addresses
          hasForeignAddress = eligibleAddresses.hasForeignAddress
          showContentItems()
          // convert address list into choice items, so it can be used in the choice group
          val addressChoiceItems = addresses
            .map { createAddressChoiceItem(it) }
          addressChoices.setChoices(addressChoiceItems)
          // select the current address, or else the first item
          (addressChoiceItems.firstOrNull { it.text == formatAddress(findSelectedAddress()) } ?: addressChoiceItems.firstOrNull())
            ?.select(true)

          val defaultAddressText = String.format(
            stringProvider.getResourceString(R.string.offset_select_debit_card_default_address),
            formatAddress(findSelectedAddress())
          )
          jointApplicantList.children = listOf(createDefaultAddressItem(defaultAddressText))
        })
    } else {
      // No fetch happens on this path, so addressChoices keeps whatever it already held.
      showContentItems()
      val text = String.format(
        stringProvider.getResourceString(R.string.offset_select_debit_card_address_joint_applicant_cannot_change),
        offsetApplicationViewModel.requireDetails().primaryAccountHolder?.accountHolder?.name ?: "the primary applicant"
      )
      // The name falls back to "the primary applicant" when the primary holder or their name is
      // missing.
      jointApplicantList.children = listOf(createDefaultAddressItem(text))
    }
  }

  private fun createWarningAlert() = AlertModelItem().also {
    it.alertType = "alert_type_info"
    it.icon = au.com.afg.R.drawable.ic_one_ui_insights_32
    it.iconTint = au.com.afg.R.color.one_ui_blue_100
    it.setChildren(
      RichTextModelItem().also {
        it.style = TextModelItem.mediumSecondaryStyle
        it.colour = fromResourceId(au.com.afg.R.color.one_ui_grey_90)

        // Foreign addresses get their own warning text, taken from the last fetch's flag.
        val warningResId = when (hasForeignAddress) {
          true -> R.string.offset_select_debit_card_address_warning_foreign_address
          false -> R.string.offset_select_debit_card_address_warning
        }
        it.text = stringProvider.getResourceString(warningResId)

        // The same literal key is used for the clickable span and for its style span below, so
        // both apply to the same word in the warning text.
        val helpLinkKey = "Profile"
        it.addSpanItem(
          RichTextModelItem.ClickableSpanItem(helpLinkKey) {
            // The lambda given to startViewAction calls loadAddresses, which fetches the eligible
            // addresses again.
            startViewAction(100001) { loadAddresses() }

            analytics.trackEvent("offset_profile_link")
            return@ClickableSpanItem RichTextModelItem.ClickableSpanItem.ClickAction.NoAction
          }
        )

        it.addSpanItem(
          RichTextModelItem.TextStyleSpanItem(helpLinkKey, fromResourceId(au.com.afg.R.style.OneUI_TextAppearance_BodySmall_Strong_Grey90))
        )
      }
    )
  }.let {
    OffsetModelItems.applyDefaultLayout(it)
  }

  /**
   * Resolution order: the primary's card address first; for a joint applicant, then the joint
   * holder's card address; then the first eligible address. For example, a joint applicant whose
   * primary has no card address but who has address B gets B. With neither address and an empty
   * list, the result is null.
   */
  private fun findSelectedAddress(): Address? {
    val details = offsetApplicationViewModel.requireDetails()
    val primaryDebitAddress = details.primaryAccountHolder?.cardDetails?.address
    // user in the selection process
    return when (details.isPrimaryApplicant) {
      true -> primaryDebitAddress ?: addresses.firstOrNull()
      false ->
        // if they are joint applicant we still look for primary's address
        primaryDebitAddress
          ?: details.jointAccountHolder?.cardDetails?.address
          ?: addresses.firstOrNull()
    }
  }

  /**
   * Builds a success-icon line whose "not the right address" key text is a clickable, styled span.
   */
  private fun createDefaultAddressItem(addressText: String): BaseModelItem {
    return OffsetModelItems.createImageTextList(au.com.afg.R.drawable.ic_one_ui_status_success_16, addressText) {
      val notTheRightAddress = stringProvider.getResourceString(R.string.offset_select_debit_card_default_address_clickable_key)

      it.addSpanItem(
        RichTextModelItem.ClickableSpanItem(notTheRightAddress, isUnderline = false) {
          // With more than one address choice, the line is swapped for the header, the picker and
          // the warning. With one or none, a reworded default line and the warning are shown
          // instead; that new line carries the same clickable span.
          if (addressChoices.children.size > 1) {
            jointApplicantList.setChildren(addressHeader, addressChoices, createWarningAlert())
          } else {
            val defaultAddressText = String.format(
              stringProvider.getResourceString(R.string.offset_select_debit_card_default_address_clicked),
              formatAddress(findSelectedAddress())
            )
            jointApplicantList.setChildren(createDefaultAddressItem(defaultAddressText), createWarningAlert())
          }

          analytics.trackEvent("offset_not_the_right_address")
          return@ClickableSpanItem RichTextModelItem.ClickableSpanItem.ClickAction.NoAction
        }
      )
      // The style span is keyed by the same resource string as the clickable span, so the styling
      // lands on the clickable text.
      it.addSpanItem(
        RichTextModelItem.TextStyleSpanItem(
          stringProvider.getResourceString(R.string.offset_select_debit_card_default_address_clickable_key),
          fromResourceId(au.com.afg.R.style.OneUI_TextAppearance_BodySmall_SemiStrong)
        )
      )
    }
  }

  /**
   * Guarded by hasContentItems(), so once that reports content, later calls from loads and retries
   * leave the current lists, including an open address section, unchanged.
   */
  private fun showContentItems() {
    if (!hasContentItems()) {
      showHeaderItems()

      contentItems.setValue(listOf(debitChoices))
      footerItems.setValue(listOf(nextButton))
    }
  }

  /**
   * A primary applicant can always change the address. A joint applicant cannot only when the
   * primary's card details exist with optedInCard true; missing details allow the change.
   */
  private fun canChangeAddress(): Boolean {
    val details = offsetApplicationViewModel.requireDetails()
    return if (details.isPrimaryApplicant) true
    else details.primaryAccountHolder?.cardDetails?.let { !it.optedInCard } ?: true
  }

  private fun updateNextButtonState(selected: Boolean, choiceModelItem: SelectableItem) {
    // The state is read from debitChoices.selectedIndexes, not from the listener arguments.
    nextButton.isEnabled = !(debitChoices.selectedIndexes.isEmpty())
  }

  /**
   * Selecting Yes appends the address section below the choice, and deselecting removes it.
   */
  private fun updateContentForYesSelection(selected: Boolean, choiceModelItem: SelectableItem) {
    if (selected) {
      contentItems.setValue(listOf(debitChoices, jointApplicantList))
    } else {
      contentItems.setValue(listOf(debitChoices))
    }
  }

  /************************************************************************************
   * section f: helper methods
   */
  private fun formatAddress(address: Address?) = AddressFormatter.formatAddress(address)

  private fun createAddressChoiceItem(address: Address): TextModelItem =
    OffsetModelItems.createOffsetTextChoice(AddressFormatter.formatAddress(address))

  private fun showHeaderItems() {
    // listOfNotNull drops either item if its factory returns null.
    headerItems.setValue(
      listOfNotNull(
        OffsetModelItems.createProgressTrackerForStep(OffsetApplicationStep.SELECT_DEBIT_CARD),
        OffsetModelItems.createHeader(stringProvider.getResourceString(R.string.offset_select_debit_card_header))
      )
    )
  }

  /************************************************************************************
   * section g: public methods
   */
  override fun getContentItems(): LiveData<List<BaseModelItem>> = contentItems

  // As on the other steps, the fragment shows footer items above the content and header items below it.
  override fun getFooterItems(): LiveData<List<BaseModelItem>> = headerItems

  override fun getHeaderItems(): LiveData<List<BaseModelItem>> = footerItems

  override fun onViewReady() {
    super.onViewReady()

    // Assigned directly, so each onViewReady call replaces this listener on the group.
    debitChoices.onSelectedListener = SelectableItem.OnSelectedListener { selected, choiceModelItem ->
      updateNextButtonState(selected, choiceModelItem)
    }

    // Only the Yes choice gets the listener that shows or hides the address section.
    debitChoices.choices
      .firstOrNull { it.id == YES_ID }
      ?.addOnSelectedListener { selected, choiceModelItem ->
        updateContentForYesSelection(selected, choiceModelItem)
      }

    // When there is no selected account or it has no eligible addresses, nothing is fetched.
    // Otherwise a fetch runs if no content is shown yet or either the addresses or the foreign
    // flag differ from the last load.
    offsetApplicationViewModel.requireDetails().selectedHomeLoanAccount?.eligibleAddresses?.let { eligibleAddresses ->
      // fetch API only if
      // 1. there is no data in the screen or
      // 2. the data in the screen is not the same as the API data
      if (!hasContentItems() || eligibleAddresses.addresses != addresses || eligibleAddresses.hasForeignAddress != hasForeignAddress) {
        loadAddresses()
      }
    }
  }

  /************************************************************************************
   * section a: companion
   */
  companion object {
    /**
     * The shared id that links the Yes button to the lookups in the Next button and in
     * onViewReady.
     */
    private const val YES_ID = "id_button_debit_yes"

    /**
     * Gives the Yes button a small right margin so it is spaced from No.
     */
    private object YesChoiceLayout : (ModelItemRenderer.RenderLayoutParams) -> Unit {
      override fun invoke(layoutParams: ModelItemRenderer.RenderLayoutParams) {
        layoutParams.rightMarginResId = au.com.afg.R.dimen.activity_horizontal_margin_small
      }
    }

    private object NoChoiceLayout : (ModelItemRenderer.RenderLayoutParams) -> Unit {
      override fun invoke(layoutParams: ModelItemRenderer.RenderLayoutParams) {
        // Clears the No button's left margin, leaving the spacing to the Yes button's right
        // margin.
        layoutParams.leftMarginResId = null
      }
    }
  }

}
