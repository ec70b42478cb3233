/*
 * Runtime-retained qualifier; ApplicationModule tags with it the Context it returns, which is the
 * application itself.
 */
package ru.elvalia.remainder.injection.qualifiers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ApplicationContext {
}
