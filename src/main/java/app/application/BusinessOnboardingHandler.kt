/*
 * Adapts the shared application helper to business onboarding. Each override either handles its
 * business steps here or passes the step on to the `NtbApplicationHelper` base class. Reads come
 * from two sources: `getApplication` for the stored application and
 * `newToBankRepository.getLocalState()` for session state such as the current director, the
 * overseas tax cache and `hasBusinessAddress`. Every business write goes through `updateBusiness`,
 * which copies the application's `businessCustomer` and saves the whole application with
 * `updateApplication2`. Several writes then update the local state in a fixed order after that
 * save.
 */
package app.application

import accounts.AccountRepository
import analytics.AnalyticsTracker
import au.com.afg.ntb.R
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider.Disclaimer
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider.DisclaimerLink
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider.Header
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider.OptionItem
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider.OverlayDetails
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider.OverlayType
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider.ProgressTracker
import au.com.valrevan.banking.ntb.helper.NtbApplicationHelper
import au.com.valrevan.repository.bos.model.ListItem
import au.com.valrevan.repository.bos.model.ListName
import au.com.valrevan.repository.bos.model.MatchedItem
import au.com.valrevan.repository.bos.model.Person
import au.com.valrevan.repository.bos.model.sortByRoles
import au.com.valrevan.repository.bos.model.toSKYCPrimaryApplicant
import au.com.valrevan.repository.ntb.model.EntityDetails
import au.com.valrevan.repository.ntb.model.JointApplicantDetails
import au.com.valrevan.repository.ntb.model.NtbApplication
import au.com.valrevan.repository.ntb.model.NtbLocalState
import au.com.valrevan.repository.user.model.Address
import flow.Step2
import accountopening.StepNavigator
import accountopening.ApplicationStep
import accountopening.ApplicationStep.*
import accountopening.isBusinessStep
import option.None
import option.Option
import option.option
import io.reactivex.Completable
import io.reactivex.Single
import app.ntb.data.NtbRepository
import app.reactive.toOptionalSingle
import app.reactive.toSingle
import app.reactive.zipToPairs
import app.core.NtbTokenManager
import app.time.TimeSource
import app.util.ResourceProvider
import app.util.normalize
import java.util.Locale

/**
 * Every constructor argument goes to the base class, and only `stringProvider` is kept as a
 * property here. `newToBankRepository` in the methods below therefore resolves to the inherited
 * member, not to the constructor parameter of the same name.
 */
class BusinessOnboardingHandler(
        private val stringProvider: ResourceProvider,
        newToBankRepository: NtbRepository,
        kronosRepository: TimeSource,
        accountsRepository: AccountRepository,
        ntbSessionManager: NtbTokenManager,
        lazyApplicationNavigator: dagger.Lazy<StepNavigator>,
        analytics: AnalyticsTracker,
        applicationIdSubject: reactive.subject.BehaviorSubject<String>) : NtbApplicationHelper(stringProvider, newToBankRepository, kronosRepository, accountsRepository, ntbSessionManager, lazyApplicationNavigator, analytics, applicationIdSubject) {

    companion object {}

    /**
     * Builds the header for the director and joint-applicant steps from the current director in
     * local state. For the name-based steps the header is `None` when the needed name, after
     * `normalize`, is null. Steps not listed fall back to the base header.
     */
    override fun getHeader(step: Step2): Single<Option<Header>> =
            when (step) {
                // The primary applicant sees the director's name in the header, so a missing name
                // gives no header at all. A secondary applicant gets the default wording without a
                // name.
                SECOND_APPLICANT_CREATE_LOGIN -> newToBankRepository.getLocalState().map {
                    if (it.isPrimaryApplicant) {
                        it.currentDirector?.firstNameAndLastName?.let { director ->
                            Header(header = stringProvider.getResourceString(R.string.create_mac_login_header, director),
                                    description = null).option()
                        } ?: None
                    } else {
                        Header(header = stringProvider.getResourceString(R.string.create_mac_login_header_default),
                                description = null).option()
                    }
                }

                VERIFY_IDENTITY -> Header(header = stringProvider.getResourceString(R.string.verify_id_header),
                        headerHint = stringProvider.getResourceString(R.string.bos_verify_id_header_hint),
                        description = null).option().toSingle()

                // Uses the full name for the title and falls back to it for the subtitle when
                // there is no first name. For example, a director with full name "A B" and no
                // first name gets "A B" in both strings. The `headerKeys` and `descriptionKeys`
                // lists carry those same values.
                ARE_THEY_MAC_CUSTOMER -> newToBankRepository.getLocalState().map {
                    it.currentDirector?.fullName.normalize()?.let { fullName ->
                        val firstName = it.currentDirector?.firstName?.normalize() ?: fullName
                        Header(header = stringProvider.getResourceString(R.string.bos_are_they_mac_customer_title, fullName),
                                headerKeys = listOfNotNull(fullName),
                                description = stringProvider.getResourceString(R.string.bos_are_they_mac_customer_subtitle, firstName),
                                descriptionKeys = listOfNotNull(firstName)).option()
                    } ?: None
                }

                HOW_TO_COMPLETE_SECOND_APPLICANT -> newToBankRepository.getLocalState().map {
                    it.currentDirector?.fullName.normalize()?.let { fullName ->
                        Header(header = stringProvider.getResourceString(R.string.bos_how_to_complete_title, fullName),
                                headerKeys = listOfNotNull(fullName),
                                description = stringProvider.getResourceString(R.string.bos_how_to_complete_subtitle)
                        ).option()
                    } ?: None
                }

                INVITE_NEW -> newToBankRepository.getLocalState().map {
                    it.currentDirector?.firstName.normalize()?.let { firstName ->
                        Header(header = stringProvider.getResourceString(R.string.bos_send_invite_title, firstName),
                                headerKeys = listOfNotNull(firstName),
                                description = null).option()
                    } ?: None
                }

                // Gives an explicit header with no title and no description, instead of falling
                // through to the base header.
                COMPLETE_TOGETHER -> Header(header = null, description = null).option().toSingle()

                LOOK_CUSTOMER_UP -> newToBankRepository.getLocalState().map {
                    it.currentDirector?.firstName.normalize()?.let { firstName ->
                        Header(header = stringProvider.getResourceString(R.string.bos_joint_applicant_look_up_title, firstName),
                                headerKeys = listOfNotNull(firstName),
                                description = stringProvider.getResourceString(R.string.bos_joint_applicant_subtitle)
                        ).option()
                    } ?: None
                }

                else -> super.getHeader(step)
            }

    /**
     * Adds step-specific placeholder replacements to the base texts. Local state is loaded for
     * every step, even though only `ARE_THEY_MAC_CUSTOMER` uses it.
     */
    override fun getTexts(step: Step2): Single<Map<String, String>> {
        return newToBankRepository.getLocalState().flatMap { localState ->
            super.getTexts(step).map { texts ->
                when (step) {
                    ARE_THEY_MAC_CUSTOMER -> {
                        val currentDirector = localState.currentDirector
                        // Map `+` lets these entries replace any base text with the same key. With
                        // no director, the full name becomes "Friend" and the first name becomes
                        // "friend".
                        texts + mapOf("[[JOINT_FULL_NAME]]" to (currentDirector?.fullName ?: "Friend"),
                                "[[JOINT_FIRST_NAME]]" to (currentDirector?.firstName ?: "friend"))
                    }
                    else -> texts
                }
            }
        }
    }

    /**
     * Loads the application for the step, applies `update` to its business customer, and saves the
     * whole application. When `businessCustomer` is null, `update` is not called, and the
     * application is saved with the business customer still null.
     */
    private fun updateBusiness(step: Step2, update: (NtbApplication.BusinessCustomer) -> NtbApplication.BusinessCustomer): Completable {
        return getApplication(step)
                .map { application -> application.copy(businessCustomer = application.businessCustomer?.let(update)) }
                .flatMapCompletable { newToBankRepository.updateApplication2(it) }
    }

    /**
     * Hands the caller the existing business details, or a fresh `BusinessDetails` when there are
     * none. If the update returns null, the business details are cleared.
     */
    fun updateBusinessDetails(step: Step2, update: (NtbApplication.BusinessDetails?) -> NtbApplication.BusinessDetails?): Completable {
        return updateBusiness(step) { customerDetails ->
            (customerDetails.businessDetails ?: NtbApplication.BusinessDetails()).let { customerDetails.copy(businessDetails = update(it)) }
        }
    }

    /**
     * Writes the address inside the business contact, starting from an empty `Address` when none
     * is stored. Once that save completes, it records `hasBusinessAddress` in local state.
     * `hasBusinessAddress` is written only after the application save succeeds.
     */
    override fun updateAddress(step: Step2, hasBusinessAddress: Boolean, update: (Address) -> Address): Completable {
        return updateBusiness(step) { businessCustomer ->
            (businessCustomer.businessDetails ?: NtbApplication.BusinessDetails()).businessContact.let {
                businessCustomer.copy(
                        businessDetails = (businessCustomer
                                .businessDetails ?: NtbApplication.BusinessDetails())
                                .copy(businessContact = it.copy(address = update(it.address ?: Address())))
                )
            }
        }.andThen(newToBankRepository.modifyLocalState { it.copy(hasBusinessAddress = hasBusinessAddress) }).ignoreElement()
    }

    /**
     * Picks the reference-data list and group filter for each option step. Most business lists are
     * restricted to the "BSA" group. Some results are then narrowed by `filterOptions`.
     */
    override fun getOptionItems(step: Step2): Single<List<OptionItem>> =
            when (step) {
                SECOND_APPLICANT_EMPLOYMENT_STATUS, EMPLOYMENT_STATUS ->
                    getReferenceData(listName = ListName.EMPLOYMENT_STATUS.value)

                // Filters occupations by the employment status already saved. When no status is
                // saved, `groups` is null.
                SECOND_APPLICANT_WORK_TYPE, WORK_TYPE -> getEmploymentDetails(step)
                        .flatMap { employment ->
                            getReferenceData(
                                    listName = ListName.OCCUPATION.value,
                                    groups = employment.employmentStatus?.let { listOf(it) }
                            )
                        }

                HOW_TO_ACCUMULATE, SECOND_APPLICANT_HOW_TO_ACCUMULATE -> getReferenceData(
                        listName = ListName.SOURCE_OF_WEALTH_BSA_INDIVIDUAL.value,
                        groups = listOf("BSA"))

                BUSINESS_ENTITY_WHAT_INDUSTRY -> getReferenceData(
                        listName = ListName.INDUSTRY_TYPES.value,
                        groups = mutableListOf("BSA"))

                // Combines the "BSA" group with the stored industry classification code. When no
                // code is stored, `getIndustryType` yields an empty string, and that empty string
                // is sent as the second group.
                BUSINESS_ENTITY_WHAT_IS_MAIN_BUSINESS ->
                    getIndustryType(step).flatMap { industryType ->
                        getReferenceData(
                                listName = ListName.BUSINESS_ACTIVITY.value,
                                groups = mutableListOf("BSA", industryType)
                        )
                    }

                BUSINESS_ENTITY_ACCOUNT_FUNDING -> getReferenceData(
                        listName = ListName.SOURCE_OF_FUNDS.value,
                        groups = mutableListOf("BSA")).filterOptions(step)

                BUSINESS_ENTITY_WEALTH_ACCUMULATED -> getReferenceData(
                        listName = ListName.SOURCE_OF_WEALTH_BSA_ENTITY.value,
                        groups = mutableListOf("BSA")).filterOptions(step)

                BUSINESS_ENTITY_ACCOUNT_USAGE -> getReferenceData(
                        listName = ListName.PURPOSE_OF_ACCOUNT.value,
                        groups = mutableListOf("BSA"))

                // A private company also gets the "Australian Private Company" group. The result
                // is then de-duplicated by code in `filterOptions`.
                BUSINESS_ENTITY_TAX_STATUS ->
                    newToBankRepository.getLocalState().flatMap { localState ->
                        getReferenceData(listName = ListName.TAX_STATUS.value,
                                groups = if (localState.isPrivateCompany) {
                                    listOf("BSA", "Australian Private Company")
                                } else {
                                    listOf("BSA")
                                }).filterOptions(step)
                    }

                // Builds the options from two fixed strings instead of reference data. Each
                // option's code and display name come from the same string.
                BUSINESS_OVERSEAS_TAX_RESIDENT -> buildOptionItems(arrayOf("Yes", "No")).filterOptions(step)

                BUSINESS_SOLE_TRADER_PRINCIPAL_PLACE_OF_BUSINESS ->
                    buildOptionItems(stringProvider.getStringArray(R.array.bos_principal_place_of_business_options))

                else -> super.getOptionItems(step)
            }

    /**
     * Hands the loaded options for the step, along with this handler, to `StepOptionsProvider` to
     * resolve the selected option.
     */
    override fun getOptionItem(step: Step2): Single<Option<OptionItem>> =
            getOptionItems(step).flatMap(StepOptionsProvider(step, this))

    /**
     * Lets code holding this handler reach the base-class selection that the override above hides.
     */
    fun getSelectedOptionSuper(step: Step2): Single<Option<OptionItem>> = super.getOptionItem(step)

    // Narrows the loaded options for the business steps that need it
    private fun Single<List<OptionItem>>.filterOptions(step: Step2): Single<List<OptionItem>> =
            when (step) {
                // Drops options whose code is null, so every remaining option can be saved by
                // code.
                BUSINESS_ENTITY_ACCOUNT_FUNDING, BUSINESS_ENTITY_WEALTH_ACCUMULATED -> this.flatMap { options ->
                    options.filter { it.code != null }.toSingle()
                }
                // `distinctBy` keeps the first option for each code, in list order. This matters
                // for the private-company case, where two groups can return the same code.
                BUSINESS_ENTITY_TAX_STATUS -> this.flatMap { options ->
                    options.distinctBy { it.code }.toSingle()
                }
                // Removes options whose display name is null or empty.
                BUSINESS_OVERSEAS_TAX_RESIDENT -> this.flatMap { options ->
                    options.filter { !it.displayName.isNullOrEmpty() }.toSingle()
                }

                else -> this
            }

    /**
     * The same five links are attached to each of the three disclaimer variants. Only the content
     * text differs between them.
     */
    override fun getDisclaimers(step: Step2): Single<List<Disclaimer>> {
        val ids = DisclaimerLink(stringProvider.getResourceString(R.string.ntb_open_account_terms_and_conditions_item_1_text), stringProvider.getResourceString(R.string.bos_open_account_terms_and_conditions_link))
        val statement = DisclaimerLink(stringProvider.getResourceString(R.string.ntb_open_account_terms_and_conditions_item_2_text), stringProvider.getResourceString(R.string.ntb_open_account_terms_and_conditions_item_2_link))
        val privacyStatement = DisclaimerLink(stringProvider.getResourceString(R.string.privacy_statement), stringProvider.getResourceString(R.string.privacy_statement_link))
        val keyPrivacyStatement = DisclaimerLink(stringProvider.getResourceString(R.string.personal_details_tnc_key_privacy_statement), stringProvider.getResourceString(R.string.privacy_statement_link))
        val idVerification = DisclaimerLink(stringProvider.getResourceString(R.string.personal_details_tnc_key_id_verification), stringProvider.getResourceString(R.string.id_verification_term_link))
        val links = listOf(ids, statement, privacyStatement, keyPrivacyStatement, idVerification)

        val audit = Disclaimer(
                content = stringProvider.getResourceString(R.string.personal_details_tnc),
                disclaimerLinks = links
        )
        val carDisclaimer = Disclaimer(
                content = stringProvider.getResourceString(R.string.bos_open_account_terms_and_conditions_default),
                disclaimerLinks = links
        )

        val completeTogetherDisclaimer = Disclaimer(
                content = stringProvider.getResourceString(R.string.bos_open_account_terms_and_conditions_complete_together),
                disclaimerLinks = links
        )

        // A failure to load the application is turned into `None` here, so it chooses the audit
        // disclaimer instead of failing the whole call. The local state is loaded but not used in
        // the choice.
        return newToBankRepository.getLocalState()
                .zipToPairs(getApplication(step).toOptionalSingle().onErrorReturn { None })
                .map { (_, application) ->
                    when {
                        // The `COMPLETE_TOGETHER` check comes first, so that step gets its own
                        // disclaimer whether or not an application exists.
                        step == COMPLETE_TOGETHER -> listOf(completeTogetherDisclaimer)
                        application == None -> listOf(audit)
                        else -> listOf(carDisclaimer)
                    }
                }
    }

    /**
     * Runs `cancelApplicationForOption` for the chosen option first. The result then goes to
     * `AnswerSelectionHandler`, built with the step, this handler and the option, which produces
     * the final completable.
     */
    override fun setOption(step: Step2, option: OptionItem): Completable =
            cancelApplicationForOption(option)
                    .flatMapCompletable(AnswerSelectionHandler(step, this, option))

    /**
     * Lets code holding this handler reach the base-class save that the override above hides.
     */
    fun saveSelectedOptionSuper(step: Step2, option: OptionItem): Completable = super.setOption(step, option)

    /**
     * Matches the option code against the same string array used to build the options. That array
     * must hold at least two entries, or the indexing throws.
     */
    internal fun choosePrincipalPlace(step: Step2, option: OptionItem): Completable {
        val definedOptions = stringProvider.getStringArray(R.array.bos_principal_place_of_business_options)
        return when (option.code) {
            // First choice: sets the sole-trader flag to true. Through `updateBusinessFlag`, this
            // also sets `hasBusinessAddress` to false.
            definedOptions[0] -> updateBusinessFlag(step) { true }
            // Second choice: only sets `hasBusinessAddress` to true and leaves the application
            // untouched. Any other code saves the address unchanged, storing an empty `Address` if
            // none exists, and sets `hasBusinessAddress` to false.
            definedOptions[1] -> newToBankRepository.modifyLocalState { it.copy(hasBusinessAddress = true) }.ignoreElement()
            else -> updateAddress(step, false) { address -> address }
        }
    }

    /**
     * Updates `sole_trader_represents_business_residential_address`, passing the update the
     * current value, which may be null. After the save it always sets `hasBusinessAddress` to
     * false, whatever the new flag value is.
     */
    fun updateBusinessFlag(step: Step2, update: (Boolean?) -> Boolean?): Completable {
        return updateBusiness(step) { businessCustomer ->
            (businessCustomer.businessDetails ?: NtbApplication.BusinessDetails()).sole_trader_represents_business_residential_address.let {
                businessCustomer.copy(
                        businessDetails = (businessCustomer
                                .businessDetails ?: NtbApplication.BusinessDetails())
                                .copy(sole_trader_represents_business_residential_address = update(it))
                )
            }
        }
                .andThen(newToBankRepository.modifyLocalState { it.copy(hasBusinessAddress = false) })
                .ignoreElement()
    }


    /**
     * Business steps edit the overseas tax info through the local-state cache. With `updateCache`
     * true, only the cache changes. With it false, the updated cached value is also written to the
     * business customer. Non-business steps use the base implementation. The cast requires `step`
     * to be an `ApplicationStep`.
     */
    override fun updateCurrentOverseasTaxInfo(step: Step2, updateCache: Boolean, update: NtbApplication.OverseasTaxInfo.() -> NtbApplication.OverseasTaxInfo): Completable {
        // Applies the update to the tax info cached in the local state
        fun updateOverseasTaxInfo(): Single<NtbApplication.OverseasTaxInfo> =
                getBusinessCustomer(step).flatMap { businessCustomer ->
                    val customer = businessCustomer.get()
                    // The starting value is chosen in this order: the cached info, then the
                    // business customer's saved info, then an empty `OverseasTaxInfo`. The update
                    // is applied to that value, and the result is stored back in the cache.
                    newToBankRepository.modifyLocalState { localState ->
                        localState.copy(cachedOverseasTaxInfo = (localState.cachedOverseasTaxInfo
                                ?: customer?.overseasTaxInfo
                                ?: NtbApplication.OverseasTaxInfo()).update())
                    }.map { it.cachedOverseasTaxInfo ?: NtbApplication.OverseasTaxInfo() }
                }

        return if ((step as ApplicationStep).isBusinessStep()) {
            if (updateCache) {
                updateOverseasTaxInfo().ignoreElement()
            } else {
                // The cache is not cleared after the value is copied to the application, so later
                // reads through the cache still see it.
                updateOverseasTaxInfo().flatMapCompletable { cachedOverseasTaxInfo ->
                    updateBusiness(step) { businessCustomer ->
                        businessCustomer.copy(overseasTaxInfo = cachedOverseasTaxInfo)
                    }
                }
            }
        } else {
            super.updateCurrentOverseasTaxInfo(step, updateCache, update)
        }
    }

    /**
     * For business steps, the cached info is returned only when `cacheOnly` is set and a cache
     * exists. Otherwise the saved business value, or an empty `OverseasTaxInfo`, is returned, even
     * when `cacheOnly` is true but nothing is cached.
     */
    override fun getCurrentOverseasTaxInfo(step: Step2, cacheOnly: Boolean): Single<NtbApplication.OverseasTaxInfo> {
        return if ((step as ApplicationStep).isBusinessStep()) {
            getBusinessCustomer(step).zipToPairs(newToBankRepository.getLocalState()).map { (businessCustomer, localState) ->
                val cached = localState.cachedOverseasTaxInfo
                if (cacheOnly && cached != null) {
                    cached
                } else {
                    businessCustomer.get()?.overseasTaxInfo ?: NtbApplication.OverseasTaxInfo()
                }
            }
        } else {
            super.getCurrentOverseasTaxInfo(step, cacheOnly)
        }
    }

    /**
     * Returns true only for the four work-type and industry steps. Every other step gives false,
     * including the four listed explicitly.
     */
    override fun checkEligibility(step: Step2): Single<Boolean> {
        return when (step) {
            EMPLOYMENT_STATUS,
            HOW_TO_ACCUMULATE,
            HOW_TO_FUND,
            WHAT_TO_BE_USED_FOR -> false
            WORK_TYPE,
            SECOND_APPLICANT_WORK_TYPE,
            BUSINESS_ENTITY_WHAT_INDUSTRY,
            BUSINESS_ENTITY_WHAT_IS_MAIN_BUSINESS -> true
            else -> false
        }.toSingle()
    }

    /**
     * `ARE_THEY_MAC_CUSTOMER` sets the joint type in local state only. Any other step runs the
     * base logic and then re-sorts the business persons.
     */
    override fun setJointType(step: Step2, showMessageOnSuccess: Boolean, details: JointApplicantDetails?): Completable {
        return when (step) {
            // The application is loaded but its value is not used, so a failure to load it still
            // stops the joint type from being set. `showMessageOnSuccess` true maps to
            // `JOINT_EXISTING_MAC` and false to `JOINT_NEW`. `details` is not used in this branch.
            ARE_THEY_MAC_CUSTOMER -> {
                getApplication(step)
                        .flatMap { _ ->
                            (if (showMessageOnSuccess) {
                                NtbLocalState.JointType.JOINT_EXISTING_MAC
                            } else {
                                NtbLocalState.JointType.JOINT_NEW
                            }).toSingle()
                        }
                        .flatMapCompletable { jointType ->
                            newToBankRepository.modifyLocalState { it.copy(jointType = jointType) }.ignoreElement()
                        }
            }
            else -> {
                // The application and state are reloaded after the base update, so the sort sees
                // the joint applicants the base call just wrote. `sortByRoles` ranks the persons
                // against the primary applicant and those joint applicants.
                super.setJointType(step, showMessageOnSuccess, details)
                        .andThen(getApplicationAndLocalState(step))
                        .flatMap { (application, state) ->
                            val sortedPersons = state.businessState?.persons?.sortByRoles(
                                    application.primaryApplicant.toSKYCPrimaryApplicant(),
                                    application.jointApplicants)
                            // When local state has no `businessState`, it remains null and the
                            // write stores null again.
                            val businessState = state.businessState?.copy(persons = sortedPersons)

                            newToBankRepository.modifyLocalState { it.copy(businessState = businessState) }
                        }.ignoreElement()
            }
        }

    }

    /**
     * Returns empty `BusinessDetails` when there is no business customer or it has no details, so
     * callers never get null.
     */
    fun getBusinessDetails(step: Step2): Single<NtbApplication.BusinessDetails> =
            getBusinessCustomer(step).map { it.get()?.businessDetails ?: NtbApplication.BusinessDetails() }

    /**
     * Returns the primary applicant's personal address, not the business contact address that
     * `updateAddress` writes.
     */
    override fun getAddress(step: Step2): Single<Option<Address>> =
            getApplication(step).flatMap { application -> application.primaryApplicant.address.option().toSingle() }

    /**
     * Wraps the nullable business customer in an `Option`, so callers unwrap it with `get()` and
     * supply their own defaults.
     */
    internal fun getBusinessCustomer(step: Step2): Single<Option<NtbApplication.BusinessCustomer>> =
            getApplication(step).map { it.businessCustomer.option() }

    override fun getCurrentApplicant(step: Step2): Single<NtbApplication.Applicant> =
            getApplicationAndLocalState(step).map { (application, _) -> application.primaryApplicant }

    /**
     * Business steps read AML details from the business customer, with an empty `AmlDetails` as
     * the default. `getTfnDetails` below follows the same pattern.
     */
    override fun getAmlDetails(step: Step2): Single<NtbApplication.AmlDetails> =
            if ((step as ApplicationStep).isBusinessStep()) {
                getBusinessCustomer(step).map { it.get()?.amlDetails ?: NtbApplication.AmlDetails() }
            } else {
                super.getAmlDetails(step)
            }

    override fun getTfnDetails(step: Step2): Single<NtbApplication.TfnDetails> =
            if ((step as ApplicationStep).isBusinessStep()) {
                getBusinessCustomer(step).map { it.get()?.tfnDetails ?: NtbApplication.TfnDetails() }
            } else {
                super.getTfnDetails(step)
            }

    /**
     * Business steps pass the existing TFN details, or an empty `TfnDetails`, to the update. The
     * result is saved on the business customer. `updateAmlDetails` below works the same way for
     * AML details.
     */
    override fun updateTfnDetails(step: Step2, update: (NtbApplication.TfnDetails) -> NtbApplication.TfnDetails): Completable {
        return if ((step as ApplicationStep).isBusinessStep()) {
            updateBusiness(step) { businessCustomer ->
                (businessCustomer.tfnDetails ?: NtbApplication.TfnDetails()).let { tfn ->
                    businessCustomer.copy(tfnDetails = update(tfn))
                }
            }
        } else {
            super.updateTfnDetails(step, update)
        }
    }

    override fun updateAmlDetails(step: Step2, update: (NtbApplication.AmlDetails) -> NtbApplication.AmlDetails): Completable {
        return if ((step as ApplicationStep).isBusinessStep()) {
            updateBusiness(step) { businessCustomer ->
                (businessCustomer.amlDetails ?: NtbApplication.AmlDetails()).let { aml ->
                    businessCustomer.copy(amlDetails = update(aml))
                }
            }
        } else {
            super.updateAmlDetails(step, update)
        }
    }

    /**
     * The progress tracker is derived only from local state, through `ResolveStepDisplay` for the
     * step.
     */
    override fun getProgressTracker(step: Step2): Single<Option<ProgressTracker>> =
            newToBankRepository.getLocalState().map(ResolveStepDisplay(step))

    /**
     * `SECOND_APPLICANT_CREATE_LOGIN` builds its overlay here, and other steps use the base
     * overlay. The application and state are loaded for every step, so a load failure also hides a
     * base overlay.
     */
    override fun getOverlayDetails(step: Step2, overlayType: OverlayType): Single<Option<OverlayDetails>> {
        val overlay = getApplication(step)
                .zipToPairs(newToBankRepository.getLocalState())
                .flatMap { (application, state) ->
                    if (step == SECOND_APPLICANT_CREATE_LOGIN) {
                        createSecondApplicantOverlay(application, state).option().toSingle()
                    } else {
                        super.getOverlayDetails(step, overlayType)
                    }
                }
        // `mapOverlayResult` is applied to both paths. Any error, in loading or in mapping, gives
        // `None` instead of failing.
        return overlay.mapOverlayResult(overlayType).onErrorReturn { None }
    }

    /**
     * Deletes the application by id alone. `reason`, `code` and `email` are not passed to the
     * repository.
     */
    override fun cancelApplication(applicationId: String, reason: String?, code: String?, email: String?): Completable {
        return newToBankRepository.deleteApplication(applicationId)
    }

    override fun deleteApplication(step: Step2): Completable {
        return getApplicationAndLocalState(step)
                .map { (application, _) -> application }
                .flatMapCompletable { application ->
                    newToBankRepository.updateApplication2(application)
                }
    }

    /**
     * Forwards the joint applicant's personal details to the repository's `updatePersonalInfo`
     * unchanged.
     */
    override fun updateJointApplicantDetails(applicationId: String, firstName: String, lastName: String, dob: String, displayName: String?, mobileNumber: String?): Completable =
            newToBankRepository.updatePersonalInfo(applicationId, firstName, lastName, dob, displayName, mobileNumber)

    /**
     * Creates a party for the joint applicant. `displayName` is not passed to `createParty`.
     */
    override fun updateJointApplicantContact(applicationId: String, firstName: String, lastName: String, displayName: String?, email: String, mobile: String): Completable =
            newToBankRepository.createParty(applicationId, firstName, lastName, email, mobile)

    /**
     * Yields the business's `industryClassificationCode`, or an empty string when any link in the
     * chain is null, so the single never carries null.
     */
    private fun getIndustryType(step: Step2): Single<String> {
        return getApplication(step)
                .flatMap { application ->
                    application.businessCustomer?.businessDetails?.industryClassificationCode.orEmpty().toSingle()
                }
    }

    /**
     * Builds the hand-over overlay with a fallback for each name. A missing primary first name
     * becomes "primary applicant", and a missing director first name becomes "joint applicant".
     */
    fun createSecondApplicantOverlay(application: NtbApplication, state: NtbLocalState): OverlayDetails {
        val primaryFirstName = application.primaryApplicant.firstName.normalize()
                ?: "primary applicant"

        val jointFirstName = state.currentDirector?.firstName.normalize()
                ?: "joint applicant"

        // The button title prefers the director's full name and otherwise uses the joint first
        // name, including its fallback. For example, a director with no names gives "joint
        // applicant".
        val title = state.currentDirector?.fullName.normalize() ?: jointFirstName
        val lottieIconRes = R.raw.lottie_bos_briefcase

        val body = stringProvider.getResourceString(R.string.create_mac_login_welcome_message_for_second_applicant,
                primaryFirstName,
                jointFirstName)

        val primaryCTA = stringProvider.getResourceString(R.string.ntb_open_account_hand_over_message_cta_primary,
                title)

        val secondaryCTA = stringProvider.getResourceString(R.string.button_back)

        return OverlayDetails(
                overlayImageType = "overlay_image_type_lottie",
                overlayLottieImageFile = lottieIconRes,
                overlayMessage = body,
                overlayMessageKeys = listOf(primaryFirstName, jointFirstName),
                overlayBtnPrimaryText = primaryCTA,
                overlayBtnSecondaryText = secondaryCTA
        )
    }

    /**
     * Each string is used for both arguments of `ListItem`. The id is the hash of the lower-cased
     * code, computed with `Locale.ROOT` so it does not depend on the device locale. A null code
     * would hash to 0.
     */
    private fun buildOptionItems(stringOptions: Array<String>): Single<List<OptionItem>> =
            stringOptions.map { ListItem(it, it) }
                    .map { item ->
                        OptionItem(id = item.code?.toLowerCase(Locale.ROOT).hashCode(),
                                code = item.code,
                                displayName = item.displayName,
                                customAttributes = item.customAttributes)
                    }
                    .toSingle()

    /**
     * Loads the application with the extra `true` argument to `getApplication`. The application is
     * then passed to a `BosDirectorsUpdater` built from the matched item, persons, entity details
     * and source.
     */
    override fun saveMatchedItem(step: Step2, matchedItem: MatchedItem?, persons: List<Person>?, entityDetails: EntityDetails, source: String?): Completable {
        // The business state is replaced by the matched item, its directors and the details
        return getApplication(step, true).flatMapCompletable { application ->
            BosDirectorsUpdater(persons, this, matchedItem, entityDetails, source)(application)
        }
    }

}
