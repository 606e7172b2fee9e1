package com.xiaomi.children.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.xiaomi.businesslib.utils.ToastUtils;
import com.xiaomi.children.search.widget.SearchTitleView;
import com.xiaomi.kidspace.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The search page's title bar (ButterKnife-bound): a blank keyword is not searched but answered
 * with the "please enter a keyword" toast; a typed keyword, or a hint handed in by the caller, is.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchTitleViewTest {

    @Test
    public void blankKeywordIsRefusedTypedKeywordAndHintAreSubmitted() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ToastUtils.init(host);
        SearchTitleView title = new SearchTitleView(host, null);
        List<String> calls = new ArrayList<>();
        title.setItemClickListener(new SearchTitleView.SearchCallback() {
            @Override
            public void onClear() {
                calls.add("clear");
            }

            @Override
            public void onSubmit(String str) {
                calls.add("submit:" + str);
            }

            @Override
            public void onTextChanged2(String str) {
                calls.add("text:" + str);
            }
        });

        title.findViewById(R.id.tv_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(host.getString(R.string.search_please_input_word), ShadowToast.getTextOfLatestToast());

        ((EditText) title.findViewById(R.id.et_search_key_word)).setText("Fox");
        title.findViewById(R.id.tv_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        title.setInputText("");
        title.setInputHint("Space Cubs");
        title.findViewById(R.id.tv_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("text:Fox", "submit:Fox", "submit:Space Cubs"), calls);
    }
}
