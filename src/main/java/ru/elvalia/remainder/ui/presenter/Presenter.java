package ru.elvalia.remainder.ui.presenter;

import ru.elvalia.remainder.ui.view.viewContract.ViewContract;

/**
 * Обобщенный интерфейс презентера.
 */

interface Presenter<V extends ViewContract> {

    /**
     * Подключение презентера к представлению.
     */

    void attachView(V view);

    /**
     * Отключение презентера от представления.
     */

    void detachView();

    /**
     * Lifecycle hooks; an implementation may leave them empty, as PrayerPresenter does.
     */
    void onStart();

    void onStop();

    void onResume();

    void onPause();

}
