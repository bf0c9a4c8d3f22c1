/*
 * Holds one pending mock request: its folder, chosen file, delay, candidate files, error keys and
 * the listener that loads it.
 */
package app.asset

class MockSelection(
  val name: String,
  var suffix: String? = null,
  var clickListener: ItemClickListener? = null,
  var delay: Int = 0,
  var fileNames: Array<String>? = null,
  var errorMap: Map<String, Throwable>? = null
) {

  /**
   * Does nothing while suffix is null. Otherwise suffix is loaded as the file name.
   */
  fun notifyClick() {
    suffix?.also { clickListener!!.onClick(it, delay) }
  }

  interface ItemClickListener {

    fun onClick(fileName: String, delay: Int)
  }
}
