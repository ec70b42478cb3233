/*
 * Declares the fragment-level injector under the activity scope, taking shared objects from
 * ApplicationComponent and presenters from FragmentModule; each inject overload fills the members
 * of one fragment type.
 */
package ru.elvalia.remainder.injection.component;

import dagger.Component;

import ru.elvalia.remainder.injection.PerActivity;
import ru.elvalia.remainder.injection.module.FragmentModule;
import ru.elvalia.remainder.ui.view.fragment.AboutUsFragment;
import ru.elvalia.remainder.ui.view.fragment.LikeContentFragment;
import ru.elvalia.remainder.ui.view.fragment.NewContent;
import ru.elvalia.remainder.ui.view.fragment.PrayersFragment;
import ru.elvalia.remainder.ui.view.fragment.SubcategoryPrayersFragment;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = FragmentModule.class)
public interface FragmentComponent {

    void inject(NewContent newContent);

    void inject(AboutUsFragment aboutUsFragment);

    void inject (LikeContentFragment likeContentFragment);

    void inject (PrayersFragment prayersFragment);

    /**
     * The implementation injects nothing into this fragment.
     */
    void inject (SubcategoryPrayersFragment subcategoryPrayersFragment);
}
