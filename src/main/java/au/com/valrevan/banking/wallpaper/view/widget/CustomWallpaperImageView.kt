/*
 * Sizes an image view to a fixed portrait ratio: the height is always 1.75 times the width taken
 * from the width measure spec, and the height spec is not consulted.
 */
package au.com.valrevan.banking.wallpaper.view.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * A custom adjusted image view to set Wallpaper aspect ratio
 */
class CustomWallpaperImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet)
    : AppCompatImageView(context, attrs) {

    companion object {}

    init {
        initView()
    }

    private fun initView() {
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val measuredWidth = MeasureSpec.getSize(widthMeasureSpec)
        // For a width of 400 px this gives 700.0, and toInt truncates any fraction, so 401 px
        // gives 701.75 and then 701.
        val adaptiveHeight = measuredWidth * 1.75f
        setMeasuredDimension(measuredWidth, adaptiveHeight.toInt())
    }
}
