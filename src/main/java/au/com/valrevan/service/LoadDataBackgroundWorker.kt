/*
 * Warms several caches in one background pass once the application's component has injected the
 * fields: payment permissions, card holders and consents for credit-card accounts, notification
 * registration, and the saved user's payees. It then resets feature flags after a two-second delay
 * and refreshes geofences. Each reactive chain has its own subscription, and none of their
 * outcomes affects the result, which is success once refreshGeofences returns. The companion
 * enqueues the work as a unique expedited request. getForegroundInfoAsync supplies the
 * notification that a foreground run needs before Android 12.
 */
package au.com.valrevan.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import accounts.AccountRepository
import app.auth.UserRepository
import app.cards3.CardService
import app.common.AppException
import app.common.StateSource
import app.geofence2.GeofenceStore
import app.notification2.NotificationRepository
import app.payments.PayeeRepository
import app.payments2.PaymentPermissionGate
import app.reactive.SwallowingCompletableObserver
import app.token.TokenProvider
import app.transaction2.TransactionRepository
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.app.NotificationCompat
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import au.com.afg.R
import au.com.valrevan.MBankingApplication
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.accounts.model.AccountList
import au.com.valrevan.repository.accounts.model.AccountType
import au.com.valrevan.repository.accounts.model.CardHolderList
import au.com.valrevan.repository.accounts.model.Consents
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class LoadDataBackgroundWorker(private val context: Context, workerParameters: WorkerParameters) : Worker(context, workerParameters) {

    /**
     * These fields are set only when doWork calls inject(this); reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var mPermissionsRepository : PaymentPermissionGate
    @Inject lateinit var sessionRepository : UserRepository
    @Inject lateinit var mAccountsRepository : AccountRepository
    @Inject lateinit var transactionRepository : TransactionRepository
    @Inject lateinit var mCardsRepository : CardService
    @Inject lateinit var mGcmModel : NotificationRepository
    @Inject lateinit var favouritesRepository : TokenProvider
    @Inject lateinit var payeeModel : PayeeRepository
    @Inject lateinit var featureFlagManager : StateSource
    @Inject lateinit var geofenceTripRepository: GeofenceStore
    @Inject lateinit var userRepository: UserRepository

    /**
     * Injection has to come first because every later step reads an injected field.
     */
    override fun doWork(): ListenableWorker.Result {
        timber.log.Timber.d("LoadDataBackground doWork")
        (applicationContext as MBankingApplication).appComponent.inject(this)
        //pre-initialise caches
        mPermissionsRepository.paymentPermissions
            .ignoreElement()
            .subscribe(object : SwallowingCompletableObserver() {})
        // Each prefetch takes its own account snapshot; neither depends on the other's result.
        prefetchAdditionalCardHolders().subscribe(object : SwallowingCompletableObserver() {})
        prefetchConsents().subscribe(object : SwallowingCompletableObserver() {})

        mAccountsRepository.getAccountListOrRefresh(false).flatMapCompletable { accountList ->
            val jwtToken = accountList.jwtToken
            // Without a token the notification update is skipped and the chain just completes, so
            // a list with a null jwtToken makes no updateGcm call.
            if(jwtToken != null) {
                mGcmModel.updateGcm(accountList.all, jwtToken)
            } else {
                io.reactivex.Completable.complete()
            }
        }.subscribe(object : SwallowingCompletableObserver() {})

        // Only the fetch matters here; the returned payee list is discarded.
        userRepository.getSavedUsername().flatMap { userNameOption ->
            payeeModel.fetchPayeeList2(userNameOption.get()) }
            .ignoreElement()
            .subscribe(object : SwallowingCompletableObserver() {})

        // Completes about two seconds after subscription; delay emits on RxJava's computation
        // scheduler by default, so reset() runs on that scheduler.
        io.reactivex.Completable.complete()
            .delay(2, TimeUnit.SECONDS)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : SwallowingCompletableObserver() {
                override fun onComplete() {
                    featureFlagManager.reset()
                }
            })

        geofenceTripRepository.refreshGeofences()

        return ListenableWorker.Result.success()
    }

    /**
     * Completes once a card-holder lookup has finished for every credit-card account; with two
     * credit cards among five accounts, two lookups are merged. A failed lookup becomes an empty
     * CardHolderList, so one account cannot fail the merge, but having no credit-card accounts at
     * all ends in an AppException.
     */
    private fun prefetchAdditionalCardHolders(): io.reactivex.Completable {
        return mAccountsRepository.getAccountListSnapshot()
            .map(createCreditCardMapper())
            .flatMapCompletable { accounts ->
                if(accounts.isEmpty()) {
                    io.reactivex.Completable.error(AppException("No account found"))
                } else {
                    io.reactivex.Completable.merge(accounts.map { account ->  mCardsRepository.getAdditionalCardHolders(account.id).onErrorReturnItem(CardHolderList()).ignoreElement() })
                }
            }
    }

    /**
     * Same shape as prefetchAdditionalCardHolders but for consents: an empty credit-card list
     * errors, and each per-account failure is replaced by an empty Consents.
     */
    private fun prefetchConsents(): io.reactivex.Completable {
        return mAccountsRepository.getAccountListSnapshot()
            .map(createCreditCardMapper())
            .flatMapCompletable { accounts ->
                if(accounts.isEmpty()) {
                    return@flatMapCompletable io.reactivex.Completable.error(AppException("No account found!"))
                }

                io.reactivex.Completable.merge(accounts.map { account -> mCardsRepository.getConsents(account.id).onErrorReturnItem(au.com.valrevan.repository.accounts.model.Consents()).ignoreElement() })
            }
    }

    /**
     * Keeps only CREDIT_CARD accounts in their original order; each call builds a new Function.
     */
    private fun createCreditCardMapper() = io.reactivex.functions.Function<AccountList, List<Account>> { accountList -> accountList.all.filter { account -> account.accountTypeEnum == AccountType.CREDIT_CARD } }

    companion object Scheduler{
        /**
         * The unique name joins the class's simple name with the package name. REPLACE cancels any
         * pending or running work under that name before this request is enqueued, and the request
         * runs as ordinary work when the expedited quota is used up.
         */
        fun enqueue(context: Context) {
            val myWorkRequest = OneTimeWorkRequestBuilder<LoadDataBackgroundWorker>()
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST).build()
            WorkManager.getInstance(context)
                    .enqueueUniqueWork("${LoadDataBackgroundWorker::class.simpleName}${context.packageName}", ExistingWorkPolicy.REPLACE, myWorkRequest)
        }
    }

    /**
     * From Android 12 the base implementation is used; earlier versions run expedited work as a
     * foreground service, which needs this notification.
     */
    override fun getForegroundInfoAsync(): ListenableFuture<ForegroundInfo> {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return super.getForegroundInfoAsync()
        }

        // Keeps the id within 0..9999, e.g. a clock reading of 123456789 gives 6789.
        val notificationId = System.currentTimeMillis() % 10000
        val notificationManager: NotificationManager = (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

        // Channels exist only from Android 8, and creating one whose id already exists does not
        // add a duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_NONE
            val notificationChannel = NotificationChannel(
                "channel_background_work", "Sync",
                importance
            )
            notificationManager.createNotificationChannel(notificationChannel)
        }

        val contentTitle: String = "load data background"
        val notification = NotificationCompat.Builder(context, "channel_background_work")
            .setContentTitle(contentTitle)
            .setSmallIcon(R.drawable.ic_launcher_silhouette)
            .build()

        // The future is completed at once with the notification built above.
        return CallbackToFutureAdapter.getFuture { completer ->
            completer.set(ForegroundInfo(notificationId.toInt(), notification))
        }
    }
}
