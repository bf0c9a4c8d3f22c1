package app.text

import java.util.Locale

fun String.capitalizeFirst(): String = replaceFirstChar { it.titlecase(Locale.getDefault()) }
