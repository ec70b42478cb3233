/*
 * Backs a list of prayers, one item_prayer row each. getView reuses a recycled row when one is
 * passed in. It fills three text fields from the Prayers entry and hides any field whose text is
 * null.
 */
package ru.elvalia.remainder.ui.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.ArrayList;

import ru.elvalia.remainder.R;
import ru.elvalia.remainder.data.entities.Prayers;

/**
 * One row a prayer: transcription, Arabic text and Russian text, each hidden when it is null.
 */
public class ListPrayerAdapter extends BaseAdapter {

    /**
     * The caller's list is kept as is; getCount and getItem read it on every call.
     */
    private final ArrayList<Prayers> prayerses;
    private final LayoutInflater inflater;

    public ListPrayerAdapter(ArrayList<Prayers> prayerses, Context context) {
        this.prayerses = prayerses;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return prayerses.size();
    }

    @Override
    public Prayers getItem(int position) {
        return prayerses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id belongs to a slot, not to a particular prayer.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its old texts and visibilities until setText below overwrites all
        // three.
        View view = convertView != null ? convertView : inflater.inflate(R.layout.item_prayer, parent, false);
        Prayers prayers = getItem(position);
        setText(ButterKnife.findById(view, R.id.transcription_text), prayers.getRussianTranscriptionText());
        setText(ButterKnife.findById(view, R.id.arab_text), prayers.getArabText());
        setText(ButterKnife.findById(view, R.id.russian_text), prayers.getRussianText());
        return view;
    }

    /**
     * Both text and visibility are set on every bind, so a field hidden for a previous prayer
     * becomes visible again when the new prayer has text. GONE removes a null field's space from
     * the row, while an empty string still shows as VISIBLE.
     */
    private static void setText(TextView textView, String text) {
        textView.setText(text);
        textView.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }
}
