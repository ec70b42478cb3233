/*
 * Supplies an IPrayerPresenter by fetching a Context from its provider and passing it to
 * FragmentModule.iPrayerPresenter. get resolves the context on each call and throws
 * NullPointerException if the module returns null; proxyIPrayerPresenter accepts a context
 * directly and skips that check.
 */
package ru.elvalia.remainder.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.elvalia.remainder.ui.presenter.IPrayerPresenter;

public final class FragmentModule_IPrayerPresenterFactory implements Factory<IPrayerPresenter> {
  private final FragmentModule module;
  /**
   * Unqualified Context key, kept apart by Dagger from the ApplicationContext-qualified binding of
   * the same type.
   */
  private final Provider<Context> contextProvider;

  public FragmentModule_IPrayerPresenterFactory(
      FragmentModule module, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public IPrayerPresenter get() {  
    return Preconditions.checkNotNull(
        module.iPrayerPresenter(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IPrayerPresenter> create(
      FragmentModule module, Provider<Context> contextProvider) {  
    return new FragmentModule_IPrayerPresenterFactory(module, contextProvider); 
  }

  /** 
   * Proxies {@link FragmentModule#iPrayerPresenter(Context)}. 
   */ 
  public static IPrayerPresenter proxyIPrayerPresenter(FragmentModule instance, Context context) {  
    return instance.iPrayerPresenter(context);
  }
}
