/*
 * A frame that shows a selection mark, either as a static tick image or as a Lottie checkbox
 * animation, chosen once from XML attributes. In Lottie mode it loads one of two animation files
 * by variant and plays it once after a delay; otherwise the tick drawable follows the selected
 * flag, and setStateSelected updates it later. The attributes are read only when attrs is
 * non-null, so without them the tick keeps whatever the layout file gives it.
 */
package au.com.valrevan.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import au.com.afg.R
import com.airbnb.lottie.LottieAnimationView

class SelectFabView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private var lottieMode = false
    private var selected = false
    private var variant = 1

    val imageLottie: LottieAnimationView by lazy { findViewById<LottieAnimationView>(R.id.imageLottie) }
    val imageTick: ImageView by lazy { findViewById<ImageView>(R.id.imageTick) }

    companion object {}

    init {
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        // The typed array is obtained before inflation and recycled at the end whether or not
        // attrs was present.
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.SelectFabView)
        inflate(context, R.layout.view_select_fab, this)
        if (attrs != null) {
            variant = attributes.getInt(R.styleable.SelectFabView_variant, 1)
            lottieMode = attributes.getBoolean(R.styleable.SelectFabView_lottieMode, lottieMode)
            selected = attributes.getBoolean(R.styleable.SelectFabView_selected, selected)
            imageTick.visibility = when (lottieMode) {
                true -> View.GONE
                false -> View.VISIBLE
            }
            imageLottie.visibility = when (lottieMode) {
                true -> View.VISIBLE
                false -> View.GONE
            }
            if (lottieMode) {
                // variant 1 picks checkbox.json; any other value, such as 0 or 2, picks
                // checkbox_clear.json.
                val fileName = when (variant) {
                    1 -> "animation/checkbox.json"
                    else -> "animation/checkbox_clear.json"
                }
                imageLottie.apply {
                    imageAssetsFolder = "assets/animation"
                    setAnimation(fileName)
                    // repeatCount 0 plays the animation once, and progress 0 starts it from its
                    // first frame.
                    repeatCount = 0
                    progress = 0f
                }
                // Playback is posted to the view's queue and starts 350 ms later.
                imageLottie.postDelayed({ imageLottie.playAnimation() }, 350)
            }

            updateTickImage()
        }

        attributes.recycle()
    }

    /**
     * In Lottie mode nothing changes, so setStateSelected then only stores the flag; otherwise the
     * tick switches between its selected and unselected drawables.
     */
    private fun updateTickImage() {
        when (lottieMode) {
            true -> {
            }
            false -> {
                val imageRes = when (selected) {
                    true -> R.drawable.ic_tick_selected
                    false -> R.drawable.ic_tick_unselected
                }

                imageTick.setImageResource(imageRes)
            }
        }
    }

    fun setStateSelected(state: Boolean) {
        selected = state
        updateTickImage()
    }
}
