/*
 * Builds the purpose-of-account page: one choice group of purpose options, plus a footer with the
 * step's progress tracker, a header and header text. Options come from two string arrays read into
 * a map whose keys become the choices' text. Picking a choice looks up its mapped value, writes it
 * into the AML part of the shared application details, republishes them and refreshes the page.
 */
package app.offset

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import au.com.afg.offers.R
import au.com.valrevan.banking.offset.model.updateAml
import au.com.valrevan.modelitem.ChoiceGroupModelItem
import au.com.valrevan.modelitem.TextModelItem
import au.com.valrevan.modelitem.core.BaseModelItem
import au.com.valrevan.modelitem.core.SelectableItem
import app.util.ResourceProvider
import app.modelitem.OffsetModelItems
import app.modelitem.readStringArrayMap
import offset.flow.OffsetApplicationStep
import analytics.AnalyticsTracker
import javax.inject.Inject

class PurposeOfAccountViewModel @Inject constructor(
    private val analytics: AnalyticsTracker,
    private val stringProvider: ResourceProvider
) : OffsetCommonLayoutViewModel(stringProvider, analytics) {

    private val purposeOptions: Map<String, String> = stringProvider.readStringArrayMap(
        R.array.offset_account_purpose_options,
        R.array.offset_account_purpose_options_display
    )

    /**
     * Choice text is the map key, so selectPurpose can find the stored value again from the text
     * alone.
     */
    private val purposeItems: List<TextModelItem> = purposeOptions.keys
        .map { OffsetModelItems.createOffsetTextChoice(it) }
        .onEach { item -> item.addOnClickListener { selectPurpose(item) } }

    private val choiceGroup = ChoiceGroupModelItem().apply {
        setChoices(purposeItems)
        // Deselection events are ignored; only a newly selected item updates the details.
        onSelectedListener = SelectableItem.OnSelectedListener { isSelected, item ->
            if (isSelected) {
                selectPurpose(item as? TextModelItem)
            }
        }
    }

    private fun selectPurpose(selectedItem: TextModelItem?) {
        // A null item, an unselected item or missing text does nothing; text that is not a map key
        // stores a null purpose. requireDetails throws if no details were published yet.
        selectedItem.takeIf { it?.isSelected == true }?.text?.toString()?.let { title ->
            offsetApplicationViewModel.publishDetails(
                offsetApplicationViewModel.requireDetails().updateAml { it.copy(purposeOfAccount = purposeOptions[title]) }
            )

            refreshPage()
        }
    }

    override fun getContentItems(): LiveData<List<BaseModelItem>> {
        // A new LiveData is made on each call, holding the same choice group.
        return MutableLiveData<List<BaseModelItem>>(listOf(choiceGroup))
    }

    override fun getFooterItems(): LiveData<List<BaseModelItem>> {
        return MutableLiveData<List<BaseModelItem>>(
            listOf(
                OffsetModelItems.createProgressTrackerForStep(OffsetApplicationStep.PURPOSE_OF_ACCOUNT),
                OffsetModelItems.createHeader(
                    stringProvider.getResourceString(R.string.offset_purose_of_account_select_header)
                ),
                OffsetModelItems.createHeaderContent(
                    stringProvider.getResourceString(R.string.offset_purose_of_account_select_header_content)
                )
            ).filterNotNull()
        )
    }

}
