package ru.elvalia.remainder.injection.module;

/**
 * Activity-level bindings; none yet.
 */
@dagger.Module
public class ActivityModule {
}
