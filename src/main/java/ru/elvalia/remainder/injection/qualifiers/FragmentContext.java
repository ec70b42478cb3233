/*
 * Runtime-retained qualifier giving a binding a key distinct from the same type without it.
 */
package ru.elvalia.remainder.injection.qualifiers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface FragmentContext {
}
