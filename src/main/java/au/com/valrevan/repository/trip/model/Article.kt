package au.com.valrevan.repository.trip.model

import java.io.Serializable

/**
 * A travel article offered in the trip planner: title, link and the drawable name of its image.
 */
data class Article(
    val title: String? = null,
    val url: String? = null,
    val imageResourceName: String? = null
) : Serializable
