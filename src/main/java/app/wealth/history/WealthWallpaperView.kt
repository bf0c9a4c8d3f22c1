/*
 * Builds on ListScreenView with a wallpaper Bitmap delivered asynchronously as an RxJava Single, a
 * bottom sheet of items, option selection and opening asset details.
 */
package app.wealth.history

import android.graphics.Bitmap
import au.com.valrevan.banking.wealth.view.item.sheet.model.MoreWealthOption
import au.com.valrevan.telrario.item.BaseItem
import java.util.ArrayList
import io.reactivex.Single

interface WealthWallpaperView : ListScreenView {
    fun getWallPaper(): Single<Bitmap>
    fun onMoreOptionsClicked(selected: MoreWealthOption?)
    fun showBottomSheet(arrayList: ArrayList<BaseItem<*, *>>)
    fun openAssetDetailsView(accountId: Long, accountTitle: String, accountTotal: Int)
}
