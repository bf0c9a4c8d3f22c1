/*
 * Cached list of facilities, stamped with its receive time, and read from the JSON key
 * mFacilityList; getAll returns that same list.
 */
package au.com.valrevan.repository.accounts.model

import app.common.CachedResponse
import com.google.gson.annotations.SerializedName

data class FacilityList(
        @SerializedName("mFacilityList")
        var facilityList: ArrayList<Facility> = arrayListOf(),
        override var timeReceived: Long = CachedResponse.currentTimeMillis()
) : CachedResponse() {

    /**
     * Starts from the empty default list, then appends the facilities in argument order.
     */
    constructor(vararg facilities: Facility) : this() {
        facilityList.addAll(facilities)
    }

    fun getAll(): List<Facility> = facilityList
}
