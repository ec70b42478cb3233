/*
 * Pages five fixed tabs in TabType order, creating each tab's fragment and adding it to the pager
 * container through FragmentManager transactions tagged with the tab's enum name. Created
 * fragments are kept by position so the activity can reach them for panel refreshes and permission
 * results. setPrimaryItem tracks the shown fragment, switching menu and visibility hints and
 * stopping the tasks of the one being left. Additions are committed at once in instantiateItem,
 * while removals wait in the shared transaction until finishUpdate or the next instantiateItem
 * commits them.
 */
package ru.elvalia.remainder.ui.view.adapter;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import ru.elvalia.remainder.R;
import ru.elvalia.remainder.ui.view.fragment.AboutUsFragment;
import ru.elvalia.remainder.ui.view.fragment.BaseFragment;
import ru.elvalia.remainder.ui.view.fragment.IStopTasks;
import ru.elvalia.remainder.ui.view.fragment.LikeContentFragment;
import ru.elvalia.remainder.ui.view.fragment.NewContent;
import ru.elvalia.remainder.ui.view.fragment.PrayersFragment;

public class CustomTabAdapter extends PagerAdapter {

    private final FragmentManager mFragmentManager;
    private final Resources resources;
    /**
     * Maps a position to the fragment made by instantiateItem; the entry is dropped in
     * destroyItem.
     */
    private final SparseArray<Fragment> fragments = new SparseArray<>();
    /**
     * Shared by instantiateItem, destroyItem and finishUpdate; it is null whenever no transaction
     * is open.
     */
    private FragmentTransaction mCurTransaction = null;
    private Fragment primaryFragment;

    public CustomTabAdapter(FragmentManager fragmentManager, Resources resources) {
        this.mFragmentManager = fragmentManager;
        this.resources = resources;

    }

    /**
     * A position is an enum ordinal. Example: position 3 gives PRAYER, and any position of 5 or
     * more is past the array, which getCount keeps the pager from asking for.
     */
    private TabType getTypeTab(int position) {
        return TabType.values()[position];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title;
        switch (getTypeTab(position)) {
            case NEW_CONTENT:
                title = resources.getString(R.string.new_content);
                break;
            case BEST_CONTENT:
                title = resources.getString(R.string.best_content);
                break;
            case LIKE_CONTENT:
                title = resources.getString(R.string.like_content);
                break;
            case PRAYER:
                title = resources.getString(R.string.prayer);
                break;
            case ABOUT_US:
                title = resources.getString(R.string.about_us);
                break;
            default:
                title = "";
                break;

        }

        return title;
    }

    @SuppressLint("CommitTransaction")
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // An open transaction may already carry removals queued by destroyItem, so they are
        // committed together with this addition.
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        Fragment fragment = null;
        switch (getTypeTab(position)) {
            case NEW_CONTENT:
                // New and best content use the same fragment class and differ only in the flag,
                // which is true for best.
                fragment = NewContent.newInstance(false);
                break;
            case BEST_CONTENT:
                fragment = NewContent.newInstance(true);
                break;
            case LIKE_CONTENT:
                fragment = new LikeContentFragment();
                break;
            case PRAYER:
                fragment = new PrayersFragment();
                break;
            case ABOUT_US:
                fragment = new AboutUsFragment();
                break;
            default:
                break;

        }
        if (fragment != null) {
            // The new fragment starts hidden until setPrimaryItem makes it the shown one.
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
            // Tagged with the enum name, for example "PRAYER". A fragment the manager restored
            // under that tag after recreation is removed, so the new one does not stack on it.
            Fragment restored = mFragmentManager.findFragmentByTag(getTypeTab(position).name());
            if (restored != null) {
                mCurTransaction.remove(restored);
            }
            mCurTransaction.add(container.getId(), fragment, getTypeTab(position).name());
        }

        fragments.put(position, fragment);
        if (mCurTransaction != null) {
            // Committing here means instantiateItem always returns with no transaction left open.
            mCurTransaction.commit();
            mCurTransaction = null;
        }
        return fragment;
    }

    @SuppressLint("CommitTransaction")
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;

        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        // Only queued; it takes effect when finishUpdate or the next instantiateItem commits the
        // transaction.
        mCurTransaction.remove(fragment);
        fragments.remove(position);

    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != primaryFragment) {
            if (primaryFragment != null) {
                primaryFragment.setMenuVisibility(false);
                primaryFragment.setUserVisibleHint(false);
                if (primaryFragment instanceof BaseFragment) {
                    ((BaseFragment) primaryFragment).setCurrentFragment(false);
                }
                // A tab that is no longer shown is asked to stop its work when it implements
                // IStopTasks.
                if (primaryFragment instanceof IStopTasks) {
                    ((IStopTasks) primaryFragment).stopTasks();
                }
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
                if (fragment instanceof BaseFragment) {
                    ((BaseFragment) fragment).setCurrentFragment(true);
                }
            }
            primaryFragment = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        // Commits pending removals and then runs all pending transactions, including earlier
        // additions, so fragment views exist before the pager checks them in isViewFromObject.
        if (mCurTransaction != null) {
            mCurTransaction.commitAllowingStateLoss();
            mCurTransaction = null;
            mFragmentManager.executePendingTransactions();
        }
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    /**
     * No state is saved, so after recreation every tab gets a fresh fragment in place of the one
     * the manager restored.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(ViewGroup container) {

    }

    @Override
    public int getCount() {
        // One page per tab type, so the count is 5.
        return TabType.values().length;
    }

    @Override
    public boolean isViewFromObject(View view, Object fragment) {
        // A fragment whose view has not been created yet matches no page.
        return ((Fragment) fragment).getView() == view;
    }

    /**
     * Calls updateContentFromAdapter with the inverse of isStart. A position with no fragment, a
     * non-BaseFragment or a fragment without a view is skipped.
     */
    public void updatePanel(int positionFragment, boolean isStart) {
        Fragment fragment = fragments.get(positionFragment);
        if (fragment instanceof BaseFragment && fragment.getView() != null) {
            ((BaseFragment) fragment).updateContentFromAdapter(!isStart);
        }
    }

    /**
     * Uses the same guard as updatePanel, so results for a tab whose fragment has no view are
     * dropped.
     */
    public void onRequestPermissionResult(int positionFragment, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Fragment fragment = fragments.get(positionFragment);
        if (fragment != null && fragment instanceof BaseFragment && fragment.getView() != null) {
            ((BaseFragment) fragment).onRequestPermissionResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * The order of the constants sets each tab's position and title, so reordering them moves
     * tabs.
     */
    private enum TabType {
        NEW_CONTENT,
        BEST_CONTENT,
        LIKE_CONTENT,
        PRAYER,
        ABOUT_US,
    }
}
