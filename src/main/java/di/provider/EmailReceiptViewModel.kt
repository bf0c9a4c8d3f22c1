/*
 * Collects recipients for an emailed receipt and sends them. Text typed by the user goes into
 * emailSubject, is debounced and checked, and valid addresses are appended to emailList while
 * validEmail gets the address or an empty string. fetchUserEmailAddress fills accountEmail, which
 * sendEmailToAllRecipients can add, with any leftover typed text, before removing case-insensitive
 * duplicates and posting loading, success or error to sendEmailResult. addEmailInput rebuilds the
 * input pipeline when the subject has completed or has no subscriber. All subscriptions are added
 * to the inherited disposables.
 */
package di.provider

import androidx.core.util.PatternsCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.auth.UserRepository
import app.email.EmailReceiptSource
import app.rx.SchedulerProvider
import app.util.Resource
import app.util.RxViewModel
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import reactive.subject.BehaviorSubject
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class EmailReceiptViewModel @Inject constructor(
  private val schedulers: SchedulerProvider,
  private val userRepository: UserRepository,
  private val emailReceiptRepository: EmailReceiptSource
) : RxViewModel() {

  /**
   * A var because addEmailInput swaps in a fresh subject and subscribes again.
   */
  private var emailSubject: BehaviorSubject<String> = BehaviorSubject.create()

  private val validationResult = MutableLiveData<String>()
  val validEmail: LiveData<String> get() = validationResult

  private val emailList = MutableLiveData<MutableList<String>>()
  val emailListLiveData: LiveData<MutableList<String>> get() = emailList

  private val accountEmail = MutableLiveData<String>()
  val accountEmailAddress: LiveData<String> get() = accountEmail

  private val sendResult = MutableLiveData<Resource<List<String>>>()
  val sendEmailResult: LiveData<Resource<List<String>>> get() = sendResult

  init {
    watchEmailInput()
  }

  private fun addEmailFromInput(input: String) {
    // The list held by the LiveData is changed in place and posted again, so observers get the
    // same instance; a new list is made only when none exists yet.
    val currentEmails = emailList.value ?: ArrayList()
    currentEmails.add(input)
    emailList.postValue(currentEmails)
  }

  private fun isValidEmailFormat(input: String): Boolean {
    return !input.isBlank() && PatternsCompat.EMAIL_ADDRESS.matcher(input).matches()
  }

  fun removeEmail(index: Int) {
    val currentList = emailList.value ?: return
    // An index out of range is ignored without posting anything.
    if (index < 0 || index >= currentList.size) return

    currentList.removeAt(index)
    emailList.postValue(currentList)
  }

  private fun watchEmailInput() {
    emailSubject.debounce(200, TimeUnit.MILLISECONDS, schedulers.getComputationScheduler())
        .switchMap {
          // Invalid input maps to "", which the subscriber treats as no address and still posts to
          // validEmail.
          val emailText = if (isValidEmailFormat(it)) it else ""
          Observable.just(emailText)
        }
        .subscribeOn(schedulers.getIoScheduler())
        .observeOn(schedulers.getMainThreadScheduler())
        .subscribe { emailInput ->
          validationResult.postValue(emailInput)

          // Add email on valid input
          if(emailInput.isNotEmpty()) {
            // No duplicate check here; the same address can be added twice, and duplicates are
            // removed only when sending.
            addEmailFromInput(emailInput)
          }
        }
        .addTo(disposables)
  }

  /**
   * Prefers the email of the matching account, falls back to the profile email and then to "";
   * errors are ignored, so accountEmail keeps its previous value.
   */
  fun fetchUserEmailAddress(accountId: String) {
    userRepository.getUserProfile()
        .toObservable()
        .map { userProfile ->
          var email = userProfile.accountDetailsList.find {
            it.accountId == accountId
          }?.email

          if (email.isNullOrEmpty()) {
            email = userProfile.email ?: ""
          }
          email
        }
        .subscribeOn(schedulers.getIoScheduler())
        .observeOn(schedulers.getMainThreadScheduler())
        .subscribe(
            { accountEmail.postValue(it) },
            { }
        )
        .addTo(disposables)
  }

  /**
   * Method to handle sending the emails to all recipients
   */
  fun sendEmailToAllRecipients(resourceId: String, accountId: String, isEmailHintChecked: Boolean, inputText: String) {
    // This is a copy of the list held by emailList, so the additions below do not appear in it.
    val emailList = (emailList.value ?: ArrayList()).toMutableList()
    // add account email if checked is setup using the email hint
    if (isEmailHintChecked) {
      // Adds nothing if fetchUserEmailAddress has not delivered a value yet.
      accountEmail.value?.let {
        emailList.add(it)
      }
    }

    // add entered email, if text is not blank
    if (inputText.isNotBlank()) {
      // Added as given, without format checking or trimming.
      emailList.add(inputText)
    }

    // deduplicate email list before sending to the backend
    val deDuplicatedList = mutableListOf<String>()
    val lowercaseEmailSet = hashSetOf<String>()

    emailList.forEach {
      if (lowercaseEmailSet.add(it.lowercase(Locale.getDefault()))) {
        deDuplicatedList.add(it)
      }
    }

    // On success, the posted data is the deduplicated list that was sent.
    emailReceiptRepository.sendEmailReceipt(resourceId, accountId, deDuplicatedList)
        .subscribeOn(schedulers.getIoScheduler())
        .observeOn(schedulers.getMainThreadScheduler())
        .doOnSubscribe { sendResult.postValue(Resource.loading()) }
        .subscribe(
            { sendResult.postValue(Resource.success(deDuplicatedList)) },
            { throwable ->
              sendResult.postValue(Resource.error(throwable))
            }
        ).addTo(disposables)
  }

  fun isEmailListValid(emailInput: String): Boolean {
    val isCurrentEmailValid = emailInput.isNotBlank() && !isValidEmailFormat(emailInput.trimStart())
    val emailListCopy = (emailList.value?.toMutableList() ?: ArrayList()).apply {
      if (emailInput.isNotBlank()) {
        add(emailInput)
      }
    }
    return emailListCopy.size > 0 && !isCurrentEmailValid
  }

  fun addEmailInput(emailString: String) {
    // If the subject has completed or nobody observes it, a new subject and subscription are made
    // first so the value below is still processed.
    if (emailSubject.hasComplete() || !emailSubject.hasObservers()) {
      emailSubject = BehaviorSubject.create()
      watchEmailInput()
    }
    emailSubject.onNext(emailString.trimStart().trim(','))
  }

  companion object
}
