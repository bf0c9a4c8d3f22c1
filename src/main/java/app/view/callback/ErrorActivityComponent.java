/*
 * Builds the callback that injects ErrorActivity. build() throws IllegalStateException unless an
 * AppComponent was given. Each handle call sets the seven shared view fields read from that
 * AppComponent and sets nothing else: there is no presenter, view model or provider, and no state
 * apart from the AppComponent reference.
 */
package app.view.callback;

import au.com.valrevan.dashboard.view.activity.ErrorActivity;
import au.com.valrevan.view.ViewFieldInjector;
import app.di6.AppComponent;

public final class ErrorActivityComponent {
	public static ErrorActivityComponentBuilder builder() {
		return new ErrorActivityComponentBuilder();
	}

	public static final class ErrorActivityComponentBuilder {
		/**
		 * The only input; there is no module for this screen.
		 */
		private AppComponent applicationComponent;

		private ErrorActivityComponentBuilder() {}

		public ErrorActivityComponentBuilder applicationComponent(AppComponent applicationComponent) {
			// A null argument throws NullPointerException here, so build() can fail only when this
			// setter was never called.
			this.applicationComponent = dagger.internal.Preconditions.checkNotNull(applicationComponent);
			return this;
		}

		/**
		 * checkBuilderRequirement throws IllegalStateException naming AppComponent when it is
		 * missing.
		 */
		public ErrorActivityCallback build() {
			dagger.internal.Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
			return new ErrorActivityComponentImpl(applicationComponent);
		}
	}

	private static final class ErrorActivityComponentImpl implements ErrorActivityCallback {
		private final ErrorActivityComponentImpl errorActivityComponentImpl = this;

		private final AppComponent applicationComponent;

		/**
		 * A null from any getter throws NullPointerException, and fields already set stay set.
		 * Every call reads all seven values again.
		 */
		private ErrorActivity injectActivity(ErrorActivity instance) {
			ViewFieldInjector.injectSessionStore(instance, dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getNtbSessionStore()));
			ViewFieldInjector.injectServerEnvironment(instance, dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getServerEnvironment()));
			ViewFieldInjector.injectAnalyticsTracker(instance, dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsTracker()));
			ViewFieldInjector.injectNavigator2(instance, dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getActivityLauncher()));
			ViewFieldInjector.injectLaunchTracker(instance, dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getLaunchTracker()));
			ViewFieldInjector.injectNavigator(instance, dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getNavigator()));
			ViewFieldInjector.injectFeatureToggle(instance, dagger.internal.Preconditions.checkNotNullFromComponent(applicationComponent.getFeatureToggle()));
			return instance;
		}

		/**
		 * Changes the activity in place and returns nothing.
		 */
		@Override
		public void handle(ErrorActivity argument) {
			injectActivity(argument);
		}

		/**
		 * With no providers to wire, the constructor only stores the AppComponent.
		 */
		private ErrorActivityComponentImpl(AppComponent applicationComponentParam) {
			this.applicationComponent = applicationComponentParam;
		}
	}
}
