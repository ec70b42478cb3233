/*
 * Adapts ApplicationModule.provideConnectionService into a Factory so the injection graph can
 * obtain a ConnectionService on request. get keeps no instance of its own: it calls the module
 * every time and turns a null result into a NullPointerException carrying the given message.
 * create matches the constructor, and the static proxy calls the module directly with no null
 * check.
 */
package ru.elvalia.remainder.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.elvalia.remainder.data.service.ConnectionService;

public final class ApplicationModule_ProvideConnectionServiceFactory implements Factory<ConnectionService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideConnectionServiceFactory(ApplicationModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public ConnectionService get() {  
    return Preconditions.checkNotNull(
        module.provideConnectionService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConnectionService> create(ApplicationModule module) {  
    return new ApplicationModule_ProvideConnectionServiceFactory(module); 
  }

  /** 
   * Proxies {@link ApplicationModule#provideConnectionService()}. 
   */ 
  public static ConnectionService proxyProvideConnectionService(ApplicationModule instance) {  
    return instance.provideConnectionService();
  }
}
