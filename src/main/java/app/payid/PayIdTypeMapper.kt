/*
 * Maps a PayID type code to its display label and throws IllegalArgumentException for null or
 * unknown codes.
 */
package app.payid

object PayIdTypeMapper {

	@JvmStatic
	fun payIdTypeName(type: String?): String {
		return when (type) {
			"EMAL" -> "Email"
			"TELI" -> "Mobile"
			"AUBN" -> "ABN"
			"ORGN" -> "Organisation"
			else -> throw IllegalArgumentException("unknown payid type")
		}
	}
}
