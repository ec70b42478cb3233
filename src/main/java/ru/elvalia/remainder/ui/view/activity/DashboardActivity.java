/*
 * Hosts the dashboard: a CustomViewPager of tabs built by CustomTabAdapter, a TabLayout header
 * group and a bottom panel. onCreate binds the views, installs the adapter, links the tab strip to
 * it and asks the adapter to refresh a tab's panel each time that page is selected. hidePanel
 * toggles the header group and bottom panel by sliding them off and back on screen over 600 ms,
 * and isAnimationWork blocks a second toggle while one is still running. Permission results are
 * handed to the fragment of the current tab through the adapter.
 */
package ru.elvalia.remainder.ui.view.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;

import ru.elvalia.remainder.R;
import ru.elvalia.remainder.ui.view.adapter.CustomTabAdapter;
import ru.elvalia.remainder.ui.view.utils.Util;
import ru.elvalia.remainder.ui.view.widget.CustomViewPager;

public class DashboardActivity extends AppCompatActivity {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.bottom_panel)
    RelativeLayout bottomPanel;
    @BindView(R.id.viewpager)
    CustomViewPager viewPager;
    @BindView(R.id.layout)
    View tabLayoutAll;
    private ImageLoader imageLoader;
    /**
     * Set to true when either slide animation starts and back to false in its end listener, so
     * hidePanel ignores calls made mid-animation.
     */
    private boolean isAnimationWork = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);
        // Must run before any bound field is used, because it fills the @BindView fields that the
        // next lines read.
        ButterKnife.bind(this);
        Util.clearBadge(getApplicationContext());
        CustomTabAdapter adapter = new CustomTabAdapter(getSupportFragmentManager(), getResources());
        viewPager.setAdapter(adapter);
        // The tab strip builds its tabs from the adapter's count and page titles, so the adapter
        // has to be set first.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setEnabledSwipe(false);
        viewPager.setScrollContainer(false);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ((CustomTabAdapter) viewPager.getAdapter()).updatePanel(position, false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The loader is initialised before getInstance so that the stored instance is configured.
        Util.initImageLoader(DashboardActivity.this);
        imageLoader = ImageLoader.getInstance();

    }

    /**
     * Refreshes the current tab with isStart true, which reaches the fragment as
     * updateContentFromAdapter(false). Nothing happens when the adapter is not a CustomTabAdapter
     * or the tab's fragment has no view yet.
     */
    public void setStartDataToPanel() {
        if (viewPager.getAdapter() != null && viewPager.getAdapter() instanceof CustomTabAdapter) {
            CustomTabAdapter customTabAdapter = (CustomTabAdapter) viewPager.getAdapter();
            customTabAdapter.updatePanel(viewPager.getCurrentItem(), true);
        }
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    /**
     * Acts as a toggle despite its name: a visible header group is slid away, and a hidden one is
     * slid back. Calls made while an animation runs are dropped.
     */
    public void hidePanel() {
        if (!isAnimationWork) {
            if (tabLayoutAll.getVisibility() == View.VISIBLE) {
                animationHidePanel();
            } else {
                animationShowPanel();
            }
        }
    }

    /**
     * Both views first jump to their off-screen spots and become visible, then slide back.
     * Example: a header at y 0 with height 56 is moved to -56 and animated from -56 to 0, while
     * the bottom panel moves down by its own height and slides up by the same amount.
     */
    private void animationShowPanel() {
        isAnimationWork = true;
        tabLayoutAll.setY(tabLayoutAll.getY() - tabLayoutAll.getMeasuredHeight());
        tabLayoutAll.setVisibility(View.VISIBLE);
        bottomPanel.setY(bottomPanel.getY() + bottomPanel.getMeasuredHeight());
        bottomPanel.setVisibility(View.VISIBLE);

        ObjectAnimator animY = ObjectAnimator.ofFloat(tabLayoutAll, "y", tabLayoutAll.getY(), tabLayoutAll.getY() + tabLayoutAll.getMeasuredHeight());
        ObjectAnimator animYBottomPanel = ObjectAnimator.ofFloat(bottomPanel, "y", bottomPanel.getY(), bottomPanel.getY() - bottomPanel.getMeasuredHeight());

        AnimatorSet animation = new AnimatorSet();
        animation.setDuration(600);
        animation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                isAnimationWork = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animation.play(animY).with(animYBottomPanel);
        animation.start();
    }

    /**
     * Slides the header up by its height and the bottom panel down by its height at the same time;
     * both become invisible only when the animation ends.
     */
    private void animationHidePanel() {
        isAnimationWork = true;

        ObjectAnimator animY = ObjectAnimator.ofFloat(tabLayoutAll, "y", tabLayoutAll.getY(), tabLayoutAll.getY() - tabLayoutAll.getMeasuredHeight());
        ObjectAnimator animYBottomPanel = ObjectAnimator.ofFloat(bottomPanel, "y", bottomPanel.getY(), bottomPanel.getY() + bottomPanel.getMeasuredHeight());

        AnimatorSet animation = new AnimatorSet();
        animation.setDuration(600);
        animation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Each view is put back at its resting y while invisible, because
                // animationShowPanel subtracts or adds the height from the current y. Example: a
                // header at 0 with height 56 ends at -56 and is reset to 0.
                tabLayoutAll.setVisibility(View.INVISIBLE);
                tabLayoutAll.setY(tabLayoutAll.getY() + tabLayoutAll.getMeasuredHeight());
                bottomPanel.setVisibility(View.INVISIBLE);
                bottomPanel.setY(bottomPanel.getY() - bottomPanel.getMeasuredHeight());
                isAnimationWork = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animation.play(animY).with(animYBottomPanel);
        animation.start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (viewPager.getAdapter() != null && viewPager.getAdapter() instanceof CustomTabAdapter) {
            CustomTabAdapter customTabAdapter = (CustomTabAdapter) viewPager.getAdapter();
            customTabAdapter.onRequestPermissionResult(viewPager.getCurrentItem(), requestCode, permissions, grantResults);
        }
    }
}
