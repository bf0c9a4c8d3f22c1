/*
 * Computes a scaling Matrix for showing a video in a view of another size. The video size comes
 * either from an asset's metadata or from setVideoSize. It must be set before updateMatrix,
 * because every scale divides by it. updateMatrix rebuilds matrix only when the view size changes.
 */
package app.media

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.graphics.Matrix
import android.media.MediaMetadataRetriever
import timber.log.Timber
import java.io.IOException
import kotlin.math.min

class VideoMatrixCalculator(private val fileName: String) {

    private var videoWidth = 0f
    private var videoHeight = 0f
    private var viewWidth = 0
    private var viewHeight = 0
    /**
     * A new instance is assigned on each update, so a reference read earlier keeps the old scale.
     */
    var matrix: Matrix = Matrix()
        private set

    /**
     * Missing or non-numeric metadata throws inside the try, is logged, and returns false.
     */
    fun loadVideoSize(context: Context): Boolean {
        var assetFileDescriptor: AssetFileDescriptor? = null
        var metaRetriever: MediaMetadataRetriever? = null
        return try {
            assetFileDescriptor = context.assets.openFd(fileName)
            metaRetriever = MediaMetadataRetriever()
            metaRetriever.setDataSource(
                    assetFileDescriptor.fileDescriptor,
                    assetFileDescriptor.startOffset,
                    assetFileDescriptor.length
            )
            val heightStr = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
            val widthStr = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
            videoHeight = heightStr.toFloat()
            videoWidth = widthStr.toFloat()
            true
        } catch (e: Exception) {
            Timber.e(e)
            false
        } finally {
            // Separate tries let the descriptor close even if releasing the retriever fails.
            try {
                metaRetriever?.release()
            } catch (ex: IOException) {
                //do nothing
            }
            try {
                assetFileDescriptor?.close()
            } catch (ex: IOException) {
                //do nothing
            }
        }
    }

    /**
     * The new size takes effect only at the next updateMatrix whose view size differs from the
     * last one.
     */
    fun setVideoSize(width: Float, height: Float) {
        videoWidth = width
        videoHeight = height
    }

    /** @return true if matrix is updated, otherwise false */
    fun updateMatrix(viewWidth: Int, viewHeight: Int): Boolean {
        // The stored size starts at 0x0, so a first 0x0 call returns false and matrix stays the
        // identity.
        if (this.viewWidth == viewWidth && this.viewHeight == viewHeight) {
            return false // no change
        }

        this.viewWidth = viewWidth
        this.viewHeight = viewHeight

        var scaleX = 1.0f
        var scaleY = 1.0f

        when {
            videoWidth > viewWidth && videoHeight > viewHeight -> {
                scaleX = videoWidth / viewWidth.toFloat()
                scaleY = videoHeight / viewHeight.toFloat()
            }

            videoWidth < viewWidth && videoHeight < viewHeight -> {
                scaleY = viewWidth / videoWidth
                scaleX = viewHeight / videoHeight
            }

            viewWidth > videoWidth -> {
                scaleY = viewWidth / videoWidth / (viewHeight / videoHeight)
            }

            else -> if (viewHeight > videoHeight) {
                scaleX = viewHeight / videoHeight / (viewWidth / videoWidth)
            }
        }

        // Calculate pivot points, in our case crop from center
        val pivotPointX = viewWidth/2

        matrix = Matrix()
        // Dividing by the smaller scale pins that axis to 1. For example, video 1920x1080 in a
        // 1080x1920 view reaches the last branch: scaleX = (1920/1080)/(1080/1920) ≈ 3.16 and
        // scaleY = 1.
        val scale = min(scaleX, scaleY)
        // The pivot x is the integer half of the view width and y is 0, so X stretches about the
        // horizontal centre and Y from the top edge.
        matrix.setScale(scaleX /scale, scaleY /scale, pivotPointX.toFloat(), 0f)
        return true
    }
}
