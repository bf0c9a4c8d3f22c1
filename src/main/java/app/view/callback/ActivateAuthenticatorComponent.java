package app.view.callback;

import au.com.valrevan.dashboard.view.activity.ActivateAuthenticatorActivity;
import au.com.valrevan.dashboard.view.activity.ActivateAuthenticatorInjector;
import app.di6.AppComponent;
import app.auth.UserRepository;
import app.error.DefaultErrorHandler;
import app.rx.SchedulerProvider;
import app.security.EncryptedRepository;
import app.util.ViewModelFactory;
import app.util.ViewModelFactoryProvider;
import app.viewmodel.AuthCodeViewModel;
import app.viewmodel.ServiceProviderFactory;
import analytics.AnalyticsTracker;
import authenticator.AuthAppProvider;
import au.com.valrevan.view.ViewFieldInjector;

import javax.inject.Provider;

/**
 * Builds the callback that fills an ActivateAuthenticatorActivity; every dependency comes from one
 * AppComponent.
 */
public final class ActivateAuthenticatorComponent {
	public static ActivateAuthenticatorComponentBuilder builder() {
		return new ActivateAuthenticatorComponentBuilder();
	}

	public static final class ActivateAuthenticatorComponentBuilder {
		private AppComponent applicationComponent;

		private ActivateAuthenticatorComponentBuilder() {}

		public ActivateAuthenticatorComponentBuilder applicationComponent(AppComponent applicationComponent) {
			this.applicationComponent = dagger.internal.Preconditions.checkNotNull(applicationComponent);
			return this;
		}

		/**
		 * Each call creates a new component, so the providers made in initialize are never shared
		 * between builds.
		 */
		public ActivateAuthenticatorCallback build() {
			dagger.internal.Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
			return new ActivateAuthenticatorComponentImpl(applicationComponent);
		}
	}

	private static final class ActivateAuthenticatorComponentImpl implements ActivateAuthenticatorCallback {
		private final ActivateAuthenticatorComponentImpl activateAuthenticatorComponentImpl = this;

		private Provider<AnalyticsTracker> sessionProvider;

		private Provider<SchedulerProvider> profileProvider;

		/**
		 * The names do not match the types: categoryProvider is filled by AccountProvider and
		 * supplies the DefaultErrorHandler.
		 */
		private Provider<DefaultErrorHandler> categoryProvider;

		/**
		 * accountProvider is filled by AccountListProvider and supplies the UserRepository.
		 */
		private Provider<UserRepository> accountProvider;

		private Provider<EncryptedRepository> notificationProvider;

		private Provider<AuthAppProvider> settingsProvider;

		private Provider<AuthCodeViewModel> featureProvider;

		private Provider<ViewModelFactory<AuthCodeViewModel>> activityProvider;

		private final AppComponent applicationComponent;

		/**
		 * Order matters: featureProvider captures the six providers above, and activityProvider
		 * captures featureProvider. Moving a line up would pass a null field.
		 */
		private void initialize(final AppComponent applicationComponent) {
			this.sessionProvider = new SessionProvider(applicationComponent);
			this.profileProvider = new ProfileProvider(applicationComponent);
			this.categoryProvider = new AccountProvider(applicationComponent);
			this.accountProvider = new AccountListProvider(applicationComponent);
			this.notificationProvider = new NotificationProvider(applicationComponent);
			this.settingsProvider = new SettingsProvider(applicationComponent);
			// The argument order must match ServiceProviderFactory.create: tracker, scheduler,
			// error handler, user repository, encrypted repository, auth app provider.
			this.featureProvider = dagger.internal.DoubleCheck.provider(ServiceProviderFactory.create(sessionProvider, profileProvider, categoryProvider, accountProvider, notificationProvider, settingsProvider));
			// This depends on featureProvider, so it must stay after it.
			this.activityProvider = dagger.internal.DoubleCheck.provider(ViewModelFactoryProvider.create(featureProvider));
		}

		/**
		 * The shared view fields come straight from AppComponent on each call. Only the view-model
		 * factory comes through activityProvider.
		 */
		private ActivateAuthenticatorActivity injectActivity(ActivateAuthenticatorActivity instance) {
			ViewFieldInjector.injectSessionStore(instance, dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getNtbSessionStore()));
			ViewFieldInjector.injectServerEnvironment(instance, dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getServerEnvironment()));
			ViewFieldInjector.injectAnalyticsTracker(instance, dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsTracker()));
			ViewFieldInjector.injectNavigator2(instance, dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getActivityLauncher()));
			ViewFieldInjector.injectLaunchTracker(instance, dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getLaunchTracker()));
			ViewFieldInjector.injectNavigator(instance, dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getNavigator()));
			ViewFieldInjector.injectFeatureToggle(instance, dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getFeatureToggle()));
			// The factory is injected last, after the shared view fields are set.
			ActivateAuthenticatorInjector.injectActivity(instance, activityProvider.get());
			return instance;
		}

		@Override
		public void handle(ActivateAuthenticatorActivity argument) {
			// Injection changes the activity in place; the returned instance is ignored.
			injectActivity(argument);
		}

		/**
		 * The field and the providers hold the same AppComponent; initialize uses the parameter,
		 * and injectActivity uses the field.
		 */
		private ActivateAuthenticatorComponentImpl(AppComponent applicationComponentParam) {
			this.applicationComponent = applicationComponentParam;
			initialize(applicationComponentParam);
		}

		/**
		 * Each nested provider keeps the AppComponent and asks it again on every get(); nothing is
		 * cached at this level.
		 */
		private static final class SessionProvider implements Provider<AnalyticsTracker> {
			private final AppComponent applicationComponent;

			SessionProvider(AppComponent applicationComponent) {
				this.applicationComponent = applicationComponent;
			}

			@Override
			public AnalyticsTracker get() {
				return dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsTracker());
			}
		}

		private static final class ProfileProvider implements Provider<SchedulerProvider> {
			private final AppComponent applicationComponent;

			ProfileProvider(AppComponent applicationComponent) {
				this.applicationComponent = applicationComponent;
			}

			@Override
			public SchedulerProvider get() {
				return dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getSchedulerProvider());
			}
		}

		private static final class AccountProvider implements Provider<DefaultErrorHandler> {
			private final AppComponent applicationComponent;

			AccountProvider(AppComponent applicationComponent) {
				this.applicationComponent = applicationComponent;
			}

			@Override
			public DefaultErrorHandler get() {
				return dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getDefaultErrorHandler());
			}
		}

		private static final class AccountListProvider implements Provider<UserRepository> {
			private final AppComponent applicationComponent;

			AccountListProvider(AppComponent applicationComponent) {
				this.applicationComponent = applicationComponent;
			}

			@Override
			public UserRepository get() {
				return dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getUserRepository());
			}
		}

		private static final class NotificationProvider implements Provider<EncryptedRepository> {
			private final AppComponent applicationComponent;

			NotificationProvider(AppComponent applicationComponent) {
				this.applicationComponent = applicationComponent;
			}

			@Override
			public EncryptedRepository get() {
				return dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getEncryptedRepository());
			}
		}

		private static final class SettingsProvider implements Provider<AuthAppProvider> {
			private final AppComponent applicationComponent;

			SettingsProvider(AppComponent applicationComponent) {
				this.applicationComponent = applicationComponent;
			}

			@Override
			public AuthAppProvider get() {
				return dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getAuthAppProvider());
			}
		}
	}
}
