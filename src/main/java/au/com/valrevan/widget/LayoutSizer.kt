package au.com.valrevan.widget

import android.graphics.RectF
import kotlin.math.min

internal class LayoutSizer(private val slider: CreditCardAmountSliderView) : Runnable {
  override fun run() {
    // E.g. a 300×300 view with stroke 20: padding 14, diameter 272, radius 136, touch tolerance
    // 27.2.
    slider.diameter = min(slider.width, slider.height) - slider.padding * 2
    slider.radius = slider.diameter / 2
    slider.touchTolerance = slider.radius * 0.2f
    slider.arcCenter = slider.width / 2f to slider.height / 2f
    // arcRect spans arcCenter ± radius on each axis, e.g. 14..286 with centre 150 on that square
    // view.
    slider.arcRect = RectF(
      slider.width / 2f - slider.radius,
      slider.height / 2f - slider.radius,
      slider.width / 2f + slider.radius,
      slider.height / 2f + slider.radius
    )
  }
}
