package app.di3;

import au.com.valrevan.account.view.activity.AccountGroupsMigrationActivity;
import au.com.valrevan.account.view.activity.AccountsGroupingActivity;
import au.com.valrevan.accountclosure.view.activity.AccountClosureActivity;
import au.com.valrevan.carloan.activity.CarLoanDirectDebitActivity;
import au.com.valrevan.dashboard.view.activity.DashboardActivity;
import au.com.valrevan.dashboard.view.activity.InsightsActivity;
import au.com.valrevan.dashboard.view.fragment.InsightsFragment;
import au.com.valrevan.savingsaccountclosure.activity.SavingsAccountClosureActivity;
import au.com.valrevan.ui.directdebit.activity.DirectDebitActivity;

import app.injection3.ClosureSuccessFragment;
import app.dashboard.DashboardFragment;
import app.injection3.IneligibleScenariosFragment;
import app.injection3.PayingToSelectFragment;

import app.injection.binding.CreditCardRepaymentFragment;
import debitflow.DirectDebitConfirmFragment;
import debitflow.DirectDebitConfirmationFragment;
import debitflow.DirectDebitSuccessFragment;
import directdebit2.MyDirectDebitFragment;

import directdebit2.AccountSelectionFragment;
import app.directdebit2.AddPayeeFragment;
import app.directdebit2.DebitingFromSelectionFragment;
import app.injection3.TransferRemainingBalanceFragment;

import app.directdebit2.MyDirectDebitsFragment;

import directdebit2.AddNewPayeeFragment;

/**
 * Members-injection entry points, one per screen class. The injected members follow the parameter
 * type, not the method name.
 */
public interface ActivityInjectors {
  void injectStatementFeature(AddPayeeFragment feature);

  void injectAlertFeature(MyDirectDebitsFragment feature);

  void injectLimitFeature(MyDirectDebitFragment feature);

  void injectKeyFeature(DirectDebitConfirmFragment feature);

  void injectEntryFeature(DebitingFromSelectionFragment feature);

  void injectTransferFeature(DirectDebitSuccessFragment feature);

  /**
   * Fully qualified because the imported DirectDebitSuccessFragment, used by
   * injectTransferFeature, is a different class. Changing this to the import would merge the two
   * entry points into conflicting signatures.
   */
  void injectAccountFeature(directdebit.DirectDebitSuccessFragment feature);

  void injectOfferFeature(DirectDebitConfirmationFragment feature);

  void injectPaymentFeature(AddNewPayeeFragment feature);

  void injectWalletFeature(ClosureSuccessFragment feature);

  void injectHistoryFeature(TransferRemainingBalanceFragment feature);

  void injectCardFeature(AccountSelectionFragment feature);

  void injectBillingFeature(CreditCardRepaymentFragment feature);

  void injectNotificationFeature(IneligibleScenariosFragment feature);

  void injectSupportFeature(DashboardFragment feature);

  void injectTokenFeature(PayingToSelectFragment feature);

  void injectAccountsGrouping(AccountsGroupingActivity accountsGroupingActivity);

  void injectDirectDebit(DirectDebitActivity directDebitActivity);

  void injectDashboard(DashboardActivity dashboardActivity);

  void injectInsightsFragment(InsightsFragment insightsFragment);

  void injectInsightsActivity(InsightsActivity insightsActivity);

  void injectCarLoanDirectDebit(CarLoanDirectDebitActivity carLoanDirectDebitActivity);

  void injectSavingsAccountClosure(SavingsAccountClosureActivity savingsAccountClosureActivity);

  void injectAccountClosure(AccountClosureActivity accountClosureActivity);

  void injectGroupsMigration(AccountGroupsMigrationActivity migrationActivity);
}
