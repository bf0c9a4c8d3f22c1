package app.util

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView

/**
 * Tool to generate a bitmap for a recyclerview
 */
fun RecyclerView.captureRecyclerView(bitmapBackgroundColor: Int): Bitmap {
    System.gc()
    // The height is the sum of the current children, so only laid-out children are counted and
    // drawn. With no children it is 0 and createBitmap throws.
    layout(0, 0, measuredWidth, layoutParams.height)
    val height: Int = totalChildHeight(this)
    val bitmap = Bitmap.createBitmap(measuredWidth, height, Bitmap.Config.RGB_565)
    // RGB_565 has no alpha, so this colour shows wherever the children draw nothing.
    bitmap.eraseColor(bitmapBackgroundColor)
    val canvas = Canvas(bitmap)
    draw(canvas)
    return bitmap
}

private fun totalChildHeight(view: RecyclerView): Int {
    var count = 0
    for (index in 0 until view.childCount) {
        count += view.getChildAt(index).height
    }
    return count
}
