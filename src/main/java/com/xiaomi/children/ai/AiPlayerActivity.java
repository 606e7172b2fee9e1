/*
 * Validates an incoming media id, taken either from an apiUrl deep link or from plain intent
 * extras, and hosts AiPlayerFragment with the parsed values as its arguments. parseIntent finishes
 * the activity when the id is missing or not a number, and it assigns the fields only after that
 * check passes. buildArguments copies the fields into a Bundle for the fragment, and activity
 * results are passed on to that fragment.
 */
package com.xiaomi.children.ai;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.fenrerex.tvhome.PageStateFrameLayout;
import com.xiaomi.businesslib.app.AppActivity;
import com.xiaomi.businesslib.utils.ToastUtils;
import com.xiaomi.kidspace.R;
import com.xiaomi.library.utils.Logger;

public class AiPlayerActivity extends AppActivity implements View.OnClickListener {

    String mediaId;
    long playListId;
    int pageIndex;
    String ci;
    int mediaType;
    int intentFrom;

    private AiPlayerFragment playerFragment;

    /**
     * The id is valid when it is non-empty and its trimmed text parses as a long. For example,
     * "123" passes, while "12a" or an empty value shows a toast and returns false. The parsed
     * number itself is discarded.
     */
    private boolean isValidMediaId(String mediaId) {
        boolean result = false;
        if (TextUtils.isEmpty(mediaId)) {
            ToastUtils.showToastText("MediaId无效");
        } else {
            try {
                Long id = Long.valueOf(mediaId.trim());
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showToastText("MediaId无效");
            } finally {
            }
        }
        return result;
    }

    /**
     * The keys must match the ones the hosted fragment reads; the page index is stored under
     * "index".
     */
    private Bundle buildArguments() {
        Bundle args = new Bundle();
        args.putString("mediaId", mediaId);
        args.putString("ci", ci);
        args.putLong("playListId", playListId);
        args.putInt("index", pageIndex);
        args.putInt("mediaType", mediaType);
        args.putInt("intent_from", intentFrom);
        return args;
    }

    @Override
    protected void parseIntent(Intent intent) {
        super.parseIntent(intent);
        String _mediaId = null;
        String _ci = null;
        int _pageIndex = 0;
        long _playListId = 0;
        // When apiUrl is set, only the "id" extra of the parsed URI is used, and ci, playlist and
        // index keep their defaults. If parsing fails, the id stays null and validation rejects
        // it.
        if (!TextUtils.isEmpty(apiUrl)) {
            Logger.info("AiDetailActivity", "parse mApi");
            try {
                Intent uri = Intent.parseUri(apiUrl, Intent.URI_ANDROID_APP_SCHEME);
                _mediaId = uri.getStringExtra("id");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Logger.info("AiDetailActivity", "parse intent");
            _mediaId = intent.getStringExtra("mediaId");
            _ci = intent.getStringExtra("ci");
            _playListId = intent.getLongExtra("playListId", 0);
            _pageIndex = intent.getIntExtra("index", 0);
        }
        // Read from the launching intent in both branches: intent_from defaults to 2 and mediaType
        // defaults to 0.
        int from = intent.getIntExtra("intent_from", 2);
        mediaType = intent.getIntExtra("mediaType", 0);

        // When validation fails, the activity finishes and leaves the fields unchanged; mediaType
        // is already assigned by then.
        if (!isValidMediaId(_mediaId)) {
            finish();
            return;
        }
        mediaId = _mediaId;
        ci = _ci;
        pageIndex = _pageIndex;
        playListId = _playListId;
        intentFrom = from;
        Logger.info("AiDetailActivity", "mMediaId " + mediaId);
        Logger.info("AiDetailActivity", "mCi " + ci);
        Logger.info("AiDetailActivity", "mPageIndex " + pageIndex);
        Logger.info("AiDetailActivity", "mPlaylistId " + playListId);
        Logger.info("AiDetailActivity", "mMediaType " + mediaType);
    }

    public void addPlayerFragment() {
        // The fragment instance is reused across calls, and its arguments are replaced with the
        // current field values each time.
        if (playerFragment == null) {
            playerFragment = new AiPlayerFragment();
        }
        Bundle args = buildArguments();
        playerFragment.setArguments(args);
        loadFragment(R.id.cl_content_view, playerFragment, false, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.info("AiDetailActivity", "onActivityResult");
        // Results are forwarded explicitly so that the hosted fragment sees them too.
        if (playerFragment != null) {
            playerFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        setTitleBarVisibility(View.GONE);
        setPageState(PageStateFrameLayout.PageState.Success);
        addPlayerFragment();
        initListeners();
        initViews();
    }

    public void initViews() {

    }

    public void initListeners() {

    }

    @Override
    public void onClick(View view) {

    }
}
