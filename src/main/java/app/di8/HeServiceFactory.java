/*
 * Hands out the Serializer returned by AppModule2.provideSerializer; get takes no inputs, calls
 * the module on every invocation and turns a null result into a NullPointerException via
 * checkNotNullFromProvides.
 */
package app.di8;

import app.serialization.Serializer;

import javax.inject.Provider;

public final class HeServiceFactory implements Provider {
   private final AppModule2 module;

   public HeServiceFactory(AppModule2 module) {
      this.module = module;
   }

   public static HeServiceFactory create(AppModule2 module) {
      return new HeServiceFactory(module);
   }

   public static Serializer provideHeService(AppModule2 module) {
      return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideSerializer());
   }

   @Override
   public Serializer get() {
      return provideHeService(this.module);
   }
}
