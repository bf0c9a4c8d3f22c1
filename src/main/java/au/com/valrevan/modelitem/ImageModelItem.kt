/*
 * Keeps an image's drawable id in LiveData so observers see each change, while scale type and tint
 * are plain fields. getData snapshots only src and tint, so a change to scaleType alone never
 * changes the result.
 */
package au.com.valrevan.modelitem

import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import au.com.valrevan.modelitem.core.BaseClickableModelItem
import java.io.Serializable

class ImageModelItem : BaseClickableModelItem {

    protected val srcMutableLiveData = MutableLiveData<Int?>()

    val srcLiveData = srcMutableLiveData as LiveData<Int?>

    /**
     * Source image drawable id
     */
    var src: Int?
        get() = srcLiveData.value
        set(srcId) = srcMutableLiveData.setValue(srcId)

    /**
     * [android.widget.ImageView.ScaleType]
     */
    var scaleType: ImageView.ScaleType? = null

    /**
     * Tint color
     */
    var tint: Int? = null

    constructor() : super()

    @JvmOverloads constructor(
        @DrawableRes srcId: Int
    ) : this() {
        // Assigning through the src property sets the LiveData, so observers registered later
        // still read this id.
        src = srcId
    }

    override fun getData(): Serializable = VmData(src, tint)

    data class VmData(
        private val src: Int?,
        private val tint: Int?
    ) : Serializable
}
