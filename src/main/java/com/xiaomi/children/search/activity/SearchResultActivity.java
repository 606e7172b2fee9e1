/*
 * Opens a search result page from an intent carrying a keyword and a search type. The activity
 * first records a tracking event for the search. It then passes both values as arguments to a
 * SearchResultFragment placed in the fl_content_base container.
 */
package com.xiaomi.children.search.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.xiaomi.businesslib.app.AppActivity;
import com.xiaomi.children.search.fragment.SearchResultFragment;
import com.xiaomi.kidspace.R;

import params.TrackParamsBuilder;

/**
 * 搜索结果页
 */
public class SearchResultActivity extends AppActivity {

    /**
     * The tracking event carries the keyword and type under the "keyword" and "type" fields.
     */
    private void reportSearch(String search, Number searchType) {
        new TrackParamsBuilder().putTip("115.15.0.1.2938")
                .putString("state", "search")
                .putString("keyword", search)
                .putNumber("type", searchType)
                .trackEvent("search");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        Intent intent = getIntent();
        String search = intent.getStringExtra("key_search");
        // A missing type extra defaults to 4, and the same value is both reported and passed on.
        int type = intent.getIntExtra("key_search_type", 4);
        reportSearch(search, type);

        Fragment fragment = new SearchResultFragment();
        // The fragment receives the keyword and type under the same keys the intent used.
        Bundle bundle = new Bundle();
        bundle.putString("key_search", search);
        bundle.putInt("key_search_type", type);
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_content_base, fragment);
        // Committing now runs the transaction at once rather than queueing it. Allowing state loss
        // avoids an exception if the state was already saved.
        transaction.commitNowAllowingStateLoss();
    }
}
