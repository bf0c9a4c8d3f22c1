/*
 * Takes the first reference data list of a response and returns the display names of items flagged
 * hasOccupation; a missing level gives an empty list.
 */
package app.ntb.data

import au.com.valrevan.repository.bos.model.ReferenceDataResponse

object OccupationListMapper : (ReferenceDataResponse) -> List<String> {

    override fun invoke(it: ReferenceDataResponse) =
        it.referenceDataList
            ?.firstOrNull()
            ?.listItems
            ?.filter { it.customAttributes?.hasOccupation == true }
            ?.mapNotNull { it.displayName }
            ?.toList()
            ?: emptyList()

}
