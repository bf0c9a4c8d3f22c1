/*
 * Lists accounts in a recycler view and hands row taps, back presses, toolbar navigation and
 * info-menu taps to the injected QuickBalancePresenter, which answers through the view callbacks
 * below. Back and finish() both lead to presenter.loadAccounts, so the screen closes only when the
 * presenter calls onBackPressed2. The privacy dialog and the info dialog are built on demand, in
 * hideProgressBar and refresh.
 */
package au.com.valrevan.ui.Accounts.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.accounts.view.ItemListView;
import app.di3.ComponentProvider;
import app.di3.PresenterModule;
import accounts.presenter.QuickBalancePresenter;
import app.util.AndroidExtKt;
import app.util.CurrencyFormatter;

import au.com.afg.R;
import au.com.valrevan.telrario.item.BaseItem;
import au.com.valrevan.recyclerview.adapter.ItemAdapter;
import au.com.valrevan.view.AlertDialogFactory;
import au.com.valrevan.view.BaseActivity;
import au.com.valrevan.widget.ToastHelper;
import au.com.valrevan.widget.ToolbarStyleKt;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.math.BigDecimal;
import java.util.List;

import javax.inject.Inject;

import app.dashboard5.NoOpDashboardItemClickListener;

/**
 * Screen for picking quick-balance accounts. The presenter drives it through the ItemListView
 * callbacks, including closing it through onBackPressed2.
 */
public class SelectQuickBalanceActivity extends BaseActivity implements ItemListView {

    /**
     * Assigned by component injection at the start of onCreate; every listener and lifecycle
     * method below calls it.
     */
    @Inject
    QuickBalancePresenter presenter;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    private ItemAdapter itemAdapter;
    private LinearLayoutManager layoutManager;

    /**
     * Kept so hideProgressBar can tell whether its privacy dialog is still on screen and avoid
     * stacking a second one; the button listener dismisses the dialog through this field.
     */
    private Dialog privacyDialog;


    /**
     * The intent carries no extras, so callers pass nothing in.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, SelectQuickBalanceActivity.class);
    }

    /**
     * Builds a vertical list backed by a new ItemAdapter. A row tap hands the presenter only the
     * tapped position, not the item. setHasFixedSize tells the RecyclerView that content changes
     * will not change its own size.
     */
    private void setupRecyclerView() {
        itemAdapter = new ItemAdapter();
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(itemAdapter);
        itemAdapter.setOnItemClickListener(new NoOpDashboardItemClickListener() {
            @Override public void onClick(int position) {
                presenter.onClick(position);
            }
        });
    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public int getBackgroundColorRes() {
        return R.color.bg_1;
    }

    @Override
    public void showError(String message) {
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    /**
     * Replaces the adapter's contents with the presenter's list; setupRecyclerView must already
     * have run, or itemAdapter is still null.
     */
    @Override
    public void showItems(List<BaseItem<?, ?>> telraRioItems) {
        itemAdapter.update(telraRioItems);
    }

    /**
     * Shows the privacy dialog and does not touch mProgressBar, which dismiss2 hides. It returns
     * early while the dialog from an earlier call is still showing, so repeated calls never stack
     * dialogs; once that dialog is dismissed, the next call builds a new one.
     */
    @Override
    public void hideProgressBar() {
        if (privacyDialog != null && privacyDialog.isShowing()) {
            return;
        }

        AlertDialog.Builder builder = AlertDialogFactory.createDialog(SelectQuickBalanceActivity.this);
        View dialogLayout = getLayoutInflater().inflate(R.layout.dialog_select_quick_accounts_privacy, null);
        builder.setView(dialogLayout);
        privacyDialog = builder.create();

        // Html.fromHtml turns markup in the string resource into styled text for the body.
        Spanned bodyHtml = Html.fromHtml(getResources().getString(R.string.quick_view_balances_privacy_message));
        TextView txt_body = dialogLayout.findViewById(R.id.txt_body);
        txt_body.setText(bodyHtml);

        // Sample balance shown in the privacy preview
        TextView txt_amount = dialogLayout.findViewById(R.id.txt_amount);
        String balance = CurrencyFormatter.formatAmountWithCurrency(new BigDecimal("2689.90"), Boolean.TRUE, false);
        txt_amount.setText(balance);

        // The button dismisses through the field, which by then points at the dialog built in this
        // call.
        dialogLayout.findViewById(R.id.btn_got_it).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                privacyDialog.dismiss();
            }
        });

        // The window animation is set before show() so the dialog enters with the
        // TopToMiddleAnimation style.
        privacyDialog.getWindow().getAttributes().windowAnimations = R.style.TopToMiddleAnimation;
        privacyDialog.show();

    }

    /**
     * Shows an info dialog that back and outside taps can't cancel, so the only way out is the OK
     * button. That button dismisses the dialog and then tells the presenter to continue.
     */
    @Override
    public void refresh() {
        AlertDialog.Builder builder = AlertDialogFactory.createDialog(SelectQuickBalanceActivity.this);
        builder.setTitle(R.string.select_quick_balance_info_popup_title);
        builder.setMessage(R.string.select_quick_balance_info_popup_message);
        builder.setPositiveButton(R.string.select_quick_balance_info_popup_ok, new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                presenter.onContinue();
            }
        });

        Dialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Back does not close the screen directly; the presenter reloads accounts, and the screen
     * closes through onBackPressed2.
     */
    @Override
    public void onBackPressed() {
        presenter.loadAccounts();
    }

    @Override
    public void onBackPressed2() {
        // Calls super.finish because this class's own finish() only reloads accounts and would not
        // close the screen. The transition keeps the underlying screen still while this one slides
        // out to the bottom.
        super.finish();
        overridePendingTransition(R.anim.account_group_stay, R.anim.account_group_slide_out_to_bottom);
    }

    @Override
    public void dismiss2() {
        // Hides the progress bar that showProgressBar made visible; GONE also frees its layout
        // space.
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * Catches every finish() call made on this activity and reloads accounts instead, so the
     * activity closes only through onBackPressed2.
     */
    @Override
    public void finish() {
        presenter.loadAccounts();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so the presenter is set before any base-class
        // setup. After that, views must be bound and the adapter built before the presenter is
        // restored and attached, because its callbacks use the adapter and the progress bar.
        ComponentProvider.builder()
                .appComponent(AndroidExtKt.getAppComponent(this))
                .presenterModule(new PresenterModule())
                .build()
                .inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_group_edit);
        ButterKnife.bind(this);
        setupRecyclerView();
        ToolbarStyleKt.applyDefaultToolbarStyle(getToolbar());
        getSupportActionBar().setTitle(getString(R.string.activity_select_quick_view));
        // Toolbar navigation goes through onBackPressed, so it also reloads accounts rather than
        // closing the screen.
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Saved state goes into the presenter before it attaches, so it attaches with that state
        // already restored.
        presenter.restoreInstanceState(savedInstanceState);
        presenter.onAttach(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.select_quick_account, menu);

        MenuItem menuItem = menu.findItem(R.id.menu_info);
        View actionView = menuItem.getActionView();
        // A tap on the info item's action view reports the privacy acknowledgement to the
        // presenter; returning true lets the menu show.
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onPrivacyAcknowledged();
            }
        });

        return true;
    }

    @Override
    protected void onDestroy() {
        // Removes the adapter's click listener and detaches the presenter so neither keeps calling
        // into the destroyed activity.
        super.onDestroy();
        itemAdapter.removeOnItemClickListener();
        presenter.onDetach();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The presenter writes into the same bundle that onCreate later passes to
        // restoreInstanceState.
        presenter.saveInstanceState(outState);
    }

    @Override
    public void showProgressBar() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSnackBarMessage(String message) {
        // Every message is shown as an error-styled snack bar, offset by the snack_bar_offset
        // dimension.
        showSnackBar(message, ToastHelper.ToastType.ERROR, 1, getResources().getDimensionPixelOffset(R.dimen.snack_bar_offset));
    }

    @Override
    public void updateItemChanged(List<BaseItem<?, ?>> newDataList, int positionChanged) {
        // Passes the whole new list together with the changed position, so the adapter is told
        // which row changed.
        itemAdapter.updateItem(newDataList, positionChanged);
    }

}
