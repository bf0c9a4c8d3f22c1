package au.com.valrevan.repository.quickaction.model

import androidx.annotation.DrawableRes

/**
 * A travel-mode quick action on the dashboard.
 */
data class QuickAction(
    val actionId: Int,
    val description: String,
    @DrawableRes val drawableRes: Int,
    val isNew: Boolean
)
