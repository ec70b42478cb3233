/*
 * Lets a caller ask an object to stop its running tasks.
 */
package ru.elvalia.remainder.ui.view.fragment;

public interface IStopTasks {
    void stopTasks();
}
