/*
 * Runtime-retained qualifier that keys a binding apart from unqualified bindings of the same type.
 */
package ru.elvalia.remainder.injection.qualifiers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityContext {
}
