package au.com.valrevan.picker.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One choice of the item picker; it travels to and from the picker screen in an intent.
 */
data class SelectItem(
    val id: Long,
    val name: String,
    var selected: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeInt(if (selected) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SelectItem> {
            override fun createFromParcel(parcel: Parcel) =
                SelectItem(parcel.readLong(), parcel.readString().orEmpty(), parcel.readInt() == 1)

            override fun newArray(size: Int): Array<SelectItem?> = arrayOfNulls(size)
        }
    }
}
