/*
 * Keeps lists of ItemBasePresenter item view holders in a SparseArray keyed by an int, and has no
 * methods of its own.
 */
package app.view.util;

import android.util.SparseArray;

import com.fenrerex.tvhome.mitvui.presenter.ItemBasePresenter;

import java.util.ArrayList;

public class ItemHolderCache {
    SparseArray<ArrayList<ItemBasePresenter.ItemViewHolder>> holders = new SparseArray<>();

}
