/*
 * Presents a single-choice list of ways wealth was accumulated and stores the chosen value as the
 * application's AML sourceOfWealth. A map read from two string-array resources supplies the labels
 * as its keys and the stored values as its entries. Item clicks and the group's selected listener
 * both call handleSelection, which skips items not marked selected. A selected label of "Foreign
 * income" shows the wealth-source ineligibility error. Any other label updates the details,
 * publishes them through offsetApplicationViewModel and refreshes the page.
 */
package app.offset

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import au.com.afg.offers.R
import au.com.valrevan.banking.offset.model.updateAml
import au.com.valrevan.modelitem.ChoiceGroupModelItem
import au.com.valrevan.modelitem.TextModelItem
import au.com.valrevan.modelitem.core.BaseClickableModelItem
import au.com.valrevan.modelitem.core.BaseModelItem
import au.com.valrevan.modelitem.core.SelectableItem

import analytics.AnalyticsTracker
import app.modelitem.FeatureViews
import app.modelitem.OffsetModelItems
import app.util.ResourceProvider
import offset.flow.OffsetApplicationStep

import javax.inject.Inject

class SourceOfWealthViewModel @Inject constructor(
    private val analytics: AnalyticsTracker,
    private val stringProvider: ResourceProvider
) : OffsetCommonLayoutViewModel(stringProvider, analytics) {

    private val accumulatedWealthOptions =
        FeatureViews.readStringArrayMap(
            stringProvider,
            R.array.offset_how_accumulated_wealth_options,
            R.array.offset_how_accumulated_wealth_options_display
        )
    /**
     * Each choice is labelled with a map key and also routes its clicks to handleSelection.
     */
    private val choiceItems: List<TextModelItem> = accumulatedWealthOptions.keys.map(OffsetModelItems::createOffsetTextChoice).onEach { textItem ->
        textItem.addOnClickListener { onItemClicked(textItem, it) }
    }
    private val choiceGroup = ChoiceGroupModelItem().apply {
        setChoices(choiceItems)
        // Selection changes reported by the group reach handleSelection through onChoiceSelected.
        onSelectedListener = SelectableItem.OnSelectedListener(::onChoiceSelected)
    }

    private fun onChoiceSelected(isSelected: Boolean, choiceModelItem: SelectableItem) {
        // Deselection events are ignored, as are choices that are not TextModelItem.
        if (isSelected) handleSelection(choiceModelItem as? TextModelItem)
    }

    private fun handleSelection(item: TextModelItem?) {
        // takeIf makes an unselected item a no-op.
        val selected = item?.takeIf { it.isSelected }
        val text = selected?.text?.toString()
        if (text != null) {
            // The literal is matched against the label text before any map lookup, so this label
            // never reaches sourceOfWealth.
            if ("Foreign income" == text) {
                showWealthSourceIneligibleError()
            } else {
                // Example: selecting label L sets sourceOfWealth to accumulatedWealthOptions[L],
                // then the copy is published before the page refreshes so the page sees it.
                offsetApplicationViewModel.requireDetails().updateAml { it.copy(sourceOfWealth = accumulatedWealthOptions[text]) }.let { updated ->
                    offsetApplicationViewModel.publishDetails(updated)
                    refreshPage()
                }
            }
        }
    }

    private fun onItemClicked(textItem: TextModelItem, clicked: BaseClickableModelItem) {
        handleSelection(textItem)
    }

    override fun getContentItems(): LiveData<List<BaseModelItem>> =
        MutableLiveData(listOf(choiceGroup))

    override fun getFooterItems(): LiveData<List<BaseModelItem>> {
        // The footer shows the SOURCE_OF_WEALTH progress step and the two headers; null items are
        // filtered out.
        return MutableLiveData(
            listOf(
                OffsetModelItems.createProgressItem(OffsetApplicationStep.SOURCE_OF_WEALTH),
                OffsetModelItems.createHeaderItem(stringProvider.getResourceString(R.string.offset_source_of_wealth_select_header)),
                OffsetModelItems.createHeaderContentItem(stringProvider.getResourceString(R.string.offset_source_of_wealth_select_header_content))
            ).filterNotNull()
        )
    }
}
