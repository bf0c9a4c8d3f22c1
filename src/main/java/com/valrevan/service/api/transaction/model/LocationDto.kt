/*
 * Holds a latitude and longitude pair that Gson reads from the lat and lng JSON keys.
 */
package com.valrevan.service.api.transaction.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.math.BigDecimal

data class LocationDto(
    @SerializedName ("lat")
    var latitude: BigDecimal? = NO_DATA,
    @SerializedName ("lng")
    var longitude: BigDecimal? = NO_DATA): Serializable
{
    // NO_DATA (minus one) is the default for both coordinates. @JvmStatic exposes it to Java as a
    // static getter.
    companion object {
      @JvmStatic
      val NO_DATA: BigDecimal = -BigDecimal.ONE
    }
}
