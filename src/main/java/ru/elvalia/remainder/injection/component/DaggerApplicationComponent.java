/*
 * Holds the application-wide dependency graph. initialize wraps each ApplicationModule factory in
 * a provider, and the interface methods return whatever those providers give. Some providers are
 * wrapped in DoubleCheck and hand out one instance. The Context provider and the
 * FavoritePostsModelHelper provider are not wrapped, so they ask their factory on every call. The
 * Builder must receive a module before build, or build throws.
 */
package ru.elvalia.remainder.injection.component;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.elvalia.remainder.data.local.db.DaggerApplicationComponent_PackageProxy;
import ru.elvalia.remainder.data.local.db.DbHelper_Factory;
import ru.elvalia.remainder.data.local.db.FavoritePostsModelHelper;
import ru.elvalia.remainder.data.local.db.FavoritePostsModelHelper_Factory;
import ru.elvalia.remainder.data.remote.RestService;
import ru.elvalia.remainder.data.service.ConnectionService;
import ru.elvalia.remainder.data.service.FileService;
import ru.elvalia.remainder.injection.module.ApplicationModule;
import ru.elvalia.remainder.injection.module.ApplicationModule_ProvideConnectionServiceFactory;
import ru.elvalia.remainder.injection.module.ApplicationModule_ProvideContextFactory;
import ru.elvalia.remainder.injection.module.ApplicationModule_ProvideFileUtilsFactory;
import ru.elvalia.remainder.injection.module.ApplicationModule_ProvideRestServiceFactory;

/**
 * The @Singleton bindings are wrapped in DoubleCheck, so each is created once, on first use.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<FileService> provideFileUtilsProvider;

  private Provider<ConnectionService> provideConnectionServiceProvider;

  private Provider<RestService> provideRestServiceProvider;

  private Provider<Context> provideContextProvider;

  private Provider<FavoritePostsModelHelper> favoritePostsModelHelperProvider;

  /**
   * Holds the DbHelper provider on an object from the db package instead of on this class;
   * initialize fills it in.
   */
  private final DaggerApplicationComponent_PackageProxy ru_elvalia_remainder_data_local_db_Proxy =
      new DaggerApplicationComponent_PackageProxy();

  private DaggerApplicationComponent(Builder builder) {
    // Checked only when the JVM runs with assertions enabled.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: the Context provider must exist before DbHelper_Factory uses it, and the
   * DbHelper provider before FavoritePostsModelHelper_Factory uses it.
   */
  private void initialize(final Builder builder) {

    this.provideFileUtilsProvider =
        DoubleCheck.provider(ApplicationModule_ProvideFileUtilsFactory.create(builder.applicationModule));

    this.provideConnectionServiceProvider =
        DoubleCheck.provider(ApplicationModule_ProvideConnectionServiceFactory.create(builder.applicationModule));

    this.provideRestServiceProvider =
        DoubleCheck.provider(ApplicationModule_ProvideRestServiceFactory.create(builder.applicationModule));

    // Not wrapped, so each get() calls the module's provideContext again.
    this.provideContextProvider = ApplicationModule_ProvideContextFactory.create(builder.applicationModule);

    // Wrapped in DoubleCheck, so one DbHelper is created on first use and shared by every
    // FavoritePostsModelHelper.
    this.ru_elvalia_remainder_data_local_db_Proxy.dbHelperProvider =
        DoubleCheck.provider(DbHelper_Factory.create(provideContextProvider));

    // Unwrapped, so each favoritePostsModelHelper() call builds a new helper, though all of them
    // share the one DbHelper.
    this.favoritePostsModelHelperProvider =
        FavoritePostsModelHelper_Factory.create(ru_elvalia_remainder_data_local_db_Proxy.dbHelperProvider);
  }

  @Override
  public FileService fileUtils() {
    return provideFileUtilsProvider.get();
  }

  @Override
  public ConnectionService connectionService() {
    return provideConnectionServiceProvider.get();
  }

  @Override
  public RestService restService() {
    return provideRestServiceProvider.get();
  }

  @Override
  public FavoritePostsModelHelper favoritePostsModelHelper() {
    return favoritePostsModelHelperProvider.get();
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {
    }

    public ApplicationComponent build() {
      // Required because every provider in initialize reads builder.applicationModule.
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // Rejects null here with a NullPointerException, so build's own check only catches a builder
      // that was never given a module.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}
