/*
 * Dependency-injection Provider of ViewModelFactory instances: get() wraps the stored view-model
 * provider in a new factory on every call, and create and of are two equivalent static ways to
 * build one.
 */
package app.util;

import androidx.lifecycle.ViewModel;

import javax.inject.Provider;

/**
 * Makes a ViewModelFactory over the given view-model provider on each get().
 */
public final class ViewModelFactoryProvider<T extends ViewModel> implements Provider<ViewModelFactory<T>> {
    private final Provider<T> viewModelProvider;

    public ViewModelFactoryProvider(Provider<T> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public ViewModelFactory<T> get() {
        // The provider itself is handed on rather than a model, so the factory asks it for a model
        // each time it creates one.
        return new ViewModelFactory<T>(viewModelProvider);
    }

    public static <T extends ViewModel> ViewModelFactoryProvider<T> create(Provider<T> viewModelProvider) {
        return new ViewModelFactoryProvider<T>(viewModelProvider);
    }

    public static <T extends ViewModel> ViewModelFactoryProvider<T> of(Provider<T> viewModelProvider) {
        return create(viewModelProvider);
    }
}
