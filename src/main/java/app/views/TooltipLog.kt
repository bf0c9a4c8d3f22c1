/*
 * Holds the one tag string that TooltipScope puts at the start of its Timber log lines.
 */
package app.views

internal object TooltipLog {

  private const val TAG = "TooltipManager"

  fun getTag() = TAG

}
