/*
 * Gson maps the one-letter span codes D, M, W and Y to DAY, MONTH, WEEK and YEAR, and each carries
 * a display string resource.
 */
package com.valrevan.service.api.stats.model

import androidx.annotation.StringRes
import com.google.gson.annotations.SerializedName
import com.valrevan.service.R

enum class Span(@StringRes var titleId: Int) {
    @SerializedName("D")
    DAY(R.string.daily),
    @SerializedName("M")
    MONTH(R.string.monthly),
    @SerializedName("W")
    WEEK(R.string.weekly),
    @SerializedName("Y")
    YEAR(R.string.yearly)
}
