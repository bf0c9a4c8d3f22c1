/*
 * Presents the accounts the user can mark for quick balance. Attaching starts loadItems, which
 * zips the account list with account numbers, maps them into rows and keeps them in items. onClick
 * toggles those rows in place, and loadAccounts sends the ids of that same list to the repository.
 * A preference records whether the saving acknowledgement was accepted, and after balances load it
 * decides between refreshing the view and leaving the screen.
 */
package accounts.presenter;

import android.os.Bundle;

import au.com.valrevan.telrario.item.BaseItem;
import au.com.valrevan.repository.accounts.model.AccountList;
import au.com.valrevan.repository.accounts.model.QuickBalanceAccountList;
import au.com.valrevan.ui.Accounts.adapter.summary.transformer.QuickAccountSelectableItem;

import com.valrevan.service.api.ServiceErrorHandler;

import accounts.AccountRepository;

import app.accounts.view.ItemListView;

import app.accounts2.QuickBalanceMapper;

import app.common.ObservablePreferences;

import app.reactive.SwallowingSingleObserver;

import io.reactivex.Scheduler;
import io.reactivex.Single;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link QuickBalancePresenterImpl} implements {@link QuickBalancePresenter}.
 */
public class QuickBalancePresenterImpl implements QuickBalancePresenter {

    private final AccountRepository repository;
    private final Scheduler observeScheduler;
    private final Scheduler subscribeScheduler;
    private QuickBalanceMapper mapper;
    private ObservablePreferences preferences;
    private ServiceErrorHandler errorHandler;
    private ItemListView view;

    /**
     * Held so that a repeated request or a detach can dispose the pending one; each is replaced
     * when a new request subscribes.
     */
    private Disposable loadSubscription;
    private Disposable balanceSubscription;

    /**
     * Current rows, empty until the first load succeeds; onClick indexes it by position and
     * loadAccounts reads ids from it.
     */
    private ArrayList<BaseItem<?, ?>> items = new ArrayList<>();

    /**
     * @param repository        - Account repository
     */
    public QuickBalancePresenterImpl(AccountRepository repository, Scheduler subscribeScheduler, Scheduler observeScheduler, QuickBalanceMapper mapper,  ObservablePreferences preferences, ServiceErrorHandler errorHandler){
        this.repository = repository;
        this.subscribeScheduler = subscribeScheduler;
        this.observeScheduler = observeScheduler;
        this.mapper = mapper;
        this.preferences = preferences;
        this.errorHandler = errorHandler;

    }

    private boolean isViewAttached() {
        return view != null;
    }

    private ArrayList<BaseItem<?, ?>> buildQuickBalanceList(final AccountList accountList, final List accountIds) throws Exception{
        return mapper.buildQuickBalanceItems(accountList,accountIds);
    }

    private List extractIds(final ArrayList items) throws Exception{
        return mapper.extractQuickBalanceIds(items);
    }

    private Single fetchAccountSummary(final List ids) throws Exception{
        return repository.getQuickBalances(ids);
    }

    private void loadItems() {
        // Cancels an earlier load first, so only the latest result reaches the view when attach
        // runs again.
        disposeQuietly(loadSubscription);
        if (view.isLoading()) {
            view.showEmptyState();
        }
        // getAccountListOrRefresh(false) does not force a refresh; the zip waits for both sources,
        // and an exception thrown by the mapper reaches onError like a failed request.
        Single.zip(repository.getAccountListOrRefresh(false),repository.getAccountNumbers(),
                (accountList, accountNumberList) -> buildQuickBalanceList(accountList, accountNumberList))
                .observeOn(subscribeScheduler)
                .subscribe(new SwallowingSingleObserver<ArrayList<BaseItem<?, ?>>>() {
                    @Override
                    public void onSuccess(ArrayList<BaseItem<?, ?>> items) {
                        // A result that arrives after onDetach is dropped, and items keeps its old
                        // rows.
                        if (!isViewAttached()) {
                            return;
                        }
                        QuickBalancePresenterImpl.this.items = items;
                        view.dismiss2();
                        view.showItems(items);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs before the view check, so it sees every error, even
                        // after detach.
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        view.dismiss2();
                        String message = errorHandler.getErrorMessage(e, null);
                        view.showError(message);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // With no view attached the disposable is not stored, so disposeQuietly
                        // cannot cancel that load later.
                        if (!isViewAttached()) {
                            return;
                        }
                        view.showProgressBar();
                        loadSubscription = d;
                    }
                });
    }

    /**
     * Null or already disposed subscriptions are skipped, so this can be called before any request
     * has started.
     */
    private void disposeQuietly(final Disposable subscription) {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    @Override
    public void onAttach(final ItemListView view) {
        this.view = view;
        loadItems();
    }

    @Override
    public void saveInstanceState(Bundle bundle) {
        return;
    }

    @Override
    public void restoreInstanceState(final Bundle bundle) {
        return;
    }

    @Override
    public void onContinue() {
        if (!isViewAttached()) {
            return;
        }
        saveAcknowledgement();
        view.onBackPressed2();
    }

    /**
     * Counts only QuickAccountSelectableItem rows whose flag is on; other row types are ignored.
     */
    protected int countQuickAccounts(final List<BaseItem<?, ?>> items) {
        int numberQuickAccounts = 0;
        for (int index = 0; index < items.size(); index++) {
            final BaseItem<?, ?> item = items.get(index);
            if (item instanceof QuickAccountSelectableItem && ((QuickAccountSelectableItem) item).showOnQuickBalance()) {
                numberQuickAccounts = numberQuickAccounts + 1;
            }
        }
        return numberQuickAccounts;
    }

    @Override
    public void onClick(int position) {
        // Out-of-range positions are ignored: with three rows, -1 and 3 return without change,
        // while 0 to 2 proceed.
        if (position < 0 || position > items.size() - 1) {
            return;
        }
        final BaseItem<?, ?> item = items.get(position);
        // Any other row type at a valid position raises an exception instead of being ignored.
        if ( ! (item instanceof QuickAccountSelectableItem) ) {
            throw new IllegalArgumentException("Only type suppported is " + QuickAccountSelectableItem.class.getName());
        }
        final QuickAccountSelectableItem quickBalanceItem =  (QuickAccountSelectableItem)item;
        // Toggles the flag on the shared row object, so loadAccounts later sees the change; the
        // whole list and the position go to the view so it can redraw that row.
        quickBalanceItem.setShowOnQuickBalance( ! quickBalanceItem.showOnQuickBalance() );
        view.updateItemChanged(items, position);
    }

    protected boolean shouldShowAcknowledgement(final List<BaseItem<?, ?>> items) {
        // True only when the acknowledgement key is not yet true (a missing key reads as false)
        // and at least one row is selected.
        return ! preferences.getBoolean("KEY_POPUP_ACKNOWLEDGE_SAVING_QUICK_BALANCES", false) &&
                countQuickAccounts(items) > 0;
    }

    @Override
    public void onDetach() {
        disposeQuietly(loadSubscription);
        disposeQuietly(balanceSubscription);
        this.view = null;
    }

    @Override
    public void onPrivacyAcknowledged() {
        if (!isViewAttached()) {
            return;
        }
        view.hideProgressBar();
        getPrivacyShown( true );
    }

    /**
     * Called from onContinue; it sets the key that shouldShowAcknowledgement checks, so the
     * acknowledgement is not asked for again.
     */
    protected void saveAcknowledgement() {
        preferences.putBoolean("KEY_POPUP_ACKNOWLEDGE_SAVING_QUICK_BALANCES", true);
    }

    /**
     * Writes quick_account_privacy_showed with the given value rather than reading it, and returns
     * putBoolean's result; onPrivacyAcknowledged passes true.
     */
    protected boolean getPrivacyShown(final boolean defaultValue) {
        return preferences.putBoolean("quick_account_privacy_showed", defaultValue);
    }

    @Override
    public void loadAccounts() {
        if (!isViewAttached()) {
            return;
        }
        // Works on the rows as last loaded and toggled: the mapper extracts their ids and
        // getQuickBalances fetches balances for them.
        Single.just(items)
            .map(ids -> extractIds(ids))
            .flatMap(ids -> fetchAccountSummary(ids))
            .subscribeOn(observeScheduler)
            .observeOn(subscribeScheduler)
            .subscribe(new SwallowingSingleObserver<QuickBalanceAccountList>() {
                @Override
                public void onSuccess(final QuickBalanceAccountList accountList) {
                    // The choice depends only on the acknowledgement preference and the selected
                    // rows: refresh while the acknowledgement is still due, otherwise go back.
                    if (shouldShowAcknowledgement(items)) {
                        view.refresh();
                    } else {
                        view.onBackPressed2();
                    }
                }

                @Override
                public void onError(final Throwable e) {
                    super.onError(e);
                    view.showSnackBarMessage(e.getMessage());
                }

                @Override
                public void onSubscribe(final Disposable d) {
                    // Disposes any balance request still running, so repeated calls keep only the
                    // latest.
                    disposeQuietly(balanceSubscription);
                    balanceSubscription = d;
                }
            });
    }
}
