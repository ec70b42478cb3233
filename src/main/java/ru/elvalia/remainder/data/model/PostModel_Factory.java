/*
 * Dagger Factory for PostModel: each get call builds a new PostModel from the current RestService
 * and FavoritePostsModelHelper providers, in constructor order.
 */
package ru.elvalia.remainder.data.model;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.elvalia.remainder.data.local.db.FavoritePostsModelHelper;
import ru.elvalia.remainder.data.remote.RestService;

public final class PostModel_Factory implements Factory<PostModel> {
  private final Provider<RestService> restServiceProvider;

  private final Provider<FavoritePostsModelHelper> favoritePostsModelHelperProvider;

  public PostModel_Factory(
      Provider<RestService> restServiceProvider, 
      Provider<FavoritePostsModelHelper> favoritePostsModelHelperProvider) {  
    // Both asserts run only when assertions are enabled; otherwise a null provider fails later,
    // when get calls it.
    assert restServiceProvider != null;
    this.restServiceProvider = restServiceProvider;
    assert favoritePostsModelHelperProvider != null;
    this.favoritePostsModelHelperProvider = favoritePostsModelHelperProvider;
  }

  @Override
  public PostModel get() {  
    // This factory caches nothing; each call returns a fresh PostModel.
    return new PostModel(restServiceProvider.get(), favoritePostsModelHelperProvider.get());
  }

  public static Factory<PostModel> create(
      Provider<RestService> restServiceProvider, 
      Provider<FavoritePostsModelHelper> favoritePostsModelHelperProvider) {  
    return new PostModel_Factory(restServiceProvider, favoritePostsModelHelperProvider);
  }
}
