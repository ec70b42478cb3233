/*
 * The two orders a list can be sorted in: by date or by popularity.
 */
package ru.elvalia.remainder.data.entities;

public enum SortType {
    BY_DATE,
    BY_POPULAR;
}
