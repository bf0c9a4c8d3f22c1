/*
 * Compares, formats and classifies postal addresses. The equality check and the formatter both
 * trim each field, and the equality check also ignores case. The formatter builds two parts in
 * separate builders, the street lines and the locality (suburb, state, country and postcode), and
 * joins them with a comma only when both have text. The public append helpers write into a
 * caller's builder and add a separating space only when that builder already has content, so the
 * order of calls sets the word order.
 */
package app.accounts.util

import au.com.valrevan.repository.user.model.Address

object AddressFormatter {
    /**
     * Each letter is written as an upper/lower character class so the match ignores case, and the
     * whole alternation sits between word boundaries so a phrase must stand as whole words.
     */
    private val poBoxPattern: Regex = """\b([gG][pP][oO] [bB][oO][xX]|[cC][aA][rR][eE] [pP][oO]|[rR][mM][bB]|[rR][sS][dD]|[cC][mM][aA]|[cC][pP][aA]|[pP][rR][iI][vV][aA][tT][eE] [bB][aA][gG]|[lL][oO][cC][kK][eE][dD] [bB][aA][gG]|[mM][sS]|[pP][oO] [bB][oO][xX]|[pP][oO][bB][oO][xX]|[gG][pP][oO][bB][oO][xX]|[gG].[pP].[oO] [bB][oO][xX]|[pP].[oO] [bB][oO][xX]|[gG][eE][nN][eE][rR][aA][lL] [pP][oO][sS][tT] [oO][fF][fF][iI][cC][eE] [bB][oO][xX]|[pP][oO][sS][tT] [oO][fF][fF][iI][cC][eE] [bB][oO][xX]|[cC][aA][rR][eE] [pP][oO][sS][tT] [oO][fF][fF][iI][cC][eE]|[cC][pP][oO]|[cC].[pP].[oO]|[cC][aA][rR][eE] [pP].[oO]|[cC][aA][rR][eE] [oO][fF] [pP].[oO]|[cC][aA][rR][eE] [oO][fF] [pP][oO][sS][tT] [oO][fF][fF][iI][cC][eE]|[cC][aA][rR][eE][oO][fF][pP][oO][sS][tT][oO][fF][fF][iI][cC][eE]|[pP][oO][sS][tT][eE] [rR][eE][sS][tT][aA][nN][tT][eE]|[rR].[mM].[bB]|[rR][uU][rR][aA][lL] [mM][aA][iI][lL] [bB][oO][xX]|[rR][eE][gG][iI][sS][tT][eE][rR][eE][dD] [mM][aA][iI][lL] [bB][oO][xX]|[rR][oO][aA][dD][sS][iI][dD][eE] [mM][aA][iI][lL] [bB][oO][xX]|[rR][oO][aA][dD][sS][iI][dD][eE] [mM][aA][iI][lL] [bB][aA][gG]|[rR][oO][aA][dD][sS][iI][dD][eE] [mM][aA][iI][lL][bB][aA][gG]|[rR][oO][aA][dD]-[sS][iI][dD][eE] [mM][aA][iI][lL][bB][aA][gG]|[rR].[sS].[dD]|[rR][oO][aA][dD][sS][iI][dD][eE] [dD][eE][lL][iI][vV][eE][rR][[yY][yY]]|[rR][oO][aA][dD] [sS][iI][dD][eE] [dD][eE][lL][iI][vV][eE][rR][yY]|[rR][oO][aA][dD]-[sS][iI][dD][eE] [dD][eE][lL][iI][vV][eE][rR][yY]|[cC].[mM].[aA]|[cC][oO][mM][mM][uU][nN][iI][tT][yY] [mM][aA][iI][lL] [aA][gG][eE][nN][tT]|[cC].[pP].[aA]|[cC][oO][mM][mM][uU][nN][iI][tT][yY] [pP][oO][sS][tT][aA][lL] [aA][gG][eE][nN][tT]|[cC][oO][mM][mM][uU][nN][iI][tT][yY] [pP][oO][sS][tT] [aA][gG][eE][nN][tT]|[pP][rR][iI][vV][aA][tT][eE] [bB][aA][gG]|[pP][rR][iI][vV][aA][tT][eE].[bB][aA][gG]|[pP][bB]|[pP].[bB]|[lL][oO][cC][kK][eE][dD] [bB][aA][gG]|[lL].[bB]|[lL] [bB]|[mM][aA][iI][lL] [sS][eE][rR][vV][iI][cC][eE]|[mM].[sS]|[cC][oO][mM][mM][uU][nN][iI][tT][yY] [mM][aA][iI][lL] [bB][aA][gG]|[cC][mM][bB]|[cC].[mM].[bB]|[rR][oO][aA][dD][sS][iI][dD][eE] [mM][aA][iI][lL] [sS][eE][rR][vV][iI][cC][eE]|[rR][oO][aA][dD]-[sS][iI][dD][eE] [mM][aA][iI][lL] [sS][eE][rR][vV][iI][cC][eE]|[rR][mM][sS]|[rR].[mM].[sS])\b""".toRegex()

    @JvmStatic
    fun areAddressesEqual(mailingAddress: Address?, businessAddress: Address?): Boolean {
        // Two nulls are equal and a single null is unequal; otherwise fields are compared one by
        // one and the first difference returns false.
        return when {
            mailingAddress == null && businessAddress == null -> true
            mailingAddress != null && businessAddress == null -> false
            mailingAddress == null && businessAddress != null -> false
            else -> {
                // line1
                if (mailingAddress?.addressLine1?.trim()?.toLowerCase() !=
                    businessAddress?.addressLine1?.trim()?.toLowerCase()) {
                    false
                }

                // line2
                else if (mailingAddress?.addressLine2?.trim()?.toLowerCase() !=
                    businessAddress?.addressLine2?.trim()?.toLowerCase()) {
                    false
                }

                // line3
                else if (mailingAddress?.addressLine3?.trim()?.toLowerCase() !=
                    businessAddress?.addressLine3?.trim()?.toLowerCase()) {
                    false
                }

                // postcode
                else if (mailingAddress?.postcode?.trim()?.toLowerCase() !=
                    businessAddress?.postcode?.trim()?.toLowerCase()) {
                    false
                }

                // state
                else if (mailingAddress?.state?.trim()?.toLowerCase() !=
                    businessAddress?.state?.trim()?.toLowerCase()) {
                    false
                }

                // suburb
                else if (mailingAddress?.suburb?.trim()?.toLowerCase() !=
                    businessAddress?.suburb?.trim()?.toLowerCase()) {
                    false
                }

                //country
                else mailingAddress?.country?.trim()?.toLowerCase() ==
                        businessAddress?.country?.trim()?.toLowerCase()

            }
        }
    }

    @JvmStatic
    fun formatAddress(address: Address?): String {
        val strBuilder = StringBuilder()
        with(strBuilder) {
            appendStreetLines(address, this)
        }

        val strBuilder2 = StringBuilder()
        with(strBuilder2) {
            appendSuburb(address, this)
            appendState(address, this)
            appendCountry(address, this)
            appendPostcode(address, this)
        }

        // isBlank treats whitespace-only text as empty, so the comma is left out when either part
        // holds only spaces.
        if (!strBuilder.isBlank() && !strBuilder2.isBlank()) {
            strBuilder.append(",")
            strBuilder.append(" ")
        }

        strBuilder.append(strBuilder2)

        return strBuilder.toString()
    }

    @JvmStatic
    fun isNotInAustralia(address: Address?): Boolean {
        val country = address?.country?.trim()?.toLowerCase()
        return country != "australia"
    }

    fun appendStreetLines(address: Address?, stringBuilder: StringBuilder) {
        if (address != null) {
            if (address.addressLine1 != null) {
                stringBuilder.append(address.addressLine1?.trim())
            }
            if (address.addressLine2 != null) {
                stringBuilder.append(" ")
                stringBuilder.append(address.addressLine2?.trim())
            }
            if (address.addressLine3 != null) {
                stringBuilder.append(" ")
                stringBuilder.append(address.addressLine3?.trim())
            }
        }
    }

    /**
     * Null fields are skipped, but an empty string is still written, after a separating space if
     * the builder already has content.
     */
    fun appendCountry(address: Address?, stringBuilder: StringBuilder) {
        if (address != null) {
            if (address.country != null) {
                if (stringBuilder.toString().isNotEmpty()) stringBuilder.append(" ")
                stringBuilder.append(address.country?.trim())
            }
        }
    }

    fun appendPostcode(address: Address?, stringBuilder: StringBuilder) {
        if (address != null) {
            if (address.postcode != null) {
                if (stringBuilder.toString().isNotEmpty()) stringBuilder.append(" ")
                stringBuilder.append(address.postcode?.trim())
            }
        }
    }

    fun appendState(address: Address?, stringBuilder: StringBuilder) {
        if (address != null) {
            if (address.state != null) {
                if (stringBuilder.toString().isNotEmpty()) stringBuilder.append(" ")
                stringBuilder.append(address.state?.trim())
            }
        }
    }

    /**
     * Only the suburb is title-cased, so "NORTH RYDE" becomes "North Ryde".
     */
    fun appendSuburb(address: Address?, stringBuilder: StringBuilder) {
        if (address?.suburb != null) {
            if (stringBuilder.toString().isNotEmpty()) stringBuilder.append(" ")
            stringBuilder.append(address.suburb?.trim()?.toTitleCase())
        }
    }
}
