/*
 * Groups string key constants so every reader and writer of a value refers to it by one shared
 * name.
 */
package ru.elvalia.remainder.service;

public class ReminderPreferences {

    public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    public static final String COUNT_PICTURE = "count_picture";
}
