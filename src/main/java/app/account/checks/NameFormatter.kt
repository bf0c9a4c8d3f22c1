/*
 * Builds a space-separated name by reversing the comma-delimited parts of a string, and null or
 * empty input gives an empty string.
 */
package app.account.checks

class NameFormatter {
  companion object {
    // Joins the comma-separated parts of the first "/" segment in reverse order, separated by spaces
    fun reverseWords(wp: String?): String {
      val builder = StringBuilder()
      if (!wp.isNullOrEmpty()) {
        val parts = wp!!.split("/").dropLastWhile { it.isEmpty() }.toTypedArray()

        val words = parts[0].split(",")
            .dropLastWhile { it.isEmpty() }
            .toTypedArray()
        words
            .indices
            .reversed()
            .forEach {
              val word = words[it]
              // Empty pieces are skipped, so no double spaces appear. For example, "Smith,John/x"
              // keeps "Smith,John", splits it into ["Smith","John"] and returns "John Smith".
              if (word.isNotEmpty()) {
                if (builder.isNotEmpty()) {
                  builder.append(" ")
                }
                builder.append(word)
              }
            }
      }

      return builder.toString()
    }
  }

}
