/*
 * Declares members-injection entry points: each method takes a screen, a fragment or an activity,
 * and fills its injected fields from whichever component implements this interface. Most are
 * overloads of inject, chosen by parameter type, so two classes with the same simple name from
 * different packages must be written fully qualified, as with the two DirectDebitSuccessFragment
 * entry points. Four entry points use their own method names instead of overloading inject.
 */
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
import directdebit2.DirectDebitConfirmFragment;
import directdebit2.DirectDebitSuccessFragment;
import directdebit2.MyDirectDebitFragment;

import directdebit2.AccountSelectionFragment;
import app.directdebit2.AddPayeeFragment;
import app.directdebit2.DebitingFromSelectionFragment;
import app.injection3.TransferRemainingBalanceFragment;

import app.directdebit2.MyDirectDebitsFragment;

import directdebit2.AddNewPayeeFragment;

public interface ActivityInjectors {
  void inject(AddPayeeFragment feature);

  /**
   * MyDirectDebitsFragment here and MyDirectDebitFragment below are different classes from
   * different packages; the names differ only by the plural.
   */
  void inject(MyDirectDebitsFragment feature);

  void inject(MyDirectDebitFragment feature);

  void inject(DirectDebitConfirmFragment feature);

  void inject(DebitingFromSelectionFragment feature);

  void inject(DirectDebitSuccessFragment feature);

  /**
   * Fully qualified because the imported DirectDebitSuccessFragment, used by the entry point
   * above, is a different class. Changing this to the import would merge the two
   * entry points into conflicting signatures.
   */
  void inject(app.directdebit2.DirectDebitSuccessFragment feature);

  /**
   * Fully qualified for the same reason as the entry point above: the imported
   * DirectDebitConfirmFragment is the one in directdebit2, and this overload takes the class from
   * app.directdebit2.
   */
  void inject(app.directdebit2.DirectDebitConfirmFragment feature);

  void inject(AddNewPayeeFragment feature);

  void inject(ClosureSuccessFragment feature);

  void inject(TransferRemainingBalanceFragment feature);

  /**
   * This AccountSelectionFragment is the one imported from directdebit2.
   */
  void inject(AccountSelectionFragment feature);

  void inject(CreditCardRepaymentFragment feature);

  void inject(IneligibleScenariosFragment feature);

  void inject(DashboardFragment feature);

  void inject(PayingToSelectFragment feature);

  /**
   * Named separately rather than overloading inject; a caller must use this exact method name for
   * the grouping activity.
   */
  void injectAccountsGrouping(AccountsGroupingActivity accountsGroupingActivity);

  void inject(DirectDebitActivity directDebitActivity);

  void inject(DashboardActivity dashboardActivity);

  void inject(InsightsFragment insightsFragment);

  void inject(InsightsActivity insightsActivity);

  void inject(CarLoanDirectDebitActivity carLoanDirectDebitActivity);

  void injectSavingsAccountClosure(SavingsAccountClosureActivity savingsAccountClosureActivity);

  void injectAccountClosure(AccountClosureActivity accountClosureActivity);

  void injectGroupsMigration(AccountGroupsMigrationActivity migrationActivity);
}
