/*
 * Factory that forwards to ApplicationComponent.favoritePostsModelHelper and refuses a null
 * result.
 */
package ru.elvalia.remainder.injection.component;

import dagger.internal.Factory;

import ru.elvalia.remainder.data.local.db.FavoritePostsModelHelper;

class FragmentFavoritePostsModelHelperFactory implements Factory<FavoritePostsModelHelper> {
  
  final DaggerFragmentComponent.Builder builder;

  final DaggerFragmentComponent fragmentComponent;

  private final ApplicationComponent applicationComponent;

  /**
   * The component is read from the builder at construction, so the builder must already hold it;
   * setting it on the builder later does not reach this factory.
   */
  FragmentFavoritePostsModelHelperFactory(DaggerFragmentComponent fragmentComponent, DaggerFragmentComponent.Builder builder) {
    this.fragmentComponent = fragmentComponent;

    this.builder = builder;

    this.applicationComponent = builder.applicationComponent;
  }

  @Override
  public FavoritePostsModelHelper get() {
    // The component is asked anew on every get; null raises NullPointerException instead of being
    // returned.
    FavoritePostsModelHelper provided = applicationComponent.favoritePostsModelHelper();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    return provided;
  }
}
