/*
 * Presenter contract for the prayer view, adding a request for the second list's data.
 */
package ru.elvalia.remainder.ui.presenter;

import ru.elvalia.remainder.ui.view.viewContract.IPrayerView;

public interface IPrayerPresenter extends Presenter<IPrayerView> {

    void getSecondListData();

}
