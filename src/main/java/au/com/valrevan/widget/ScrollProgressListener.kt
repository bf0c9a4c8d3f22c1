/*
 * Receives scroll updates as an integer position with an offset, or as one float progress.
 */
package au.com.valrevan.widget

interface ScrollProgressListener {
    fun onScrolled(position: Int, offset: Float)
    fun onScrollProgress(position: Float)
}
