/*
 * Hands out the PermissionChecker returned by AppModule2.provideNoOpStorage; get takes no inputs,
 * calls the module anew on each invocation and rejects a null result through
 * checkNotNullFromProvides.
 */
package app.di8;

import app.util.PermissionChecker;

import javax.inject.Provider;

public final class FrServiceFactory implements Provider {
   private final AppModule2 module;

   public FrServiceFactory(AppModule2 module) {
      this.module = module;
   }

   public static FrServiceFactory create(AppModule2 module) {
      return new FrServiceFactory(module);
   }

   public static PermissionChecker provideFrService(AppModule2 module) {
      return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideNoOpStorage());
   }

   @Override
   public PermissionChecker get() {
      return provideFrService(this.module);
   }
}
