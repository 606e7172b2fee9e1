/*
 * A search bar with a back button, a keyword field, a clear icon and a search button, reporting
 * events to one SearchCallback. A TextWatcher toggles the clear icon and forwards typed text. The
 * search button and the keyboard's search action both run submitSearch, which falls back to the
 * hint when the field is blank. If nothing usable remains it shows a toast; otherwise it writes
 * the keyword into the field, hides the cursor and notifies the callback. Text set through
 * setInputText is not echoed back, and the keyboard closes after every submit attempt.
 */
package com.xiaomi.children.search.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xiaomi.businesslib.utils.ToastUtils;
import com.xiaomi.kidspace.R;

import kotlin.text.StringsKt;

public class SearchTitleView extends FrameLayout {
    @BindView(R.id.btn_search_back)
    ImageView mBtnBack;
    @BindView(R.id.et_search_key_word)
    EditText mEtKeyword;
    @BindView(R.id.iv_search_delete)
    ImageView mIvDelete;
    @BindView(R.id.tv_search)
    TextView mTvSearch;

    /**
     * Null until setItemClickListener is called, and every call site checks it, so events before
     * then are dropped.
     */
    private SearchCallback listener;
    // Set while the text is changed programmatically, so the next change is not reported
    private boolean suppressNextTextChange = false;

    public SearchTitleView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public SearchTitleView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        // The layout must be inflated into this view before ButterKnife.bind looks up the four
        // ids, and listeners are attached only once those fields exist.
        inflate(context, R.layout.view_search_title, this);
        ButterKnife.bind(this);
        bindListeners();
    }

    private void submitSearch() {
        String keyword = mEtKeyword.getText().toString().trim();
        String hint = mEtKeyword.getHint().toString().trim();
        // trim removes control characters and ASCII spaces, and isBlank also catches other
        // whitespace. For example, an empty field with hint "dinosaur" submits "dinosaur", while
        // an empty field with an empty hint leaves "".
        if (TextUtils.isEmpty(keyword) || StringsKt.isBlank(keyword)) {
            if (TextUtils.isEmpty(hint) || StringsKt.isBlank(hint)) {
                keyword = "";
            } else {
                keyword = hint;
            }
        }

        // The default prompt string is rejected as well, so a hint equal to search_input_key_word
        // is never submitted as a keyword.
        if (TextUtils.isEmpty(keyword) ||
                StringsKt.isBlank(keyword) ||
                TextUtils.equals(keyword, getResources().getString(R.string.search_input_key_word))) {
            ToastUtils.showToastResId(R.string.search_please_input_word);
        } else {
            // This fills the field when the keyword came from the hint, and setInputText keeps the
            // resulting edit from reaching onTextChanged2.
            setInputText(keyword);
            mEtKeyword.setCursorVisible(false);
            if (listener != null) {
                listener.onSubmit(keyword);
            }
        }

        // Runs on both branches, so the keyboard also closes when the toast is shown.
        hideKeyboard();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    private void bindListeners() {
        mEtKeyword.requestFocus();
        mEtKeyword.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable)) {
                    mIvDelete.setVisibility(View.VISIBLE);
                } else {
                    mIvDelete.setVisibility(View.GONE);
                }

                // The flag swallows exactly one afterTextChanged after setInputText, while the
                // clear icon is still updated for that change.
                if (suppressNextTextChange) {
                    suppressNextTextChange = false;
                } else {
                    if (SearchTitleView.this.listener != null) {
                        SearchTitleView.this.listener.onTextChanged2(String.valueOf(editable));
                    }
                }
            }
        });

        mEtKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // 3 is EditorInfo.IME_ACTION_SEARCH; other actions return false and fall through
                // to the default handling.
                if (actionId != 3) {
                    return false;
                }
                submitSearch();
                return true;
            }
        });
        // bindListeners runs after ButterKnife.bind, so this listener replaces the binding's
        // listener on the back button, and a tap calls onClear rather than OnViewClicked.
        mBtnBack.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                if (SearchTitleView.this.listener != null) {
                    SearchTitleView.this.listener.onClear();
                }
            }
        });
    }

    /**
     * Carries no ids here; the binding class attaches a listener to each of the four views that
     * routes clicks into this method.
     */
    @OnClick
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                submitSearch();
                break;
            case R.id.iv_search_delete:
                // Clearing is not suppressed, so the callback receives onTextChanged2 with an
                // empty string.
                mEtKeyword.setText("");
                break;
            case R.id.et_search_key_word:
                // Shows the cursor again after a successful submit has hidden it.
                mEtKeyword.setCursorVisible(true);
                break;
        }
    }

    public void setInputText(String str) {
        if (str != null) {
            // The flag is set before setText because the watcher fires during that call; the
            // selection then moves the cursor to the end.
            suppressNextTextChange = true;
            mEtKeyword.setText(str);
            mEtKeyword.setSelection(str.length());
        }
    }

    public void setInputHint(String str) {
        // A null hint is ignored and the previous hint stays.
        if (str != null) {
            mEtKeyword.setHint(str);
        }
    }

    public void setItemClickListener(SearchCallback searchCallback) {
        listener = searchCallback;
    }

    /**
     * onClear fires from the back button, onSubmit from a successful submit, and onTextChanged2
     * from user edits and from clearing the field.
     */
    public interface SearchCallback {
        void onClear();

        void onSubmit(String str);

        void onTextChanged2(String str);
    }
}
