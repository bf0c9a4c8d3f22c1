/*
 * A clickable item that keeps its label in LiveData and reports the label and enabled state
 * through getData. The id and text constructor keeps the inherited id when the given id is null,
 * then sets the text.
 */
package au.com.valrevan.modelitem

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import au.com.valrevan.modelitem.core.BaseClickableModelItem
import java.io.Serializable

class ButtonModelItem : BaseClickableModelItem {

    constructor() : super()

    constructor(id: String?, text: String?) : super() {
        id?.let { this.id = it }
        setText(text)
    }

    companion object {
        const val TAG_BUTTON_PRIMARY = "button_primary"
        const val TAG_BUTTON_SECONDARY = "button_secondary"
    }

    protected val textMutableLiveData = MutableLiveData<String>()
    val textLiveData: LiveData<String> = textMutableLiveData

    override fun getData(): Serializable = ButtonData(text = textLiveData.value,isEnabled = isEnabled)

    /**
     * Returns this so calls can be chained; a null text is stored as null.
     */
    fun setText(text: String?): ButtonModelItem {
        textMutableLiveData.setValue(text)
        return this
    }

    data class ButtonData(
        private val text: String?,
        private val isEnabled:Boolean
    ) : Serializable {
        override fun toString(): String {
            return "VmData(text=$text, isEnabled=$isEnabled)"
        }
    }
}
