/*
 * A guide page fragment that shows a text image and an animated GIF played once, both chosen by
 * the "intent_page" argument. onCreate reads the index, onCreateView binds the views and then
 * starts the Glide load, and onDestroyView unbinds them. Once a GIF has loaded and been stored,
 * loadGif returns at once.
 */
package com.xiaomi.children.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.xiaomi.businesslib.app.AppFragment;
import com.xiaomi.businesslib.view.imageView.TextImageView;
import com.xiaomi.kidspace.R;

public class IntroFragment extends AppFragment {

    /**
     * Both arrays are indexed directly by pageIndex, so valid values are 0 to 3. Indexes 2 and 3
     * play the same GIF with different text images.
     */
    private static final int[] iconResIds = new int[] {
            R.drawable.ic_intro_1,
            R.drawable.ic_intro_2,
            R.drawable.ic_intro_3,
            R.drawable.ic_intro_3};

    private static final int[] textResIds = new int[] {
            R.drawable.ic_intro_text_1,
            R.drawable.ic_intro_text_2,
            R.drawable.ic_intro_text_3,
            R.drawable.ic_intro_text_4};

    int pageIndex;

    @BindView(R.id.text_image)
    ImageView mTvGuide;
    Unbinder unbinder;
    @BindView(R.id.image)
    com.xiaomi.businesslib.view.imageView.TextImageView imageView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be present. A missing "intent_page" key gives 1, which selects the second
        // entries.
        pageIndex = getArguments().getInt("intent_page", 1);
    }

    private GifDrawable gifDrawable;

    private void loadGif() {
        if (gifDrawable != null) {
            return;
        }
        // The text image is set at once, while the GIF loads through Glide.
        mTvGuide.setImageResource(textResIds[pageIndex]);
        Glide.with(activity)
                .asGif().load(iconResIds[pageIndex]).listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {

                        // Returning false leaves failure handling to Glide's normal path.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Plays the GIF once instead of looping. Returning false still lets Glide
                        // place the drawable into imageView.
                        resource.setLoopCount(1);
                        gifDrawable = resource;
                        return false;
                    }
                }).apply(new RequestOptions().skipMemoryCache(false)).into(imageView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come before loadGif, which uses both bound views.
        unbinder = ButterKnife.bind(this, view);
        loadGif();
        return view;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_guide_1;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binder throws if it is unbound twice, so this must run once per bind.
        unbinder.unbind();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

}
