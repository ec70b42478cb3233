/*
 * Base view contract with callbacks for no server connection, no internet, and a server error.
 */
package ru.elvalia.remainder.ui.view.viewContract;

public interface ViewContract {

    void showErrorNoConnectionServer();

    void showErrorNoInternet();

    void showErrorFromServer();

}
