/*
 * Implements FragmentComponent by wiring fragment presenters from FragmentModule together with
 * objects taken from ApplicationComponent. The Builder collects both inputs, build checks that
 * they are set, and the constructor runs initialize once to create every provider and members
 * injector. Each inject method then passes the fragment to its injector, which asks the matching
 * presenter provider for a value. Application objects are not held here: the small provider
 * classes call the ApplicationComponent on each get.
 */
package ru.elvalia.remainder.injection.component;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.elvalia.remainder.data.local.db.FavoritePostsModelHelper;
import ru.elvalia.remainder.data.model.FeedbackModel;
import ru.elvalia.remainder.data.model.FeedbackModel_Factory;
import ru.elvalia.remainder.data.model.PostModel;
import ru.elvalia.remainder.data.model.PostModel_Factory;
import ru.elvalia.remainder.data.remote.RestService;
import ru.elvalia.remainder.data.service.FileService;
import ru.elvalia.remainder.injection.module.FragmentModule;
import ru.elvalia.remainder.injection.module.FragmentModule_IAboutUsPresenterFactory;
import ru.elvalia.remainder.injection.module.FragmentModule_ILikedPresenterFactory;
import ru.elvalia.remainder.injection.module.FragmentModule_INewContentPresenterFactory;
import ru.elvalia.remainder.injection.module.FragmentModule_IPrayerPresenterFactory;
import ru.elvalia.remainder.injection.module.FragmentModule_ProvidesContextFactory;
import ru.elvalia.remainder.ui.presenter.IAboutUsPresenter;
import ru.elvalia.remainder.ui.presenter.ILikedPresenter;
import ru.elvalia.remainder.ui.presenter.INewContentPresenter;
import ru.elvalia.remainder.ui.presenter.IPrayerPresenter;
import ru.elvalia.remainder.ui.view.fragment.AboutUsFragment;
import ru.elvalia.remainder.ui.view.fragment.AboutUsFragment_MembersInjector;
import ru.elvalia.remainder.ui.view.fragment.LikeContentFragment;
import ru.elvalia.remainder.ui.view.fragment.LikeContentFragment_MembersInjector;
import ru.elvalia.remainder.ui.view.fragment.NewContent;
import ru.elvalia.remainder.ui.view.fragment.NewContent_MembersInjector;
import ru.elvalia.remainder.ui.view.fragment.PrayersFragment;
import ru.elvalia.remainder.ui.view.fragment.PrayersFragment_MembersInjector;
import ru.elvalia.remainder.ui.view.fragment.SubcategoryPrayersFragment;

public final class DaggerFragmentComponent implements FragmentComponent {
  /**
   * These fields are assigned once in initialize and only read afterwards.
   */
  private Provider<Context> providesContextProvider;
  private Provider<FileService> fileUtilsProvider;
  private Provider<RestService> restServiceProvider;
  private Provider<FavoritePostsModelHelper> favoritePostsModelHelperProvider;
  private Provider<PostModel> postModelProvider;
  private Provider<INewContentPresenter> iNewContentPresenterProvider;
  private MembersInjector<NewContent> newContentMembersInjector;
  private Provider<FeedbackModel> feedbackModelProvider;
  private Provider<IAboutUsPresenter> iAboutUsPresenterProvider;
  private MembersInjector<AboutUsFragment> aboutUsFragmentMembersInjector;
  private Provider<ILikedPresenter> iLikedPresenterProvider;
  private MembersInjector<LikeContentFragment> likeContentFragmentMembersInjector;
  private Provider<IPrayerPresenter> iPrayerPresenterProvider;
  private MembersInjector<PrayersFragment> prayersFragmentMembersInjector;

  /**
   * Only reachable through Builder.build, which has already checked that both inputs are present.
   */
  private DaggerFragmentComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters here: each factory captures the provider objects passed to it, so every provider
   * must be assigned before any line that hands it on, or that factory would capture null.
   */
  private void initialize(final Builder builder) {

    // The context comes from the fragment module, not from the application component.
    this.providesContextProvider = FragmentModule_ProvidesContextFactory.create(builder.fragmentModule);

    this.fileUtilsProvider = new ApplicationFileUtilsProvider(builder.applicationComponent);

    this.restServiceProvider = new ApplicationRestServiceProvider(builder.applicationComponent);

    this.favoritePostsModelHelperProvider = new ApplicationFavoritePostsModelHelperProvider(builder.applicationComponent);

    // This single PostModel provider feeds both the new-content and the liked presenters below.
    this.postModelProvider = PostModel_Factory.create(restServiceProvider, favoritePostsModelHelperProvider);

    // Dependencies are passed as providers, so nothing is fetched until a presenter is actually
    // requested.
    this.iNewContentPresenterProvider = FragmentModule_INewContentPresenterFactory.create(builder.fragmentModule, providesContextProvider, fileUtilsProvider, postModelProvider);

    this.newContentMembersInjector = NewContent_MembersInjector.create(iNewContentPresenterProvider);

    // The feedback model needs only the REST service.
    this.feedbackModelProvider = FeedbackModel_Factory.create(restServiceProvider);

    this.iAboutUsPresenterProvider = FragmentModule_IAboutUsPresenterFactory.create(builder.fragmentModule, feedbackModelProvider);

    this.aboutUsFragmentMembersInjector = AboutUsFragment_MembersInjector.create(iAboutUsPresenterProvider);

    this.iLikedPresenterProvider = FragmentModule_ILikedPresenterFactory.create(builder.fragmentModule, providesContextProvider, fileUtilsProvider, postModelProvider);

    this.likeContentFragmentMembersInjector = LikeContentFragment_MembersInjector.create(iLikedPresenterProvider);

    // The prayer presenter needs only the module and the context.
    this.iPrayerPresenterProvider = FragmentModule_IPrayerPresenterFactory.create(builder.fragmentModule, providesContextProvider);

    this.prayersFragmentMembersInjector = PrayersFragment_MembersInjector.create(iPrayerPresenterProvider);
  }

  /**
   * Fills the fragment's injected members by asking the presenter provider for a value at call
   * time.
   */
  @Override
  public void inject(NewContent fragment) {  
    newContentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(AboutUsFragment fragment) {  
    aboutUsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(LikeContentFragment fragment) {  
    likeContentFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(PrayersFragment fragment) {  
    prayersFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * SubcategoryPrayersFragment has no injected members, so a no-op injector is used and the call
   * changes nothing.
   */
  @Override
  public void inject(SubcategoryPrayersFragment fragment) {  
    MembersInjectors.<SubcategoryPrayersFragment>noOp().injectMembers(fragment);
  }

  /**
   * Adapts ApplicationComponent.fileUtils to a Provider; each get calls the component again and
   * turns a null result into a NullPointerException with the given message.
   */
  private static class ApplicationFileUtilsProvider implements Provider<FileService> {
    private final ApplicationComponent applicationComponent;

    ApplicationFileUtilsProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public FileService get() {  
      return Preconditions.checkNotNull(
          applicationComponent.fileUtils(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter pattern, for restService.
   */
  private static class ApplicationRestServiceProvider implements Provider<RestService> {
    private final ApplicationComponent applicationComponent;

    ApplicationRestServiceProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public RestService get() {  
      return Preconditions.checkNotNull(
          applicationComponent.restService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter pattern, for favoritePostsModelHelper.
   */
  private static class ApplicationFavoritePostsModelHelperProvider implements Provider<FavoritePostsModelHelper> {
    private final ApplicationComponent applicationComponent;

    ApplicationFavoritePostsModelHelperProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public FavoritePostsModelHelper get() {  
      return Preconditions.checkNotNull(
          applicationComponent.favoritePostsModelHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Setters reject null at once; build throws IllegalStateException naming the missing input,
   * checking the fragment module first. applicationComponent is package-visible so factories in
   * this package can read it.
   */
  public static final class Builder {
    private FragmentModule fragmentModule;
    ApplicationComponent applicationComponent;

    private Builder() {  
    }

    public FragmentComponent build() {  
      if (fragmentModule == null) {
        throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFragmentComponent(this);
    }

    /**
     * Returns the same builder so calls can be chained.
     */
    public Builder fragmentModule(FragmentModule fragmentModule) {  
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {  
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
