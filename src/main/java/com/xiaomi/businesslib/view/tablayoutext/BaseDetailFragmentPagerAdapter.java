/*
 * A FragmentStatePagerAdapter over a fragment list that starts empty and grows through
 * addFragments. getCount and getItem read that list, and getFragments hands the same list to
 * callers.
 */
package com.xiaomi.businesslib.view.tablayoutext;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

public class BaseDetailFragmentPagerAdapter<F extends Fragment> extends FragmentStatePagerAdapter {

    protected List<F> fragments = new ArrayList<>();

    public BaseDetailFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        if (fragments == null) return 0;
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // A position past the end yields null instead of an exception.
        if (fragments == null || position >= fragments.size()) return null;
        return fragments.get(position);
    }


    public List<F> getFragments() {
        return fragments;
    }

    /**
     * Appends to the existing list without notifying the adapter; the argument must be non-null
     * for addAll.
     */
    public void addFragments(@NonNull List<F> fragments) {
        this.fragments.addAll(fragments);
    }

}
