/*
 * Produces a smaller, optionally color-filtered and blurred copy of a bitmap using RenderScript's
 * intrinsic blur. The input is drawn scaled down into a new ARGB_8888 bitmap. That bitmap is
 * copied into an allocation and blurred into a second allocation of the same type. The result is
 * written back over the small bitmap, which is returned.
 */
package app.blur

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.renderscript.Allocation
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur

class RenderScriptBlurTransform(private val mRenderScript: RenderScript,
                                private val scaleFactor: Float,
                                private val blurRadius: Float,
                                private val colorFilter: ColorFilter?) : BitmapTransform {


    override fun transform(bitmap: Bitmap): Bitmap {
        // Each side is divided by scaleFactor and truncated, so 1080x720 with a factor of 4 gives
        // 270x180. createBitmap throws if either side reaches 0.
        val scaledBitmap = Bitmap.createBitmap(
                (bitmap.width / scaleFactor).toInt(),
                (bitmap.height / scaleFactor).toInt(),
                Bitmap.Config.ARGB_8888)

        val paint = Paint().apply {
            this@RenderScriptBlurTransform.colorFilter?.let {
                this.colorFilter = it
            }
        }

        Canvas(scaledBitmap).apply {
            scale(1f / scaleFactor, 1f / scaleFactor)
            drawBitmap(bitmap, 0f, 0f, paint)
        }

        val allocation = Allocation.createFromBitmap(mRenderScript, scaledBitmap)
        val outAllocation = Allocation.createTyped(mRenderScript, allocation.type)

        with(ScriptIntrinsicBlur.create(mRenderScript, allocation.element)) {
            setInput(allocation)
            setRadius(blurRadius)
            forEach(outAllocation)
        }

        outAllocation.copyTo(scaledBitmap)

        return scaledBitmap
    }
}
