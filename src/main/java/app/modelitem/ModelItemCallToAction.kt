package app.modelitem

import au.com.valrevan.modelitem.ButtonModelItem

/**
* A call to action with its [text] and the [action] run on a [ButtonModelItem].
*/
data class ModelItemCallToAction(
    val text: String,
    val action: (ButtonModelItem) -> Unit)
