/*
 * Lets the injection graph obtain a FileService through ApplicationModule.provideFileUtils; the
 * method name differs from the type it returns. get stores nothing, calls the module on each
 * request and throws NullPointerException with the given message if the module returns null.
 */
package ru.elvalia.remainder.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.elvalia.remainder.data.service.FileService;

public final class ApplicationModule_ProvideFileUtilsFactory implements Factory<FileService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideFileUtilsFactory(ApplicationModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public FileService get() {  
    return Preconditions.checkNotNull(
        module.provideFileUtils(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FileService> create(ApplicationModule module) {  
    return new ApplicationModule_ProvideFileUtilsFactory(module); 
  }

  /** 
   * Proxies {@link ApplicationModule#provideFileUtils()}. 
   */ 
  public static FileService proxyProvideFileUtils(ApplicationModule instance) {  
    return instance.provideFileUtils();
  }
}
