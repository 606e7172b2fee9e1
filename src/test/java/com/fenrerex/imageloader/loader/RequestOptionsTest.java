package com.fenrerex.imageloader.loader;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.Drawable;

import org.junit.Test;

/** What a request built through the builder carries to the loading strategy. */
public class RequestOptionsTest {

    @Test
    public void aPlaceholderIdKeepsTheImageUrl() {
        RequestOptions<Drawable> options = new RequestOptions.Builder<Drawable>()
                .model("https://img.example/cover.png")
                .placeholder(0x7f080001)
                .build();

        assertEquals("https://img.example/cover.png", options.getModel());
        assertEquals(0x7f080001, options.getPlaceholderId());
    }
}
