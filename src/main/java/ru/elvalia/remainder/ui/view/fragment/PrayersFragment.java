/*
 * Hosts the prayer categories screen. A presenter injected in onCreate fetches the category list
 * and passes it back through setData, which puts a SubcategoryPrayersFragment into the activity's
 * R.id.content container. Lifecycle calls from onStart to onStop are forwarded to the presenter,
 * and its errors are shown as Snackbars anchored on aboutUSLayout. This fragment listens to every
 * child it creates, so tapping a category swaps in that category's prayers on the back stack. The
 * activity's bottom panel is hidden each time data is requested.
 */
package ru.elvalia.remainder.ui.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

import javax.inject.Inject;

import ru.elvalia.remainder.OpenbsApplication;
import ru.elvalia.remainder.R;
import ru.elvalia.remainder.data.entities.NameCategoryPrayer;
import ru.elvalia.remainder.ui.presenter.IPrayerPresenter;
import ru.elvalia.remainder.ui.view.viewContract.IPrayerView;

public class PrayersFragment extends BaseFragment implements IPrayerView,
        SubcategoryPrayersFragment.OnSubcategoryFragmentInteractionListener {

    @Inject
    IPrayerPresenter presenter;

    private View aboutUSLayout;
    private View bottomPanel;

    private Tracker tracker;

    public PrayersFragment() {

    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before attachView, because the presenter field stays null until the
        // component fills it.
        getFragmentComponent().inject(this);
        presenter.attachView(this);
        tracker = OpenbsApplication.tracker();
        tracker.setScreenName(getString(R.string.analytic_screen_prayers));
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fragment_prayers, container, false);
        aboutUSLayout = ButterKnife.findById(view, R.id.about_us_layout);
        // The tabs and the bottom panel are looked up in the activity's view hierarchy, not in the
        // layout just inflated.
        final View tabs = ButterKnife.findById(getActivity(), R.id.layout);
        bottomPanel = ButterKnife.findById(getActivity(), R.id.bottom_panel);
        // The top padding equals the tabs' current height, so the content starts below the tabs.
        aboutUSLayout.setPadding(0, tabs.getHeight(), 0, 0);

        //Get and set category
        presenter.getSecondListData();

        //Hide bottom panel
        bottomPanel.setVisibility(View.INVISIBLE);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop();
    }

    /* ---  Работа с View интерфейсом Презентора  --- */

    @Override
    public void showErrorFromServer() {
        // Each error is shown as a long Snackbar anchored on aboutUSLayout, which onCreateView
        // must already have bound.
        Snackbar.make(aboutUSLayout, R.string.error_other, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showErrorNoInternet() {
        Snackbar.make(aboutUSLayout, R.string.error_no_internet, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showErrorNoConnectionServer() {
        Snackbar.make(aboutUSLayout, R.string.error_connection_server, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void updateContentFromAdapter(boolean isGetContent) {
        // A refresh hides the bottom panel and asks the presenter again, and the new list comes
        // back through setData.
        bottomPanel.setVisibility(View.INVISIBLE);
        presenter.getSecondListData();
    }

    @Override
    public void setData(ArrayList<NameCategoryPrayer> nameCategoryPrayers) {
        final SubcategoryPrayersFragment subcategoryPrayersFragment;
        subcategoryPrayersFragment = SubcategoryPrayersFragment.newInstance(nameCategoryPrayers);
        subcategoryPrayersFragment.setFragmentListener(this);

        // The replace is not added to the back stack, so the category list is the root screen, and
        // a later setData replaces it again.
        getActivity()
                .getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content, subcategoryPrayersFragment)
                .commit();
    }

    @Override
    public void onClickCategory(final NameCategoryPrayer categoryPrayer) {
        final SubcategoryPrayersFragment subcategoryPrayersFragment;
        subcategoryPrayersFragment = SubcategoryPrayersFragment.newInstance(categoryPrayer);
        // The child reports category taps back to this fragment, which then opens the next level.
        subcategoryPrayersFragment.setFragmentListener(this);

        // This replace is added to the back stack with enter, exit and pop animations, so Back
        // returns to the category list.
        getActivity()
                .getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.open,
                        R.anim.close, R.anim.open_back_pressed,  R.anim.close_back_pressed)
                .replace(R.id.content, subcategoryPrayersFragment)
                .addToBackStack(null)
                .commit();

        // getString needs an attached activity. The analytics action is a format string filled
        // with the selected category's name.
        if (getActivity() != null) {
            tracker.setScreenName(getString(R.string.analytic_screen_prayers));
            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory(getString(R.string.analytic_category_work_with_data))
                    .setAction(String.format(getString(R.string.analytic_action_select_prayers),
                            categoryPrayer.getName()))
                    .build());
        }
    }

    @Override
    public void onRequestPermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

    }
}
