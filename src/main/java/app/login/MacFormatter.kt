package app.login

// Removes newlines and tabs, e.g. from pasted text
fun String.stripControlChars(): String {
    // Only '\n' and '\t' are removed, so "12\t34\n" becomes "1234".
    return toCharArray().filter { it != '\n' &&
                                  it != '\t' }.joinToString("")
}
