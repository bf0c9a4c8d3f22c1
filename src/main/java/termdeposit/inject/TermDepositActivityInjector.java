/*
 * Static setters assign the intent factory, the flow navigator and the StepsViewModel factory
 * directly onto a TermDepositApplicationActivity's fields, with no null checks.
 */
package termdeposit.inject;

import au.com.valrevan.banking.termdeposit.view.activity.TermDepositApplicationActivity;

import app.navigation.IntentFactory;
import app.termdeposit.StepsViewModel;
import app.termdeposit.flow.TermDepositFlowNavigator;
import app.util.ViewModelFactory;

public final class TermDepositActivityInjector {

  public static void setIntentFactory(TermDepositApplicationActivity instance,
      IntentFactory intentFactory) {
    instance.intentFactory = intentFactory;
  }

  public static void setNavigator(TermDepositApplicationActivity instance,
      TermDepositFlowNavigator navigator) {
    // The navigator argument lands in the field termDepositFlowNavigator, not in one named
    // navigator.
    instance.termDepositFlowNavigator = navigator;
  }

  public static void setTermDepositViewModelFactory(TermDepositApplicationActivity instance,
      ViewModelFactory<StepsViewModel> termDepositViewModelFactory) {
    instance.termDepositViewModelFactory = termDepositViewModelFactory;
  }
}
