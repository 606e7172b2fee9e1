/*
 * Builds a small screen in code for trying out database operations by hand: two horizontal rows of
 * tappable labels above a text view that shows the media database contents. Each label's click
 * listener calls one static DatabaseTestHelper method, so the activity keeps no data beyond two
 * counters. The insert handler reads and then increments baseId and clickCount, so each insert
 * gets a new id and label. The update, load and delete handlers instead use the fixed id 1000,
 * which is the id the first insert uses. The content view is filled once in onCreate and again on
 * each query tap.
 */
package com.xiaomi.businesslib.database.test;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import database.DatabaseTestHelper;

public class TestActivity extends Activity {
    /**
     * Id passed to insertMedia and insertCi on each insert tap. It starts at 1000 and grows by one
     * per tap, so the first tap uses 1000 and the second 1001.
     */
    long baseId = 1000;
    /**
     * Number of insert taps so far; its decimal string is the first argument to insertCi, so the
     * first tap passes "0" together with id 1000.
     */
    long clickCount = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // First row, horizontal because no orientation is set; it shows six labels in the order
        // they are added below, not the order they are created.
        LinearLayout linearLayout = new LinearLayout(this);

        TextView insertTextView = new TextView(this);
        // setPadding takes pixels, so the 100-pixel left and top gap between labels looks
        // different on screens of different density.
        insertTextView.setPadding(100, 100, 0, 0);
        insertTextView.setText("insert");

        TextView queryTextView = new TextView(this);
        queryTextView.setText("query");
        queryTextView.setPadding(100, 100, 0, 0);

        TextView queryAsynTextView = new TextView(this);
        queryAsynTextView.setText("queryAsyn");
        queryAsynTextView.setPadding(100, 100, 0, 0);

        TextView queryCiliveDataTextView = new TextView(this);
        queryCiliveDataTextView.setText("queryCiliveData");
        queryCiliveDataTextView.setPadding(100, 100, 0, 0);

        TextView getMediaWithCiListTextView = new TextView(this);
        getMediaWithCiListTextView.setText("getMediaWithCiList");
        getMediaWithCiListTextView.setPadding(100, 100, 0, 0);

        TextView getMediaWithCiListAsyTextView = new TextView(this);
        getMediaWithCiListAsyTextView.setText("getMediaWithCiListAsy");
        getMediaWithCiListAsyTextView.setPadding(100, 100, 0, 0);

        // The add order sets the on-screen order: getMediaWithCiListAsy comes before
        // queryCiliveData, and getMediaWithCiList comes last.
        linearLayout.addView(insertTextView);
        linearLayout.addView(queryTextView);
        linearLayout.addView(queryAsynTextView);
        linearLayout.addView(getMediaWithCiListAsyTextView);
        linearLayout.addView(queryCiliveDataTextView);

        linearLayout.addView(getMediaWithCiListTextView);

        // Second row holds the two delete labels.
        LinearLayout linearLayout2 = new LinearLayout(this);

        TextView deleteMediaWithCiListTextView = new TextView(this);
        deleteMediaWithCiListTextView.setText("deleteMediaWithCiList");
        deleteMediaWithCiListTextView.setPadding(100, 100, 0, 0);

        TextView deleteMediaWithCiListSynTextView = new TextView(this);
        deleteMediaWithCiListSynTextView.setText("deleteMediaWithCiListSyn");
        deleteMediaWithCiListSynTextView.setPadding(100, 100, 0, 0);

        linearLayout2.addView(deleteMediaWithCiListTextView);
        linearLayout2.addView(deleteMediaWithCiListSynTextView);


        // Vertical container that stacks both rows and then the content view; it becomes the whole
        // activity content.
        LinearLayout linearLayout3 = new LinearLayout(this);
        linearLayout3.setOrientation(LinearLayout.VERTICAL);
        linearLayout3.addView(linearLayout);
        linearLayout3.addView(linearLayout2);

        // What the media database holds, listed on opening and after each query tap.
        final TextView contentTextView = new TextView(this);
        contentTextView.setPadding(100, 100, 0, 0);
        linearLayout3.addView(contentTextView);

        setContentView(linearLayout3);
        // Shows the contents as soon as the screen opens; setText is handed over as the callback
        // that receives the listing.
        DatabaseTestHelper.listContents(contentTextView::setText);

        insertTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Media and ci rows are inserted with the same id before both counters advance, so
                // the next tap uses id plus one and a new label.
                DatabaseTestHelper.insertMedia(baseId);
                DatabaseTestHelper.insertCi(String.valueOf(clickCount), baseId);
                baseId++;
                clickCount++;
            }
        });
        queryTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the table sizes, then refreshes the on-screen listing so it reflects any
                // inserts or deletes.
                DatabaseTestHelper.logTableSizes();
                DatabaseTestHelper.listContents(contentTextView::setText);
            }
        });
        queryAsynTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatabaseTestHelper.queryAllEntities();
            }
        });
        queryCiliveDataTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        getMediaWithCiListTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Id 1000 is the baseId of the first insert tap.
                DatabaseTestHelper.updateMediaCiList(1000);
            }
        });

        getMediaWithCiListAsyTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same fixed id 1000 as the other media-with-ci handlers.
                DatabaseTestHelper.loadMediaWithCiList(1000);
            }
        });

        deleteMediaWithCiListTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes by the fixed id 1000, the id created by the first insert tap.
                DatabaseTestHelper.deleteMediaWithCiList(1000);
            }
        });
    }
}
