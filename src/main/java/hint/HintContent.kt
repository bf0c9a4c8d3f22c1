package hint

import androidx.annotation.DrawableRes

/**
 * A hint card's icon, title and message.
 */
data class HintContent(
    @DrawableRes val iconRes: Int,
    val title: String,
    val message: String
)
