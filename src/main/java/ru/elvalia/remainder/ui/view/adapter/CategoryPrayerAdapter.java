/*
 * Backs a list of prayer categories with one TextView row per category. getView reuses a recycled
 * row when one is passed in and sets its text. It also replaces the row's click listener, so a tap
 * passes that position's category to the IClickButton given to the constructor. The list is used
 * directly without copying, so edits made to it by the caller show once the list redraws.
 */
package ru.elvalia.remainder.ui.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import ru.elvalia.remainder.R;
import ru.elvalia.remainder.data.entities.NameCategoryPrayer;

/**
 * One row a prayer category, showing its name; a tap on the row hands the category to the
 * listener.
 */
public class CategoryPrayerAdapter extends BaseAdapter {

    /**
     * The caller's list itself; getCount and getItem read it on every call.
     */
    private final ArrayList<NameCategoryPrayer> nameCategoryPrayers;
    private final LayoutInflater inflater;
    private final IClickButton clickButton;

    public CategoryPrayerAdapter(ArrayList<NameCategoryPrayer> nameCategoryPrayers, Context context, IClickButton clickButton) {
        this.nameCategoryPrayers = nameCategoryPrayers;
        this.inflater = LayoutInflater.from(context);
        this.clickButton = clickButton;
    }

    @Override
    public int getCount() {
        // Throws if a null list was passed in; an empty list gives an empty ListView.
        return nameCategoryPrayers.size();
    }

    @Override
    public NameCategoryPrayer getItem(int position) {
        return nameCategoryPrayers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids change when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast needs item_category_prayer's root view to be a TextView, or it throws
        // ClassCastException.
        TextView view = (TextView) (convertView != null ? convertView
                : inflater.inflate(R.layout.item_category_prayer, parent, false));
        // Final so the click listener below captures this position's category.
        final NameCategoryPrayer nameCategoryPrayer = getItem(position);
        view.setText(nameCategoryPrayer.getName());
        // Replaced on every bind because rows are recycled; a kept listener would report the
        // category the row showed before.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickButton.clickCategoryPrayerButton(nameCategoryPrayer);
            }
        });
        return view;
    }

    /**
     * Implemented by the screen that owns the list, which decides what a category tap opens.
     */
    public interface IClickButton {
        void clickCategoryPrayerButton(NameCategoryPrayer nameCategoryPrayer);
    }
}
