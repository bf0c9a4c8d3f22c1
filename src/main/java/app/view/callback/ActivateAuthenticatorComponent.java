/*
 * Builds the callback that injects ActivateAuthenticatorActivity. Only an AppComponent is needed,
 * and build() throws IllegalStateException without it. The constructor wires six small Provider
 * adapters over AppComponent getters into an AuthCodeViewModel provider, then into a
 * ViewModelFactory provider. Both of these are wrapped by DoubleCheck, so each is created once per
 * component. handle sets the seven shared view fields straight from AppComponent, then gives the
 * activity the view-model factory held by this component.
 */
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
import app.viewmodel.AuthCodeViewModelFactory;
import analytics.AnalyticsTracker;
import authenticator.AuthAppProvider;
import au.com.valrevan.view.ViewFieldInjector;

import javax.inject.Provider;

public final class ActivateAuthenticatorComponent {
	public static ActivateAuthenticatorComponentBuilder builder() {
		return new ActivateAuthenticatorComponentBuilder();
	}

	public static final class ActivateAuthenticatorComponentBuilder {
		/**
		 * The only input; there is no module to supply.
		 */
		private AppComponent applicationComponent;

		private ActivateAuthenticatorComponentBuilder() {}

		public ActivateAuthenticatorComponentBuilder applicationComponent(AppComponent applicationComponent) {
			// A null argument throws NullPointerException here, not later in build().
			this.applicationComponent = dagger.internal.Preconditions.checkNotNull(applicationComponent);
			return this;
		}

		/**
		 * checkBuilderRequirement throws IllegalStateException naming AppComponent if the setter
		 * was never called.
		 */
		public ActivateAuthenticatorCallback build() {
			dagger.internal.Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
			return new ActivateAuthenticatorComponentImpl(applicationComponent);
		}
	}

	private static final class ActivateAuthenticatorComponentImpl implements ActivateAuthenticatorCallback {
		private final ActivateAuthenticatorComponentImpl activateAuthenticatorComponentImpl = this;

		/**
		 * This and the next five adapters keep no value of their own. Each get() calls its
		 * AppComponent getter again and checks the result for null.
		 */
		private Provider<AnalyticsTracker> analyticsTrackerProvider;

		private Provider<SchedulerProvider> schedulerProviderProvider;

		private Provider<DefaultErrorHandler> defaultErrorHandlerProvider;

		private Provider<UserRepository> userRepositoryProvider;

		private Provider<EncryptedRepository> encryptedRepositoryProvider;

		private Provider<AuthAppProvider> authAppProviderProvider;

		/**
		 * Set in initialize through DoubleCheck. Its first get() builds the AuthCodeViewModel, and
		 * later get() calls on this component return that same instance.
		 */
		private Provider<AuthCodeViewModel> authCodeViewModelProvider;

		/**
		 * Also wrapped by DoubleCheck, so every handle call on this component receives the same
		 * ViewModelFactory.
		 */
		private Provider<ViewModelFactory<AuthCodeViewModel>> viewModelFactoryProvider;

		/**
		 * Read directly by injectActivity for the shared view fields; each adapter class holds its
		 * own reference to the same AppComponent.
		 */
		private final AppComponent applicationComponent;

		/**
		 * Order matters: authCodeViewModelProvider captures the six providers above, and
		 * viewModelFactoryProvider captures authCodeViewModelProvider. Moving a line up would pass a
		 * null field.
		 */
		private void initialize(final AppComponent applicationComponent) {
			// These six are left unwrapped, so any call to them returns whatever AppComponent
			// gives back at that moment.
			this.analyticsTrackerProvider = new AnalyticsTrackerProvider(applicationComponent);
			this.schedulerProviderProvider = new SchedulerProviderProvider(applicationComponent);
			this.defaultErrorHandlerProvider = new DefaultErrorHandlerProvider(applicationComponent);
			this.userRepositoryProvider = new UserRepositoryProvider(applicationComponent);
			this.encryptedRepositoryProvider = new EncryptedRepositoryProvider(applicationComponent);
			this.authAppProviderProvider = new AuthAppProviderProvider(applicationComponent);
			// The argument order must match AuthCodeViewModelFactory.create: tracker, scheduler,
			// error handler, user repository, encrypted repository, auth app provider.
			this.authCodeViewModelProvider = dagger.internal.DoubleCheck.provider(AuthCodeViewModelFactory.create(analyticsTrackerProvider, schedulerProviderProvider, defaultErrorHandlerProvider, userRepositoryProvider, encryptedRepositoryProvider, authAppProviderProvider));
			// This depends on authCodeViewModelProvider, so it must stay after it.
			this.viewModelFactoryProvider = dagger.internal.DoubleCheck.provider(ViewModelFactoryProvider.create(authCodeViewModelProvider));
		}

		/**
		 * The shared view fields come straight from AppComponent on each call. Only the view-model
		 * factory comes through viewModelFactoryProvider.
		 */
		private ActivateAuthenticatorActivity injectActivity(ActivateAuthenticatorActivity instance) {
			// These seven reads bypass the provider fields and happen again on every handle call;
			// a null from any of them throws NullPointerException.
			ViewFieldInjector.injectSessionStore(instance, dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getNtbSessionStore()));
			ViewFieldInjector.injectServerEnvironment(instance, dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getServerEnvironment()));
			ViewFieldInjector.injectAnalyticsTracker(instance, dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsTracker()));
			ViewFieldInjector.injectNavigator2(instance, dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getActivityLauncher()));
			ViewFieldInjector.injectLaunchTracker(instance, dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getLaunchTracker()));
			ViewFieldInjector.injectNavigator(instance, dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getNavigator()));
			ViewFieldInjector.injectFeatureToggle(instance, dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getFeatureToggle()));
			// The first call creates the factory through DoubleCheck; later calls, even for other
			// activity instances, get the stored one.
			ActivateAuthenticatorInjector.injectActivity(instance, viewModelFactoryProvider.get());
			return instance;
		}

		/**
		 * Changes the activity in place and returns nothing.
		 */
		@Override
		public void handle(ActivateAuthenticatorActivity argument) {
			injectActivity(argument);
		}

		/**
		 * The field is assigned first, and initialize then fills every provider field, so all of
		 * them are set before handle can be called.
		 */
		private ActivateAuthenticatorComponentImpl(AppComponent applicationComponentParam) {
			this.applicationComponent = applicationComponentParam;
			initialize(applicationComponentParam);
		}

		/**
		 * Adapts AppComponent.getAnalyticsTracker() to Provider; the value is fetched and
		 * null-checked on each get().
		 */
		private static final class AnalyticsTrackerProvider implements Provider<AnalyticsTracker> {
			private final AppComponent applicationComponent;

			AnalyticsTrackerProvider(AppComponent applicationComponent) {
				this.applicationComponent = applicationComponent;
			}

			@Override
			public AnalyticsTracker get() {
				return dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsTracker());
			}
		}

		/**
		 * Adapts AppComponent.getSchedulerProvider() to Provider. The view model gets its
		 * schedulers this way, unlike the payment presenters, which take the main scheduler
		 * directly.
		 */
		private static final class SchedulerProviderProvider implements Provider<SchedulerProvider> {
			private final AppComponent applicationComponent;

			SchedulerProviderProvider(AppComponent applicationComponent) {
				this.applicationComponent = applicationComponent;
			}

			@Override
			public SchedulerProvider get() {
				return dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getSchedulerProvider());
			}
		}

		/**
		 * Adapts AppComponent.getDefaultErrorHandler() to Provider; a null result throws
		 * NullPointerException from get().
		 */
		private static final class DefaultErrorHandlerProvider implements Provider<DefaultErrorHandler> {
			private final AppComponent applicationComponent;

			DefaultErrorHandlerProvider(AppComponent applicationComponent) {
				this.applicationComponent = applicationComponent;
			}

			@Override
			public DefaultErrorHandler get() {
				return dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getDefaultErrorHandler());
			}
		}

		/**
		 * Adapts AppComponent.getUserRepository() to Provider, with no caching in the adapter
		 * itself.
		 */
		private static final class UserRepositoryProvider implements Provider<UserRepository> {
			private final AppComponent applicationComponent;

			UserRepositoryProvider(AppComponent applicationComponent) {
				this.applicationComponent = applicationComponent;
			}

			@Override
			public UserRepository get() {
				return dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getUserRepository());
			}
		}

		/**
		 * Adapts AppComponent.getEncryptedRepository() to Provider; each get() asks the component
		 * again.
		 */
		private static final class EncryptedRepositoryProvider implements Provider<EncryptedRepository> {
			private final AppComponent applicationComponent;

			EncryptedRepositoryProvider(AppComponent applicationComponent) {
				this.applicationComponent = applicationComponent;
			}

			@Override
			public EncryptedRepository get() {
				return dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getEncryptedRepository());
			}
		}

		/**
		 * Adapts AppComponent.getAuthAppProvider() to Provider; this is the last of the six inputs
		 * passed to AuthCodeViewModelFactory.create.
		 */
		private static final class AuthAppProviderProvider implements Provider<AuthAppProvider> {
			private final AppComponent applicationComponent;

			AuthAppProviderProvider(AppComponent applicationComponent) {
				this.applicationComponent = applicationComponent;
			}

			@Override
			public AuthAppProvider get() {
				return dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getAuthAppProvider());
			}
		}
	}
}
