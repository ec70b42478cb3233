/*
 * Activity-scoped component depending on ApplicationComponent and ActivityModule; it declares no
 * methods.
 */
package ru.elvalia.remainder.injection.component;

import dagger.Component;

import ru.elvalia.remainder.injection.PerActivity;
import ru.elvalia.remainder.injection.module.ActivityModule;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {
}
