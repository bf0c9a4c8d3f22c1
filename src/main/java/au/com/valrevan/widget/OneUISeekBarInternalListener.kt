/*
 * Ignores progress and touch-start events; on release it snaps the bar to a seek point, tells a
 * seek-point listener and animates there.
 */
package au.com.valrevan.widget

import android.widget.SeekBar
import kotlin.math.roundToInt

class OneUISeekBarInternalListener internal constructor(private val seekBar: OneUISeekBar) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // Snap the released position to the nearest seek point
        val seekPoint = (this.seekBar.progress.toFloat() / OneUISeekBar.getSeekPointCount(this.seekBar)).roundToInt()
        // Back to progress: 25 * 2 = 50.
        val progress = OneUISeekBar.getSeekPointCount(this.seekBar) * seekPoint
        if(this.seekBar.onOneUISeekBarChangeListener is OneUISeekBar.OnSeekPointChangeListener) {
            (this.seekBar.onOneUISeekBarChangeListener as OneUISeekBar.OnSeekPointChangeListener).onSeekPointChanged(
                this.seekBar,
                seekPoint,
                true
            )
        }
        // currentSeekPoint changes only inside the callback given to animateToProgress, so the
        // listener above hears the new point first.
        OneUISeekBar.animateToProgress(
            this.seekBar,
            progress,
            { this.seekBar.currentSeekPoint = seekPoint })
    }
}
