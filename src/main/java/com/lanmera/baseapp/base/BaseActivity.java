package com.lanmera.baseapp.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's own screens (web pages, account pages). A subclass may name its layout with
 * {@link #getLayoutId()} and its navigation bar colour with {@link #getNavigationBarColor()}.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * The layout of the screen, 0 when the subclass sets its content itself.
     */
    protected int getLayoutId() {
        return 0;
    }

    /**
     * The navigation bar colour, 0 to keep the theme's.
     */
    protected int getNavigationBarColor() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int color = getNavigationBarColor();
        if (color != 0) {
            getWindow().setNavigationBarColor(color);
        }
    }
}
