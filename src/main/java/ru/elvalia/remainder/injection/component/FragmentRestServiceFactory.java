/*
 * Factory that forwards to ApplicationComponent.restService and refuses a null result.
 */
package ru.elvalia.remainder.injection.component;

import dagger.internal.Factory;

import ru.elvalia.remainder.data.remote.RestService;

class FragmentRestServiceFactory implements Factory<RestService> {
  
  final DaggerFragmentComponent.Builder builder;

  final DaggerFragmentComponent fragmentComponent;

  private final ApplicationComponent applicationComponent;

  /**
   * Copies the component out of the builder now, so the builder must already have it set.
   */
  FragmentRestServiceFactory(DaggerFragmentComponent fragmentComponent, DaggerFragmentComponent.Builder builder) {
    this.fragmentComponent = fragmentComponent;

    this.builder = builder;

    this.applicationComponent = builder.applicationComponent;
  }

  @Override
  public RestService get() {
    // Each get asks the component again; a null answer raises NullPointerException.
    RestService provided = applicationComponent.restService();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    return provided;
  }
}
