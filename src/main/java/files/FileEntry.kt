/*
 * Describes a file; its private kind is only tested against 2.
 */
package files

class FileEntry(val size: Double, val folderName: String, val fileName: String, private val kind: Long) {
    val isKindTwo: Boolean
        get() = this.kind == 2L

    companion object
}
