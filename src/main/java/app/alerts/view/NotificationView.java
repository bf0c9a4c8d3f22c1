/*
 * Contract the presenter calls into: loading, progress dialog, error and toast display, list
 * refreshes given as BaseItem lists, and navigation to accounts, applications, offers, the
 * dashboard, security settings and the MFA challenge. It also takes URL taps as a
 * UrlClickSpan.OnUrlClickListener. getSmootherImpl and getMfaResultSubject hand objects back: the
 * ItemDiffer callback for list changes and an Observable of MFA request results.
 */
package app.alerts.view;

import android.content.Context;

import java.util.List;

import app.list.diff.ItemDiffer;
import app.text.span.UrlClickSpan;
import au.com.valrevan.mvp.MvpView;
import au.com.valrevan.repository.accounts.model.Account;
import au.com.valrevan.repository.accounts.model.NewCMAAccountData;
import au.com.valrevan.mfa.model.CmaJointMfaRequestResult;
import au.com.valrevan.telrario.item.BaseItem;
import au.com.valrevan.widget.ToastHelper;
import io.reactivex.Observable;

/**
 * The alert list screen driven by AlertsPresenter.
 */
public interface NotificationView extends MvpView, UrlClickSpan.OnUrlClickListener {

    Context getContext();

    void showLoading();

    void hideLoading();

    void hideProgressDialog();

    void showError(String title, CharSequence content);

    void showMessage(String message, ToastHelper.ToastType type);

    void updateContent(List<BaseItem<?, ?>> items);

    ItemDiffer.Callback<BaseItem<?, ?>> getSmootherImpl();

    void refreshAlertCount();

    void scrollToTop();

    void openAccountInfo(Account account);

    void openCmaAccount(NewCMAAccountData cmaAccountData);

    void openCmaAccountDetails(String resourceId, String productId);

    void showAccounts();

    void goToDashboard();

    void openYearInReview(String id);

    void openMfaChallenge(String activityId);

    Observable<CmaJointMfaRequestResult> getMfaResultSubject();

    void openSecuritySettings();

    void openOffsetApplication(String applicationId);

    void openApplicationDetails(String applicationId);

    void openOffersPending();
}
