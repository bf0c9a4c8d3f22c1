/*
 * Checks an email address structurally without regex over the whole string. It requires exactly
 * one "@", a local part of allowed symbols with no leading, trailing or doubled dot, and at least
 * two dot-separated domain labels. Each label must be alphanumeric or hyphen with no edge or
 * doubled hyphen.
 */
package validation

import java.util.regex.Pattern

object EmailValidator {
    private val localPartPattern = Pattern.compile("[A-Za-z0-9\\!\\#\\$\\%\\&\\'\\*\\+\\-\\/\\=\\?\\^\\_\\`\\{\\|\\}\\~\\.]+")
    private val domainLabelPattern = Pattern.compile("[A-Za-z0-9\\-]+")

    fun isValid(email :String): Boolean {
        fun hasBadEdgeOrRepeat(text :String, char :String) :Boolean {
            return text.startsWith(char) ||
                    text.endsWith(char) ||
                    text.contains(char + char)
        }

        val emailParts = email.split("@")
        if (emailParts.size != 2) return false

        val localPart = emailParts[0]
        if (!localPartPattern.matcher(localPart).matches() || hasBadEdgeOrRepeat(localPart, ".")) return false

        val domain = emailParts[1]
        val domainParts = domain.split(".")
        if (domainParts.size < 2) return false

        val domainLabels = domainParts.map {
            domainLabelPattern.matcher(it).matches() && !hasBadEdgeOrRepeat(it, "-")
        }
        return domainLabels.none { !it }
    }
}
