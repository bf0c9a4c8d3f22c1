package au.com.valrevan.lottie.model

import android.content.res.Configuration
import android.graphics.Color
import analytics.AnalyticsTracker
import app.serialization.Serializer
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.model.KeyPath
import log.logError
import java.io.InputStream
import com.airbnb.lottie.LottieProperty

class LottieHelperImpl(private val analytics: AnalyticsTracker,
                       private val serializer: Serializer
): LottieHelper {

    /**
     * To be used for Lottie files that include gradients defined as assets on the resources
     *
     * @param animationView LottieAnimationView which is displaying the Lottie file
     * @param gradientFile Int Identifier to the asset which contains a definition of gradients in the KeypathGradient format
     * @param inverse A bool to indicate if colors should be inverted
     */
    override fun updateGradients(animationView: LottieAnimationView,
                                 gradientFile: Int,
                                 inverse: Boolean) {
        try {
            val stream = animationView.resources.openRawResource(gradientFile)
            updateGradients(animationView, stream, inverse)
        } catch (e: Exception) {
            e.logError("LottieHelperImpl", "failed to update gradients", analytics)
        }
    }

    private fun updateGradients(view: LottieAnimationView, stream: InputStream, inverse: Boolean) {
        val text = stream.bufferedReader().use { it.readText() }

        serializer.deserialize(KeypathGradientList::class.java, text).toList().forEach { model ->
            var colorsList  = model.colors?.map { Color.parseColor(it.light) }
            var colorsListDark = model.colors?.map { Color.parseColor(it.dark) }

            when (view.resources.configuration.uiMode.and(Configuration.UI_MODE_NIGHT_MASK)) {
                Configuration.UI_MODE_NIGHT_NO -> {
                    if (inverse) colorsList = colorsListDark
                }
                Configuration.UI_MODE_NIGHT_YES -> {
                    if (!inverse) colorsList = colorsListDark
                }
            }

            colorsList?.let { list ->
                model.keypath?.let { path ->

                    // Remove the word "Color" from the path.
                    val keypathString = KeyPath(*path.split('.').filter { it != "Color" }.toTypedArray())

                    view.addValueCallback(keypathString, LottieProperty.GRADIENT_COLOR,
                           { list.toTypedArray() }
                    )
                }
            }
        }
    }

    /**
     * To be used for Lottie files that include colors defined as assets on the resources
     *
     * @param animationView LottieAnimationView which is displaying the Lottie file
     * @param colorFile Int Identifier to the asset which contains a definition of colours in the
     * KeypathColor format
     * @param inverse A bool to indicate if a colours usual application in the theme should be inverted.
     *
     */
    override fun updateColors(animationView: LottieAnimationView,
                              colorFile: Int,
                              inverse: Boolean) {
        try {
            val stream = animationView.resources.openRawResource(colorFile)
            updateColors(animationView, stream, inverse)
        } catch (e: Exception) {
            e.logError("LottieHelperImpl", "failed to update colours", analytics)
        }
    }

    /**
     * To be used for Lottie files that include colors defined as assets on the main asset folder
     * that include the same name as the original one, with a suffix of _colors to the file name
     *
     * @param animationView LottieAnimationView which is displaying the Lottie file
     * @param lottieFilePath String containing the path to the original asset
     *
     */
    override fun updateColors(animationView: LottieAnimationView,
                              lottieFilePath: String) {
        try {
            val filePath = lottieFilePath.replace(".json", "_colors.json")
            val stream = animationView.context.assets.open(filePath)
            updateColors(animationView, stream, false)
        } catch (e: Exception) {
            e.logError("LottieHelperImpl", "failed to update colours", analytics)
        }
    }

    private fun updateColors(view: LottieAnimationView, stream: InputStream, inverse: Boolean) {
        val text = stream.bufferedReader().use { it.readText() }

        serializer.deserialize(KeypathColorList::class.java, text).toList().forEach { model ->
            var color = model.light

            when (view.resources.configuration.uiMode.and(Configuration.UI_MODE_NIGHT_MASK)) {
                Configuration.UI_MODE_NIGHT_NO -> {
                    if (inverse) color = model.dark
                }
                Configuration.UI_MODE_NIGHT_YES -> {
                    color = if (inverse) model.light else model.dark
                }
            }

            model.keypath?.let { path ->
                // Remove the word "Color" from the path.
                val keypathString = KeyPath(*path.split('.').filter { it != "Color" }.toTypedArray())

                view.addValueCallback(keypathString, LottieProperty.COLOR) {
                    Color.parseColor(color)
                }

                view.addValueCallback(keypathString, LottieProperty.STROKE_COLOR) {
                    Color.parseColor(color)
                }
            }
        }
    }
}
