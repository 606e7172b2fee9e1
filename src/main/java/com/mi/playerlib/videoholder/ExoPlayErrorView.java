/*
 * A ConstraintLayout that inflates the playback error layout into itself and keeps its image, text
 * and button views. The constructor inflates first and then runs onInitData and onInitEvents, so
 * those hooks can use the cached views.
 */
package com.mi.playerlib.videoholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mi.playerlib.R;

public class ExoPlayErrorView extends ConstraintLayout implements View.OnClickListener {
    private ImageView errorImage;
    private TextView errorText;
    private Button errorButton;

    public ExoPlayErrorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Delegates with defStyleAttr 0, so inflation from XML reaches the same setup.
        this(context, attrs, 0);
    }

    public ExoPlayErrorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        onInitData();
        onInitEvents();
    }

    public void initViews() {
        // Passing this as the root attaches the layout to this view and returns this, so the
        // lookups below search the inflated children.
        View rootView = inflate(getContext(), R.layout.exo_play_error_view, this);
        errorImage = rootView.findViewById(R.id.error_img);
        errorText = rootView.findViewById(R.id.error_text);
        errorButton = rootView.findViewById(R.id.error_btn);
    }

    public void onInitData() {

    }

    public void onInitEvents() {

    }

    @Override
    public void onClick(View v) {

    }


}
