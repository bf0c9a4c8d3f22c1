/*
 * Supplies a ContactRepository by passing a Context and a Scheduler to
 * AppModule3.provideContactRepository. It is built through its constructor, and every get()
 * resolves both providers, context first, then calls the module again.
 */
package app.di8;

import android.content.Context;
import app.contacts.ContactRepository;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class ImageCacheFactory2 implements Provider<ContactRepository> {
  private final AppModule3 module;

  private final Provider<Context> contextProvider;

  private final Provider<Scheduler> schedulerProvider;

  public ImageCacheFactory2(AppModule3 module, Provider<Context> contextProvider,
      Provider<Scheduler> schedulerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ContactRepository get() {
    return provideImageCache(module, contextProvider.get(), schedulerProvider.get());
  }

  public static ContactRepository provideImageCache(AppModule3 instance, Context context,
      Scheduler scheduler) {
    // The module result goes through the null check, so a null becomes NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideContactRepository(context, scheduler));
  }
}
