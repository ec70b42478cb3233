/*
 * Dagger Factory for LikedPresenter. It holds one provider per constructor argument. On each get
 * it pulls a context, a FileService and a PostModel and builds a new presenter, so every call
 * yields a distinct instance unless the caller caches it.
 */
package ru.elvalia.remainder.ui.presenter;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.elvalia.remainder.data.model.PostModel;
import ru.elvalia.remainder.data.service.FileService;

public final class LikedPresenter_Factory implements Factory<LikedPresenter> {
  private final Provider<Context> contextProvider;
  
  private final Provider<FileService> fileServiceProvider;
  
  private final Provider<PostModel> postModelProvider;
  
  public LikedPresenter_Factory(Provider<Context> contextProvider, Provider<FileService> fileServiceProvider, Provider<PostModel> postModelProvider) {  
    // These asserts reject null providers only when Java assertions are enabled; otherwise a null
    // fails later, in get.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert fileServiceProvider != null;
    this.fileServiceProvider = fileServiceProvider;
    assert postModelProvider != null;
    this.postModelProvider = postModelProvider;
  }

  @Override
  public LikedPresenter get() {  
    // Arguments are passed in constructor order: context, file service, post model.
    return new LikedPresenter(contextProvider.get(), fileServiceProvider.get(), postModelProvider.get());
  }

  /**
   * Static shortcut for the constructor, taking the same three providers.
   */
  public static Factory<LikedPresenter> create(Provider<Context> contextProvider, Provider<FileService> fileServiceProvider, Provider<PostModel> postModelProvider) {
    return new LikedPresenter_Factory(contextProvider, fileServiceProvider, postModelProvider);
  }
}
