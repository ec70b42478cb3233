/*
 * Holds the full name of the C2D_MESSAGE permission as a string constant.
 */
package ru.elvalia.remainder;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "ru.elvalia.remainder.permission.C2D_MESSAGE";
    }
}
