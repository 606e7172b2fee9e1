/*
 * Puzzle evaluation screen: the choices appear as face-down cards in a two-column grid. Tapping a
 * card plays its audio and flips it from its first child to its second. Once every card has
 * flipped, question audio is locked and the answer is reported as "success". Each card then nudges
 * diagonally, the grid shrinks and fades, and a combined answer image springs in. The answer audio
 * plays over it, and finishEvaluation runs when that audio ends. Delayed posts chain these steps,
 * and hide resets the flip count and card list for the next stop.
 */
package com.xiaomi.children.ai.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xiaomi.businesslib.beans.AiClassInfo;
import com.xiaomi.businesslib.view.imageView.NetImageView;
import com.xiaomi.businesslib.view.imageView.NetRoundImageView;
import com.xiaomi.businesslib.view.refresh.adapter.multi.BindDataViewHolder;
import com.xiaomi.businesslib.view.refresh.adapter.multi.MultiItemQuickAdapter;
import com.xiaomi.businesslib.view.textview.RollTextView;
import com.xiaomi.businesslib.view.viewholder.CardViewHolder;
import com.xiaomi.kidspace.R;
import com.xiaomi.library.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import app.core.DisplayUtils;
import app.core.NetworkUtils;
import app.playback.PlayerDialogs;

public class AIPuzzleEvaluationView extends BaseAIEvaluationView {
    private RecyclerView choiceList;
    private MultiItemQuickAdapter<AiClassInfo.Choice, PuzzleItemHolder> adapter;
    private Context context;
    private FrameLayout combiningLayout;
    private NetRoundImageView combiningImage;

    //记录view播放完动画的个数
    private int animatedCount = 0;
    /**
     * Filled by each PuzzleItemHolder when it is created or bound; the index in this list picks the offset
     * direction in animateItemOffset.
     */
    private List<View> itemViews = new ArrayList<>();

    /**
     * The base constructor has already run initViews and bindListeners before this body stores the
     * context.
     */
    public AIPuzzleEvaluationView(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_ai_puzzle_evaluation;
    }

    /**
     * 处理点击动画
     */
    private void playChoiceAnimation(ViewGroup tag, int pos) {
        if (!NetworkUtils.isNetworkAvailable()) {
            PlayerDialogs.showNoNetTip(getContext());
            return;
        }
        onTipEnd();
        // A non-null tag marks a card that has already flipped, so a second tap on it does
        // nothing; bindData2 clears the tag when the card is rebound.
        if (tag.getTag() != null) {
            return;
        }

        final AiClassInfo.Choice choice = adapter.getItem(pos);
        if (choice != null) {
            if (audioPlayer != null) {
                audioPlayer.play(choice.audio);
            }
        }
        tag.setTag("anim");
        // The card layout must hold the front face at child 0 and the back face at child 1 for the
        // flip to swap them.
        final View front = tag.getChildAt(0);
        final View back = tag.getChildAt(1);


        FlipAnimation flipAnimation = new FlipAnimation(front, back);
        Animation.AnimationListener listener = new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // With four choices, the fourth flip to end makes the count 4 and starts the
                // finish sequence once. The reported choice is whichever card was tapped last.
                animatedCount++;
                if (animatedCount == adapter.getDataSize()) {
                    disableAudioClick();
                    animateItemsIn();
                    reportAnswer(choice, "success");
                }
            }
        };
        flipAnimation.setAnimationListener(listener);
        tag.startAnimation(flipAnimation);
    }

    /**
     * The combined image scales 0.8 to 1 and fades in over 500 ms with an elastic overshoot. At
     * the end the grid is removed from layout and the answer audio plays. Its end listener then
     * closes the evaluation.
     */
    private void showCombiningView() {
        combiningLayout.setVisibility(View.VISIBLE);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new ElasticOutInterpolator(0.4f));
        animatorSet.setDuration(500);

        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(combiningLayout, FrameLayout.SCALE_X, 0.8f, 1f);
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(combiningLayout, FrameLayout.SCALE_Y, 0.8f, 1f);
        ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(combiningLayout, FrameLayout.ALPHA, 0f, 1f);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                choiceList.setVisibility(View.GONE);
                Logger.debug("AIPuzzleEvaluationView", "appear end.");
                if (audioPlayer != null) {
                    audioPlayer.play(answer.audio);
                    // The listener is replaced after play is called, so the end of the answer
                    // audio, not any earlier tip listener, triggers finishEvaluation.
                    audioPlayer.setListener(new EmptyPlayerListener() {
                        @Override
                        public void onPlayerEnd(int source) {
                            finishEvaluation();
                        }
                    });
                }
            }
        });
        animatorSet.playTogether(objectAnimator1, objectAnimator2, objectAnimator3);
        animatorSet.start();
    }

    /**
     * Timeline from the last flip: each card offset starts at 300 ms and lasts 300 ms, the grid
     * fade starts at 700 ms, and the combined image starts at 900 ms.
     */
    private void animateItemsIn() {
        disableAudioClick();
        // Indexes in itemViews, not adapter positions, choose each card's direction.
        for (int i = 0; i < itemViews.size(); i++) {
            scheduleItemOffset(i, itemViews.get(i));
        }
        postDelayed(this::hideChoiceList, 700);
    }

    private void hideChoiceList() {

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(300);

        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(choiceList, FrameLayout.SCALE_X, 1f, 0.8f);
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(choiceList, FrameLayout.SCALE_Y, 1f, 0.8f);
        ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(choiceList, FrameLayout.ALPHA, 1f, 0f);
        animatorSet.playTogether(objectAnimator1, objectAnimator2, objectAnimator3);
        animatorSet.start();

        // Starting 200 ms into the 300 ms fade makes the outgoing grid and incoming image overlap
        // briefly.
        postDelayed(this::showCombiningView, 200);
    }

    private void scheduleItemOffset(final int i, final View childAt) {
        postDelayed(() -> animateItemOffset(i, childAt), 300);
    }


    /**
     * Clearing itemViews lets bindData2 re-register the cards that are bound for the next stop.
     */
    @Override
    public void hide() {
        super.hide();
        animatedCount = 0;
        combiningLayout.setVisibility(View.GONE);
        if (itemViews != null) {
            itemViews.clear();
        }
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        adapter.setOnItemClickListener(this::onItemClick);
    }

    @Override
    protected void initViews() {
        super.initViews();
        backgroundImage = (NetImageView) findViewById(R.id.iv_ai_root_bg);
        titleText = (RollTextView) findViewById(R.id.tv_puzzle_title);
        backButton = (ImageView) findViewById(R.id.iv_ai_evaluation_back);
        choiceList = (RecyclerView) findViewById(R.id.rv_puzzle_pictures);
        combiningLayout = findViewById(R.id.ai_fl_puzzle_combing);
        combiningImage = findViewById(R.id.ai_iv_puzzle_combining);
        questionLayout = findViewById(R.id.ai_ll_puzzle_question);
        // Two columns give the 2x2 arrangement that animateItemOffset's four directions are laid
        // out for.
        choiceList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new MultiItemQuickAdapter<>();
        // All cards use view type 0 and one layout.
        adapter.addCreator(0, this::createItemHolder, R.layout.recycler_item_puzzle_evaluation);
        choiceList.setAdapter(adapter);
    }

    @Override
    protected void bindData() {
        super.bindData();

        Drawable drawable = context.getDrawable(R.drawable.ic_trans_placeholde);
        int holderWidth = DisplayUtils.dpToPx(43);
        int holderHeight = DisplayUtils.dpToPx(50);
        int holdColor = context.getResources().getColor(R.color.color_E3F2FF);
        CardViewHolder.PlaceholderDrawable placeholderDrawable = new CardViewHolder.PlaceholderDrawable(holdColor,
                drawable, holderWidth, holderHeight);
        combiningImage.setPlaceholderDrawable(placeholderDrawable);
        // showStop only calls bindData after isValidStop has confirmed extras and ans are
        // non-null.
        combiningImage.setImageUrl(this.stopNode.extras.ans.image);

        // reset choice list
        combiningLayout.setVisibility(GONE);
        choiceList.setAlpha(1f);
        choiceList.setScaleX(1f);
        choiceList.setScaleY(1f);
        choiceList.setVisibility(VISIBLE);
        // Rebinding the data runs bindData2 for each card, which clears its flipped tag.
        adapter.setNewData(choices);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
        playChoiceAnimation((ViewGroup) view, pos);
    }

    private PuzzleItemHolder createItemHolder(View view) {
        return new PuzzleItemHolder(view);
    }

    /**
     * Half of 8 dp gives each offset. Index 0 moves (+4, +4) dp, 1 moves (-4, +4), 2 moves (+4,
     * -4), and 3 or higher moves (-4, -4). In a two-column grid the top-left, top-right,
     * bottom-left and bottom-right cards therefore each move toward the centre.
     */
    private static void animateItemOffset(int position, View childAt) {
        int dp = DisplayUtils.dpToPx(8);
        float offsetX, offsetY;
        switch (position) {
            case 0:
                offsetX = dp / 2f;
                offsetY = offsetX;
                break;
            case 1:
                offsetX = -dp / 2f;
                offsetY = -offsetX;
                break;
            case 2:
                offsetX = dp / 2f;
                offsetY = -offsetX;
                break;

            // Case 3 falls through to default, sharing the up-left offset with any later index.
            case 3:

            default:
                offsetX = -dp / 2f;
                offsetY = offsetX;
                break;
        }


        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(300);

        // Both translations start at 0, so any earlier offset on the view is replaced rather than
        // added to.
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(childAt,
                "translationX", 0, offsetX);
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(childAt,
                "translationY", 0, offsetY);
        animatorSet.playTogether(objectAnimator1, objectAnimator2);
        animatorSet.start();
    }

    /**
     * Binds one choice card. It registers its view in itemViews for the offset step and resets the
     * card's flipped state on each bind.
     */
    private class PuzzleItemHolder extends BindDataViewHolder<AiClassInfo.Choice> {
        private NetRoundImageView foregroundImage;
        private NetRoundImageView realImage;

        public PuzzleItemHolder(View itemView) {
            super(itemView);
            adjustItemSize(itemView);
            // Registration happens at creation; bindData2 re-adds the view after hide has cleared
            // the list, with a contains check against duplicates.
            itemViews.add(itemView);
        }

        private void adjustItemSize(View itemView) {
            // Fixes every card at 209 x 118 dp, whatever size the item layout declares.
            itemView.getLayoutParams().width = DisplayUtils.dpToPx(209);
            itemView.getLayoutParams().height = DisplayUtils.dpToPx(118);
        }

        @Override
        public void onViewCreated() {
            super.onViewCreated();
            foregroundImage = (NetRoundImageView) getView(R.id.iv_puzzle_foreground);
            realImage = (NetRoundImageView) getView(R.id.iv_puzzle_real);
        }

        @Override
        public void bindData2(AiClassInfo.Choice dataObject) {
            super.bindData2(dataObject);
            // A recycled or rebound card starts unflipped, so it can be tapped again.
            itemView.setTag(null);
            if (!itemViews.contains(itemView)) {
                itemViews.add(itemView);
            }

            // Loads the choice image into the back face, centre-cropped, with a default puzzle
            // drawable until it arrives.
            Glide.with(AIPuzzleEvaluationView.this.getContext()).load(dataObject.image)
                    .placeholder(R.drawable.iv_ai_puzzle_default).centerCrop()
                    .into(realImage);
        }
    }
}
