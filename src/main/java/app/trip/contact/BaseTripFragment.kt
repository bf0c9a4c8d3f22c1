/*
 * Abstract base extending MvpFragment, which the trip fragments below inherit.
 */
package app.trip.contact

import au.com.valrevan.view.MvpFragment

abstract class BaseTripFragment : MvpFragment()
