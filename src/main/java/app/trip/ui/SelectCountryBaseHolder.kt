/*
 * Joins the empty item-click base with country-removal callbacks, left abstract for subclasses to
 * complete.
 */
package app.trip.ui

import app.picker2.EmptyItemClickListener
import au.com.valrevan.banking.trip.view.holder.SelectedCountryListViewHolder

abstract class SelectCountryBaseHolder : EmptyItemClickListener(),
    SelectedCountryListViewHolder.CountryRemovalListener
