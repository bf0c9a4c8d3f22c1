package app.di8;

import android.content.Context;
import app.contacts.ContactRepository;
import dagger.internal.Preconditions;
import scheduling.Scheduler;

import javax.inject.Provider;

/**
 * Builds the ContactRepository through provideHelpRepository from a Context and a Scheduler.
 */
public final class ImageCacheFactory2 implements Provider<ContactRepository> {
  public static ContactRepository provideImageCache(AppModule3 instance, Context context,
      Scheduler scheduler) {
    return Preconditions.checkNotNullFromProvides(instance.provideHelpRepository(context, scheduler));
  }
}
