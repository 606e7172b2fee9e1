/*
 * A FragmentPagerAdapter over a list supplied by the caller; it reads the count and items from
 * that list and derives an item id for each position.
 */
package com.xiaomi.businesslib.view.tablayoutext;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class BaseFragmentPagerAdapter<F extends Fragment> extends FragmentPagerAdapter {

    private List<F> fragments;

    public BaseFragmentPagerAdapter(FragmentManager fm, List<F> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        if (fragments == null) return 0;
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        if (fragments == null) return null;
        return fragments.get(position);
    }

    /**
     * FragmentPagerAdapter uses this id to tag and find a fragment it has already added. The id is
     * the hash of the class name joined with the position, so a MyFragment at position 2 gets the
     * hash of "MyFragment2".
     */
    @Override
    public long getItemId(int position) {
        Fragment fragment = getItem(position);
        if (fragment != null) {
            String id = fragment.getClass().getName() + position;
            if (id != null) {
                return id.hashCode();
            }
        }
        return super.getItemId(position);
    }

    public List<F> getFragments() {
        return fragments;
    }
}
