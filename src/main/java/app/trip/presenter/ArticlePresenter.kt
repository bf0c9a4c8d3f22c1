/*
 * Abstract base for TripStepView presenters that select or clear an Article and set its selected
 * state.
 */
package app.trip.presenter

import app.trip.ui.TripStepView
import au.com.valrevan.mvp.Presenter
import au.com.valrevan.repository.trip.model.Article

abstract class ArticlePresenter : Presenter<TripStepView>() {
  abstract fun selectArticle(article: Article)
  abstract fun clearArticle()
  abstract fun  setArticleSelected(complete : Boolean)
}
