/*
 * Dagger Factory for NewContentPresenter. It stores providers for the context, FileService and
 * PostModel, and each get builds a fresh presenter from newly requested values. Paging state such
 * as page is therefore never shared between the instances it builds.
 */
package ru.elvalia.remainder.ui.presenter;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.elvalia.remainder.data.model.PostModel;
import ru.elvalia.remainder.data.service.FileService;

public final class NewContentPresenter_Factory
    implements Factory<NewContentPresenter> {
  private final Provider<Context> contextProvider;
  
  private final Provider<FileService> fileServiceProvider;
  
  private final Provider<PostModel> postModelProvider;
  
  public NewContentPresenter_Factory(
      Provider<Context> contextProvider,
      Provider<FileService> fileServiceProvider,
      Provider<PostModel> postModelProvider) {  
    // These asserts reject a null provider only when Java assertions are enabled; otherwise the
    // null fails later, when get calls the provider.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert fileServiceProvider != null;
    this.fileServiceProvider = fileServiceProvider;
    assert postModelProvider != null;
    this.postModelProvider = postModelProvider;
  }

  @Override
  public NewContentPresenter get() {  
    return new NewContentPresenter(
        contextProvider.get(), fileServiceProvider.get(), postModelProvider.get());
  }

  /**
   * Static entry point equivalent to calling the constructor with the same providers.
   */
  public static Factory<NewContentPresenter> create(
      Provider<Context> contextProvider,
      Provider<FileService> fileServiceProvider,
      Provider<PostModel> postModelProvider) {
    return new NewContentPresenter_Factory(
        contextProvider, fileServiceProvider, postModelProvider);
  }
}
