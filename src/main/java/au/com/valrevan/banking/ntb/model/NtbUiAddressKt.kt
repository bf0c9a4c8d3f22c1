/*
 * Null is invalid; manual entries need address, suburb, postcode and state each valid, otherwise a
 * non-blank searched address is required.
 */
package au.com.valrevan.banking.ntb.model

import app.text.isBlankText

fun NtbUiAddress?.isValid() =
    this?.let { address ->
        if (address.isManuallyEntered) address.address.isValid()
                && address.suburb.isValid()
                && address.postcode.isValid()
                && address.state.isValid()
        else address.searchedAddress != null && !address.searchedAddress.isBlankText()
    } ?: false
