/*
 * Maps a FacilityList to the captured wrapper's update result, passing only the facilityList
 * argument to update.
 */
package accounts

import au.com.valrevan.repository.accounts.model.FacilityList
import au.com.valrevan.repository.accounts.model.WrapperFetchAccount

internal class UpdateWithFacilityList(private val wrapper: WrapperFetchAccount) : (FacilityList) -> WrapperFetchAccount {
    override fun invoke(facilityList: FacilityList) = wrapper.update(facilityList = facilityList)
}
