package app.text

/**
 * Whether the text is null, empty or only whitespace.
 */
fun isBlankText(text: CharSequence?): Boolean = text.isNullOrBlank()

@JvmName("isBlankTextOf")
fun CharSequence?.isBlankText(): Boolean = isBlankText(this)
