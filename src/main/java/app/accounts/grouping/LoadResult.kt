/*
 * Describes a list load as Loading, Success with the loaded items, Error with a message, or Empty
 * when there is nothing to show.
 */
package app.accounts.grouping

import au.com.valrevan.telrario.item.BaseItem

sealed class LoadResult
{
    object Loading : LoadResult()
    data class Success(val items: ArrayList<BaseItem<*, *>>) : LoadResult()

    data class Error(val errorMessage: String) : LoadResult()

    object Empty : LoadResult()
}
