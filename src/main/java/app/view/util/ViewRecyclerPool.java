/*
 * Pools detached views per int view type for reuse, with a per-type cap that defaults to 10 when a
 * type's list is first created. putScrapView drops the view once the cap is reached. getScrapView
 * returns the most recently added view, or null when there is none. setMaxScrap changes a cap and
 * trims the existing list from the end. clear empties the lists but keeps the caps.
 */
package app.view.util;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;

public class ViewRecyclerPool {
    private SparseArray<ArrayList<View>> scrapViews = new SparseArray<>();
    private SparseIntArray maxScrapPerType = new SparseIntArray();
    private int scrapTotal = 0;

    private  ArrayList<View> getScrapList(int viewType) {
        ArrayList<View> scrapList = scrapViews.get(viewType);
        if (scrapList == null) {
            scrapList = new ArrayList<View>();
            scrapViews.put(viewType, scrapList);
            // A cap set earlier through setMaxScrap is kept rather than reset to 10.
            if( maxScrapPerType.indexOfKey(viewType) < 0) {
                maxScrapPerType.put(viewType, 10);
            }
        }
        return scrapList;
    }

    public View getScrapView(int viewType) {
        ArrayList<View> scrapList = scrapViews.get(viewType);
        if( scrapList ==null || scrapList.isEmpty()) {
            return null;
        }
        // Views come back last in, first out, and removing from the end of the ArrayList avoids
        // shifting elements.
        View view = scrapList.get(scrapList.size() -1);
        scrapList.remove(scrapList.size() -1);
        return view;
   }

    public void putScrapView(View view, int viewType) {
        ArrayList<View> scrapList = getScrapList(viewType);
        // A cap of 0 or below stores nothing for that type.
        if( maxScrapPerType.get(viewType) <= scrapList.size()) {
            return;
        }
        scrapList.add(view);
    }

    public void setMaxScrap(int viewType, int newloop) {
        maxScrapPerType.put(viewType, newloop);
        ArrayList<View> scrapList = scrapViews.get(viewType);
        if (scrapList != null) {
            while( scrapList.size() > newloop) {
                scrapList.remove(scrapList.size() -1);
            }
        }
    }

    public void clear() {
        scrapViews.clear();
    }
}
