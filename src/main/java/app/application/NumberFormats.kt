package app.application

/**
 * Format ABN number to standard format
 * - 99 999 888 777
 */
fun String.formatAbn(): String {
    // Needs at least 11 characters or substring throws, and anything past 11 is dropped. For
    // example, "12345678901" becomes "12 345 678 901".
    return this.substring(0, 2) + " " + this.substring(2, 5) + " " + this.substring(5, 8) + " " + this.substring(8, 11)
}

/**
 * Format ACN number to standard format
 * - 999 888 777
 */
fun String.formatAcn(): String {
    // An empty string stays empty. Any other string shorter than 9 characters throws.
    return if (this.isEmpty()) "" else {
        this.substring(0, 3) + " " + this.substring(3, 6) + " " + this.substring(6, 9)
    }
}
