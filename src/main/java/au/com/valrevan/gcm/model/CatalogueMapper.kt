/*
 * Maps a catalogue DTO wrapper to a CategoryList, creating a new CategoryListMapper on each call.
 */
package au.com.valrevan.gcm.model

import au.com.valrevan.repository.notification.model.CategoryList
import category.CategoryListMapper
import com.valrevan.service.api.gcm.model.CatalogueDtoWrapper

object CatalogueMapper
  : (CatalogueDtoWrapper) -> CategoryList {

  override fun invoke(it: CatalogueDtoWrapper) = CategoryListMapper().toCategoryList(it)
}
