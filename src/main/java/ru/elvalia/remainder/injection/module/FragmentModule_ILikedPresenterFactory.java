/*
 * Assembles an ILikedPresenter from a Context, a FileService and a PostModel by passing them to
 * FragmentModule.iLikedPresenter. The factory keeps one Provider per input and resolves all three
 * on every get, before the module method runs. A null presenter is rejected with a
 * NullPointerException; the static proxy takes the three values directly and returns whatever the
 * module gives.
 */
package ru.elvalia.remainder.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.elvalia.remainder.data.model.PostModel;
import ru.elvalia.remainder.data.service.FileService;
import ru.elvalia.remainder.ui.presenter.ILikedPresenter;

public final class FragmentModule_ILikedPresenterFactory implements Factory<ILikedPresenter> {
  private final FragmentModule module;
  /**
   * Plain Context key with no qualifier, which Dagger treats as distinct from the
   * ApplicationContext-qualified Context that ApplicationModule provides.
   */
  private final Provider<Context> contextProvider;
  private final Provider<FileService> fileUtilsServiceProvider;
  private final Provider<PostModel> postModelProvider;

  public FragmentModule_ILikedPresenterFactory(
      FragmentModule module, 
      Provider<Context> contextProvider, 
      Provider<FileService> fileUtilsServiceProvider, 
      Provider<PostModel> postModelProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert fileUtilsServiceProvider != null;
    this.fileUtilsServiceProvider = fileUtilsServiceProvider;
    assert postModelProvider != null;
    this.postModelProvider = postModelProvider;
  }

  @Override
  public ILikedPresenter get() {  
    // Arguments are evaluated left to right, so if the context or file service provider throws,
    // the later providers are never called.
    return Preconditions.checkNotNull(
        module.iLikedPresenter(contextProvider.get(), fileUtilsServiceProvider.get(), postModelProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ILikedPresenter> create(
      FragmentModule module, 
      Provider<Context> contextProvider, 
      Provider<FileService> fileUtilsServiceProvider, 
      Provider<PostModel> postModelProvider) {  
    return new FragmentModule_ILikedPresenterFactory(module, contextProvider, fileUtilsServiceProvider, postModelProvider); 
  }

  /** 
   * Proxies {@link FragmentModule#iLikedPresenter(Context, FileService, PostModel)}. 
   */ 
  public static ILikedPresenter proxyILikedPresenter(
      FragmentModule instance, 
      Context context, 
      FileService fileUtilsService, 
      PostModel postModel) {  
    return instance.iLikedPresenter(context, fileUtilsService, postModel);
  }
}
