/*
 * Prayer screen contract with a single method that receives the list of prayer category names.
 */
package ru.elvalia.remainder.ui.view.viewContract;

import java.util.ArrayList;

import ru.elvalia.remainder.data.entities.NameCategoryPrayer;

public interface IPrayerView extends ViewContract {
    void setData(ArrayList<NameCategoryPrayer> namesCategoryList);
}
