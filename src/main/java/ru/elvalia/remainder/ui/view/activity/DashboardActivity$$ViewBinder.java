/*
 * Fills the four view fields of a DashboardActivity from its layout in bind and clears them in
 * unbind. Three lookups are cast to the field's declared type, and each lookup's description
 * string names the field when the view is missing from the layout.
 */
package ru.elvalia.remainder.ui.view.activity;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import ru.elvalia.remainder.R;
import ru.elvalia.remainder.ui.view.widget.CustomViewPager;

public class DashboardActivity$$ViewBinder<T extends ru.elvalia.remainder.ui.view.activity.DashboardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = (View) finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    view = (View) finder.findRequiredView(source, R.id.bottom_panel, "field 'bottomPanel'");
    target.bottomPanel = finder.castView(view, R.id.bottom_panel, "field 'bottomPanel'");
    view = (View) finder.findRequiredView(source, R.id.layout, "field 'tabLayoutAll'");
    // The field is declared as a plain View, so the found view is assigned without a cast.
    target.tabLayoutAll = view;
  }

  /**
   * Clearing every field means the activity keeps no references to views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.tabLayout = null;
    target.viewPager = null;
    target.bottomPanel = null;
    target.tabLayoutAll = null;
  }
}
