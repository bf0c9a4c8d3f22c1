package au.com.valrevan.repository.trip.model

/**
 * The travel articles of the remote config (a JSON array).
 */
class ArticleList : ArrayList<Article>()
