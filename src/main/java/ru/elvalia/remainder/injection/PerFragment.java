/*
 * Runtime-retained scope annotation; none of these components uses it.
 */
package ru.elvalia.remainder.injection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerFragment {}
