/*
 * Pages PictureFragments, one for each Post, in the order posts were added. While a page is live,
 * its fragment is also kept by position in a SparseArray.
 */
package ru.elvalia.remainder.ui.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import ru.elvalia.remainder.data.entities.Post;
import ru.elvalia.remainder.ui.view.fragment.PictureFragment;

public class ContentAdapter extends FragmentStatePagerAdapter {

    private final SparseArray<PictureFragment> pictureFragments = new SparseArray<>();
    private final List<Post> contents = new ArrayList<>();

    public ContentAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Appends to the end; the pager sees the new count only after notifyDataSetChanged, which this
     * method does not call.
     */
    public void addAllContents(List<Post> contents) {
        this.contents.addAll(contents);
    }

    @Override
    public Fragment getItem(int position) {
        return PictureFragment.newInstance(contents.get(position));
    }

    @Override
    public int getCount() {
        return contents.size();
    }

    /**
     * Returns null rather than throwing for positions past the end. Example: with 3 posts,
     * position 3 gives null.
     */
    public Post getDataForPicture(int position) {
        return contents.isEmpty()
                || contents.size() <= position ?
                null : contents.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may hand back a fragment restored from saved state instead of calling
        // getItem, so whatever it returns is what gets recorded.
        PictureFragment fragment = (PictureFragment) super.instantiateItem(container, position);
        pictureFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removed before the superclass destroys the page, so the map only holds pages that are
        // still live.
        pictureFragments.remove(position);
        super.destroyItem(container, position, object);
    }


}
