/*
 * Wires an AccountDetailsActivity. The builder takes an AccountDetailsFactory and an AppComponent,
 * both required, and build returns a ComponentImpl typed as AccountDetailsInjector. Each inject
 * call first sets the shared activity fields from AppComponent getters, then creates one item
 * factory and passes it to the factory methods for the onboarding handler and the presenter.
 * Nothing is cached in the component, so every call asks AppComponent and the factory afresh.
 */
package di;

import au.com.valrevan.accountv2.model.AccountDetailsOnBoardingHandler;
import au.com.valrevan.accountv2.view.activity.AccountDetailsActivity;
import au.com.valrevan.view.ViewFieldInjector;

import accountdetails.TransactionListItemFactory;

import account.detail.TelraRioPresenter;

import app.account.di.AccountDetailsFactory;
import app.account.di.AccountDetailsInjector;
import app.di6.AppComponent;

import dagger.internal.Preconditions;

/**
 * Injects the account details screen: the fields every activity shares come from the AppComponent,
 * and the presenter and onboarding handler from the AccountDetailsFactory of one account.
 */
public final class AccountDetailsComponent {
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The setters may be called in either order, but each must be called with a non-null value
   * before build.
   */
  public static final class Builder {
    private AccountDetailsFactory accountDetailsFactory;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder accountDetailsFactory(AccountDetailsFactory accountDetailsFactory) {
      // checkNotNull throws NullPointerException at once for a null argument, rather than later at
      // build time.
      this.accountDetailsFactory = Preconditions.checkNotNull(accountDetailsFactory);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public AccountDetailsInjector build() {
      // Throws IllegalStateException naming the class of any dependency that was never set.
      Preconditions.checkBuilderRequirement(accountDetailsFactory, AccountDetailsFactory.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ComponentImpl(accountDetailsFactory, appComponent);
    }
  }

  private static final class ComponentImpl implements AccountDetailsInjector {
    private final AccountDetailsFactory accountDetailsFactory;

    private final AppComponent appComponent;

    private ComponentImpl(AccountDetailsFactory accountDetailsFactory, AppComponent appComponent) {
      this.accountDetailsFactory = accountDetailsFactory;
      this.appComponent = appComponent;
    }

    /**
     * Builds the item factory from four AppComponent dependencies. checkNotNullFromComponent fails
     * on a null from AppComponent and checkNotNullFromProvides on a null from the factory, so
     * neither kind of null reaches the activity. Each call asks the factory again.
     */
    private TransactionListItemFactory transactionListItemFactory() {
      return Preconditions.checkNotNullFromProvides(accountDetailsFactory.createTransactionsListLayoutManager(
          Preconditions.checkNotNullFromComponent(appComponent.getPaymentPermissionGate()),
          Preconditions.checkNotNullFromComponent(appComponent.getStateSource()),
          Preconditions.checkNotNullFromComponent(appComponent.getReportService()),
          Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment())));
    }

    /**
     * Takes the item factory as a parameter instead of creating one, so the handler works with the
     * same instance the presenter gets.
     */
    private AccountDetailsOnBoardingHandler onBoardingHandler(TransactionListItemFactory itemFactory) {
      return Preconditions.checkNotNullFromProvides(accountDetailsFactory.createOnBoardingHandler(
          Preconditions.checkNotNullFromComponent(appComponent.getAccountDetailsScreenToolTipModel()),
          Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()),
          Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()),
          Preconditions.checkNotNullFromComponent(appComponent.getStateSource()),
          itemFactory));
    }

    /**
     * The item factory goes in tenth, between getAccountRepository and getStateSource, matching
     * the parameter order of createTransactionsPresenter.
     */
    private TelraRioPresenter transactionsPresenter(TransactionListItemFactory itemFactory) {
      return Preconditions.checkNotNullFromProvides(accountDetailsFactory.createTransactionsPresenter(
          Preconditions.checkNotNullFromComponent(appComponent.getTransactionRepository()),
          Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()),
          Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()),
          Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()),
          Preconditions.checkNotNullFromComponent(appComponent.getPaymentPermissionGate()),
          Preconditions.checkNotNullFromComponent(appComponent.getStatementErrorHandler()),
          Preconditions.checkNotNullFromComponent(appComponent.getPaymentModel()),
          Preconditions.checkNotNullFromComponent(appComponent.getSearchModel()),
          Preconditions.checkNotNullFromComponent(appComponent.getAccountRepository()),
          itemFactory,
          Preconditions.checkNotNullFromComponent(appComponent.getStateSource()),
          Preconditions.checkNotNullFromComponent(appComponent.getPreferenceStore()),
          Preconditions.checkNotNullFromComponent(appComponent.getSupportContactSource()),
          Preconditions.checkNotNullFromComponent(appComponent.getIntentFactory()),
          Preconditions.checkNotNullFromComponent(appComponent.getInAppCardRepository()),
          Preconditions.checkNotNullFromComponent(appComponent.getProductOfferRepository()),
          Preconditions.checkNotNullFromComponent(appComponent.getOffsetService()),
          Preconditions.checkNotNullFromComponent(appComponent.getCardService()),
          Preconditions.checkNotNullFromComponent(appComponent.getMarketplaceService())));
    }

    /**
     * One item factory per injection, shared by the onboarding handler and the presenter.
     */
    @Override
    public void inject(AccountDetailsActivity activity) {
      // The fields every activity shares come first, each fetched from AppComponent and checked
      // for null. A null from any getter throws before the account-specific members are made.
      ViewFieldInjector.injectSessionStore(activity, Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
      ViewFieldInjector.injectServerEnvironment(activity, Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
      ViewFieldInjector.injectAnalyticsTracker(activity, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      ViewFieldInjector.injectNavigator2(activity, Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
      ViewFieldInjector.injectNavigator(activity, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
      ViewFieldInjector.injectFeatureToggle(activity, Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
      ViewFieldInjector.injectLaunchTracker(activity, Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
      TransactionListItemFactory itemFactory = transactionListItemFactory();
      // account.injection.AccountDetailsInjector is written out in full because the simple name
      // AccountDetailsInjector here means the imported interface this class implements.
      account.injection.AccountDetailsInjector.injectOnBoardingHandler(activity, onBoardingHandler(itemFactory));
      // The handler is built and injected before the presenter, so if building the presenter
      // throws, the activity already holds its handler.
      account.injection.AccountDetailsInjector.injectPresenter(activity, transactionsPresenter(itemFactory));
    }
  }
}
