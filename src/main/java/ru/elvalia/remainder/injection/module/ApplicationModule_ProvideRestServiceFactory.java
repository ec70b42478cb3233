/*
 * Adapts ApplicationModule.provideRestService into a Factory for RestService. get delegates on
 * every call and rejects a null result with a NullPointerException, while proxyProvideRestService
 * calls the same module method with no null check.
 */
package ru.elvalia.remainder.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.elvalia.remainder.data.remote.RestService;

public final class ApplicationModule_ProvideRestServiceFactory implements Factory<RestService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideRestServiceFactory(ApplicationModule module) {  
    // Checked only when assertions are enabled; otherwise a null module is stored and fails on the
    // first get.
    assert module != null;
    this.module = module;
  }

  @Override
  public RestService get() {  
    return Preconditions.checkNotNull(
        module.provideRestService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RestService> create(ApplicationModule module) {  
    return new ApplicationModule_ProvideRestServiceFactory(module); 
  }

  /** 
   * Proxies {@link ApplicationModule#provideRestService()}. 
   */ 
  public static RestService proxyProvideRestService(ApplicationModule instance) {  
    return instance.provideRestService();
  }
}
