/*
 * Stores wealth portfolio sort choices per key and normalizes each value given to the constructor
 * through the enum, so unknown or differently cased strings become a canonical option value.
 */
package com.valrevan.service.api.preference.model

import androidx.annotation.Keep

@Keep
class WealthPortfolioSortOptionsDto(
    options: Map<String, String> = mapOf()
) : MicroDto<Map<String, String>>() {
    /**
     * For example, a value of "ATOZ" becomes "aToZ", and "foo" becomes NOT_SORTED's option value.
     */
    init {
        value = options.mapValues {
            WealthPortfolioSortOption.fromOptionValue(it.value).optionValue
        }
    }

    /**
     * Always valid, even for an empty map.
     */
    override fun isValid(): Boolean {
        return true
    }

    @Suppress("unused")
    enum class WealthPortfolioSortOption(val optionValue: String) {
        NOT_SORTED(""),
        A_TO_Z("aToZ"),
        Z_TO_A("zToA"),
        LOW_TO_HIGH("lowToHigh"),
        HIGH_TO_LOW("highToLow");

        companion object {
            /**
             * Matches optionValue case-insensitively; null or unmatched input falls back to
             * NOT_SORTED.
             */
            fun fromOptionValue(name: String?): WealthPortfolioSortOption {
                return values().firstOrNull {
                    it.optionValue.equals(name, ignoreCase = true)
                } ?: NOT_SORTED
            }
        }
    }
}
