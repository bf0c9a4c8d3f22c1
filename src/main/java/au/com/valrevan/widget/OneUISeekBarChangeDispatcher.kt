/*
 * Passes each SeekBar callback on to two listeners of the wrapped OneUISeekBar. The seek-point
 * listener from OneUISeekBar.getSeekPointListener gets it first, then
 * onOneUISeekBarChangeListener. A listener that is null is skipped, so a bar with neither set
 * drops the events. The seekBar argument handed on is the one the framework supplied, not the
 * wrapped field.
 */
package au.com.valrevan.widget

import android.widget.SeekBar

class OneUISeekBarChangeDispatcher internal constructor(private val seekBar: OneUISeekBar) : SeekBar.OnSeekBarChangeListener {
    /**
     * The order is fixed in all three callbacks: the seek-point listener always hears an event
     * before the public listener.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if(OneUISeekBar.getSeekPointListener(this.seekBar) != null) {
            OneUISeekBar.getSeekPointListener(this.seekBar)?.onProgressChanged(seekBar, progress, fromUser)
        }
        if(this.seekBar.onOneUISeekBarChangeListener != null) {
            this.seekBar.onOneUISeekBarChangeListener?.onProgressChanged(seekBar, progress, fromUser)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        if(OneUISeekBar.getSeekPointListener(this.seekBar) != null) {
            OneUISeekBar.getSeekPointListener(this.seekBar)?.onStartTrackingTouch(seekBar)
        }
        if(this.seekBar.onOneUISeekBarChangeListener != null) {
            this.seekBar.onOneUISeekBarChangeListener?.onStartTrackingTouch(seekBar)
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        if(OneUISeekBar.getSeekPointListener(this.seekBar) != null) {
            OneUISeekBar.getSeekPointListener(this.seekBar)?.onStopTrackingTouch(seekBar)
        }
        if(this.seekBar.onOneUISeekBarChangeListener != null) {
            this.seekBar.onOneUISeekBarChangeListener?.onStopTrackingTouch(seekBar)
        }
    }
}
