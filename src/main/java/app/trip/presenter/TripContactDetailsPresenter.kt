/*
 * Runs the trip contact-details step: it reads and rewrites the shared trip subject by copying
 * contact fields into new Trip values through changedTo, and renders the result on the attached
 * SelectCountryView. Construction loads the country dialing list and, while the trip's contact
 * type is still "not_set", seeds the contact from the user profile. On attach, one subscription
 * pushes each trip change to the view and another turns typed text into phone details. Picker
 * callbacks change the region or the contact choice, and they write back into the same trip
 * subject, which the view subscription then re-renders.
 */
package app.trip.presenter

import au.com.afg.trip.R
import au.com.valrevan.helper.phonenumber.throwable.PhoneNumberException
import au.com.valrevan.picker.model.SelectItem
import au.com.valrevan.repository.trip.model.Trip
import au.com.valrevan.repository.user.model.CountryPhoneExtension
import au.com.valrevan.repository.user.model.CountryPhoneExtensionList
import au.com.valrevan.repository.user.model.UserProfile
import analytics.AnalyticsTracker
import app.auth.UserRepository
import app.reactive.requireValue
import app.trip.ui.SelectCountryView
import app.util.emitFirstThenRest
import contact.PhoneNumberNormalizer
import log.logError
import io.reactivex.Scheduler
import reactive.subject.BehaviorSubject
import java.util.concurrent.TimeUnit

class TripContactDetailsPresenter(
        private val analytics: AnalyticsTracker,
        private val trip: BehaviorSubject<Trip>,
        private val userProfile: BehaviorSubject<UserProfile>,
        private val uiScheduler: Scheduler,
        private val ioScheduler: Scheduler,
        private val userRepository: UserRepository,
        private val phoneNumberRepository: PhoneNumberNormalizer
) : PickerPresenter() {
    /**
     * Loaded once, during construction, by waiting on the repository call; every country lookup
     * and picker list below reads this list.
     */
    private var availableCountries: CountryPhoneExtensionList = userRepository.getCountryPhoneExtensions().blockingGet()

    init {
        val trip = trip.getValue()
        val profile = userProfile.getValue()

        val email = profile?.email
        val mobilePhone = profile?.mobilePhone

        // Only an unset contact type is seeded, and a mobile number wins over an email, so a
        // profile with both gets DEFAULT_PHONE; if both are blank the trip stays "not_set".
        if (trip?.contactType == "not_set") {
            if (!mobilePhone.isNullOrBlank()) {
                this.trip.changedTo {
                    copy(
                            contactDetail = mobilePhone,
                            contactType = "DEFAULT_PHONE"
                    )
                }
            } else if (!email.isNullOrBlank()) {
                this.trip.changedTo {
                    copy(
                            contactDetail = email,
                            contactType = "DEFAULT_EMAIL"
                    )
                }
            }
        }
    }

    override fun onAttach(view: SelectCountryView) {
        super.onAttach(view)
        bindDataToList()
        subscribeToOtherText()
    }

    override fun onDetach() {
        view?.showLoading()
        super.onDetach()
    }

    private fun bindDataToList() {
        // The first callback shows the entered number once; after that, each trip emission,
        // observed on the UI scheduler, refreshes the rest of the screen, and errors are only
        // logged.
        trip.emitFirstThenRest({ trip ->
            view?.showPhoneNumber(trip.phoneNumberEntered.orEmpty())
        }, uiScheduler, ioScheduler).observeOn(uiScheduler)
                .subscribe({ trip ->
                    view?.let { view ->
                        val profile = userProfile.getValue()
                        val email = profile?.email
                        val phoneNumber = profile?.mobilePhone

                        if (phoneNumber.isNullOrBlank()) {
                            view.showNextStep()
                        } else {
                            view.showPhoneError(phoneNumber)
                        }

                        if (email.isNullOrBlank()) {
                            view.showComplete()
                        } else {
                            view.showPhoneCode(email)
                        }

                        // The title is "Other mobile number" whenever the profile offers a phone
                        // or an email; for example, a profile with only an email still gets that
                        // title.
                        val defaultPhone = !phoneNumber.isNullOrBlank() || !email.isNullOrBlank()
                        val title = if (defaultPhone) {
                            "Other mobile number"
                        } else {
                            "Mobile number"
                        }
                        view.showCountry(title)
                        view.showNameError(trip.contactType)
                        // findCountry never returns null, so the view always receives a country
                        // here.
                        view.showCountryPhone(findCountry(trip.region))
                    }
                }, {
                    it.logError("TripContactDetails", "bindDataToList", analytics)
                }).addToComposite()
    }

    private fun subscribeToOtherText() {
        // Text is sampled every 100 ms and applied only after 200 ms of quiet, so a burst of
        // keystrokes yields one update, which uses the trip's region at that moment.
        view?.let { view ->
            view.countryQueryFlow
                    .throttleLast(100L, TimeUnit.MILLISECONDS)
                    .debounce(200L, TimeUnit.MILLISECONDS)
                    .subscribeOn(ioScheduler)
                    .observeOn(uiScheduler)
                    .subscribe({
                        updatePhoneNumber(it, trip.requireValue().region)
                    }, {
                        it.logError("TripContactDetails", "subscribeToOtherText", analytics)
                    }).addToComposite()
        }
    }

    /**
     * Codes match case-insensitively, so "au" finds "AU"; a region with no match falls back to
     * DEFAULT_COUNTRY.
     */
    private fun findCountry(region: String) =
            availableCountries.firstOrNull { it.code.equals(region, ignoreCase = true) } ?: DEFAULT_COUNTRY

    /**
     * Every outcome sets contactType to "PROVIDED" and stores the given region, even when
     * normalization used the fallback country's code. Empty input clears both the contact detail
     * and the raw number. A number that fails normalization keeps the raw text but leaves
     * contactDetail null.
     */
    private fun updatePhoneNumber(phoneNumber: String?, region: String) {
        val country = findCountry(region)
        if (phoneNumber.isNullOrEmpty()) {
            trip.changedTo {
                copy(contactDetail = null, region = region, phoneNumberEntered = null, contactType = "PROVIDED")
            }
        } else {
            try {
                val normalizedPhone = phoneNumberRepository.normalizeMobileNumber(phoneNumber, country.code, true)
                trip.changedTo {
                    copy(contactDetail = normalizedPhone, region = region, phoneNumberEntered = phoneNumber, contactType = "PROVIDED")
                }
            } catch (e: PhoneNumberException) {
                trip.changedTo {
                    copy(contactDetail = null, region = region, phoneNumberEntered = phoneNumber, contactType = "PROVIDED")
                }
            }
        }
    }

    override fun onDoneClicked() {
        // Picker ids are each country code's hashCode widened to Long, and the item whose id
        // equals the current country's id is marked as selected.
        val currentCountryId = findCountry(trip.requireValue().region).code.hashCode().toLong()
        view?.showCountryOptions(R.string.trip_pick_country_phone_extension_title,
                availableCountries.map {
                    val id = it.code.hashCode()
                    SelectItem(id.toLong(), "${it.flagEmoji}  ${it.displayName}  (${it.dialCode})", id.toLong() == currentCountryId)
                })
    }

    override fun onQueryChanged(email: String) {
        view?.showLoading()
        view?.hideCountryOptions()
        trip.changedTo {
            copy(contactDetail = email, contactType = "DEFAULT_EMAIL")
        }
    }

    override fun onCountrySelected(mobile: String) {
        view?.showLoading()
        view?.hideCountryOptions()
        trip.changedTo {
            copy(contactDetail = mobile, contactType = "DEFAULT_PHONE")
        }
    }

    /**
     * This reverses the id scheme from onDoneClicked, so both places must derive ids the same way;
     * the previously entered number is normalized again against the chosen region, and an id with
     * no match changes nothing.
     */
    override fun onSelectItemChosen(selectItem: SelectItem) {
        availableCountries.firstOrNull {
            it.code.hashCode().toLong() == selectItem.id
        }?.code?.let {
            updatePhoneNumber(trip.getValue()?.phoneNumberEntered, it)
        }
    }

    override fun onClearClicked() {
        // Only the type changes here, and the stored contact detail stays as it was.
        trip.changedTo {
            copy(contactType = "PROVIDED")
        }
    }

    override fun onNextClicked() {
        view?.showLoading()
    }

    companion object {
        // Used when no available country matches the trip's region
        private val DEFAULT_COUNTRY = CountryPhoneExtension(
                "Australia",
                "\uD83C\uDDE6\uD83C\uDDFA",
                "AU",
                "+61")
    }
}
