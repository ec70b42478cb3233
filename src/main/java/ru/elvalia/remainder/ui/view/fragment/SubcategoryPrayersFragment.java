/*
 * Shows one of two lists in a ListView, depending on which factory built the fragment: the
 * category list stored under NAME_CATEGORY, where button taps go to a listener, or the prayers of
 * one category stored under LIST_PRAYERS. Each factory sets only one key, so onCreate reads both
 * and one of them is null, and setData checks for categories first. The listener is not part of
 * the arguments; it is set after construction through setFragmentListener and kept only in a
 * field.
 */
package ru.elvalia.remainder.ui.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;

import java.util.ArrayList;

import ru.elvalia.remainder.R;
import ru.elvalia.remainder.data.entities.NameCategoryPrayer;
import ru.elvalia.remainder.data.entities.Prayers;
import ru.elvalia.remainder.ui.view.adapter.CategoryPrayerAdapter;
import ru.elvalia.remainder.ui.view.adapter.ListPrayerAdapter;

public class SubcategoryPrayersFragment extends BaseFragment {

    private static final String LIST_PRAYERS = "list_prayers";
    private static final String NAME_CATEGORY = "name_category";

    private ArrayList<NameCategoryPrayer> nameCategoryPrayers;
    private ArrayList<Prayers> prayerses;

    private View bottomPanel;
    private ListView listView;

    private OnSubcategoryFragmentInteractionListener mListener;

    public static SubcategoryPrayersFragment newInstance(NameCategoryPrayer nameCategoryPrayer) {
        SubcategoryPrayersFragment fragment = new SubcategoryPrayersFragment();
        Bundle args = new Bundle();
        // Only the category's prayer list is stored, not the category itself.
        args.putParcelableArrayList(LIST_PRAYERS, nameCategoryPrayer.getPrayerses());
        fragment.setArguments(args);
        return fragment;
    }

    public static SubcategoryPrayersFragment newInstance(ArrayList<NameCategoryPrayer> nameCategoryPrayers) {
        SubcategoryPrayersFragment fragment = new SubcategoryPrayersFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(NAME_CATEGORY, nameCategoryPrayers);
        fragment.setArguments(args);
        return fragment;
    }

    public SubcategoryPrayersFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getFragmentComponent().inject(this);
        // The fragment must be built by a newInstance method: with no arguments getArguments()
        // returns null and these reads throw NullPointerException. A missing key just gives null.
        nameCategoryPrayers = getArguments().getParcelableArrayList(NAME_CATEGORY);
        prayerses = getArguments().getParcelableArrayList(LIST_PRAYERS);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view =
                inflater.inflate(R.layout.fragment_subcategory_prayers, container, false);
        // The bottom panel belongs to the activity, not to this fragment's layout.
        bottomPanel = ButterKnife.findById(getActivity(), R.id.bottom_panel);
        listView = ButterKnife.findById(view, R.id.lvMain);

        setData();
        return view;
    }

    public interface OnSubcategoryFragmentInteractionListener {
        void onClickCategory(final NameCategoryPrayer categoryPrayer);
    }

    public void setFragmentListener(final OnSubcategoryFragmentInteractionListener listener) {
        mListener = listener;
    }

    @Override
    public void onRequestPermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

    }

    @Override
    public void updateContentFromAdapter(boolean isGetContent) {
        // A refresh only hides the bottom panel; the lists are not reloaded here.
        bottomPanel.setVisibility(View.INVISIBLE);
    }

    private void setData() {
        // Example: a fragment built from a category list shows CategoryPrayerAdapter rows. One
        // built from a single category has nameCategoryPrayers null, so it shows ListPrayerAdapter
        // rows. If both are null the ListView is left without an adapter.
        if (nameCategoryPrayers != null) {
            final CategoryPrayerAdapter adapter = new CategoryPrayerAdapter(nameCategoryPrayers,
                    getActivity(), new CategoryPrayerAdapter.IClickButton() {
                @Override
                public void clickCategoryPrayerButton(NameCategoryPrayer nameCategoryPrayer) {
                    // Without a listener a category tap is ignored.
                    if (mListener != null) {
                        mListener.onClickCategory(nameCategoryPrayer);
                    }
                }
            });
            listView.setAdapter(adapter);
        } else if (prayerses != null) {
            final ListPrayerAdapter listPrayerAdapter =
                    new ListPrayerAdapter(prayerses, getActivity());
            listView.setAdapter(listPrayerAdapter);
            // The divider is removed only for the prayer list; the category list keeps the default
            // divider.
            listView.setDivider(null);
        }
    }
}
