/*
 * A fragment pager adapter that passes null to its base constructor. It returns page titles from
 * its own list when that list has an entry for the position, and otherwise from the base adapter.
 */
package com.xiaomi.children.video.view.viewpager;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xiaomi.businesslib.view.tablayoutext.BaseDetailFragmentPagerAdapter;

import java.util.List;

public class CiPagerAdapter extends BaseDetailFragmentPagerAdapter {
    private List<String> titles;

    protected CiPagerAdapter() {
        super(null);
    }

    @Override
    @Nullable
    public CharSequence getPageTitle(int position) {
        // Falls back to the base title when titles is null or has no more than position entries.
        // For example, a two-entry list yields the base title for position 2.
        if(titles != null && titles.size()>position){
            return titles.get(position);
        }
        return super.getPageTitle(position);
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
}
