/*
 * Produces an INewContentPresenter by resolving a Context, a FileService and a PostModel from
 * their providers and handing them to FragmentModule.iNewContentPresenter. Nothing is cached here:
 * every get fetches fresh values from all three providers and calls the module again. A null
 * result throws NullPointerException with the given message, while proxyINewContentPresenter
 * bypasses the providers and the check, taking ready values.
 */
package ru.elvalia.remainder.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.elvalia.remainder.data.model.PostModel;
import ru.elvalia.remainder.data.service.FileService;
import ru.elvalia.remainder.ui.presenter.INewContentPresenter;

public final class FragmentModule_INewContentPresenterFactory implements Factory<INewContentPresenter> {
  private final FragmentModule module;
  /**
   * Requests an unqualified Context, a different binding key from the ApplicationContext-qualified
   * one.
   */
  private final Provider<Context> contextProvider;
  private final Provider<FileService> fileUtilsServiceProvider;
  private final Provider<PostModel> postModelProvider;

  public FragmentModule_INewContentPresenterFactory(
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
  public INewContentPresenter get() {  
    // Providers run in argument order, context first, so a failing provider stops the ones after
    // it.
    return Preconditions.checkNotNull(
        module.iNewContentPresenter(contextProvider.get(), fileUtilsServiceProvider.get(), postModelProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<INewContentPresenter> create(
      FragmentModule module, 
      Provider<Context> contextProvider, 
      Provider<FileService> fileUtilsServiceProvider, 
      Provider<PostModel> postModelProvider) {  
    return new FragmentModule_INewContentPresenterFactory(module, contextProvider, fileUtilsServiceProvider, postModelProvider); 
  }

  /** 
   * Proxies {@link FragmentModule#iNewContentPresenter(Context, FileService, PostModel)}. 
   */ 
  public static INewContentPresenter proxyINewContentPresenter(
      FragmentModule instance, 
      Context context, 
      FileService fileUtilsService, 
      PostModel postModel) {  
    return instance.iNewContentPresenter(context, fileUtilsService, postModel);
  }
}
