/*
 * Shows a choice question as a horizontal row of option cards and grades each tap in single, multi
 * or sequence mode. The base view's hooks drive it: initViews and bindListeners wire the list and
 * submit button, bindData loads the inherited choices and resets picks, onShown turns taps on and
 * onAnswerStart swaps in a listener that ignores them. A tap goes through onOptionClicked to
 * checkAnswer, which adds correct ids to selectedIds, marks the choice and plays a reward, while
 * submit compares that count with the answer. Option audio runs through one shared pending
 * AudioPlayRunnable, and hide resets picks, pending audio and reward drawables.
 */
package com.xiaomi.children.ai.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.CycleInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.allen.library.SuperButton;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xiaomi.businesslib.beans.AiClassInfo;
import com.xiaomi.businesslib.beans.AiClassInfo.Choice;
import com.xiaomi.businesslib.view.imageView.NetRoundImageView;
import com.xiaomi.businesslib.view.refresh.adapter.multi.BindDataViewHolder;
import com.xiaomi.businesslib.view.refresh.adapter.multi.MultiItemQuickAdapter;
import com.xiaomi.kidspace.R;
import com.xiaomi.library.utils.DeviceInfo;
import com.xiaomi.library.utils.Logger;

import app.playback.PlayerDialogs;

import java.util.ArrayList;
import java.util.List;

import app.core.CollectionUtils;
import app.core.DisplayUtils;
import app.core.NetworkUtils;

/**
 * 选项题型
 *
 */
public class AiOptionEvaluationView extends BaseAIEvaluationView {

    private RecyclerView optionList;
    private SuperButton submitButton;
    private TextView titleView;

    /**
     * Uses one view type (0), so every row is built by createOptionViewHolder from the single
     * option item layout.
     */
    private MultiItemQuickAdapter<AiClassInfo.Choice, OptionViewHolder> optionAdapter;

    /**
     * 保存已经选择的选项 ID
     */
    private List<String> selectedIds = new ArrayList<>();

    /**
     * The one audio request that may still be waiting on the view's handler; kept so a newer tap
     * or hide can remove it.
     */
    private AudioPlayRunnable audioTask;
    /**
     * Time in milliseconds of the last audio tap, used to tell rapid repeat taps apart; 0 means no
     * recent tap.
     */
    private long lastAudioTime = 0;

    /**
     * Every reward drawable created since the last hide, kept so releaseRewardAnimations can stop
     * and detach them all.
     */
    private List<LottieDrawable> rewardDrawables = new ArrayList<>();

    public AiOptionEvaluationView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_ai_option_evaluation;
    }

    @Override
    protected void initViews() {
        super.initViews();
        backgroundImage = findViewById(R.id.iv_ai_root_bg);
        titleText = findViewById(R.id.tv_option_stop_word);
        backButton = findViewById(R.id.iv_ai_evaluation_back);
        optionList = findViewById(R.id.ai_rv_options);
        submitButton = findViewById(R.id.ai_btn_option_submit);
        questionLayout = findViewById(R.id.ai_ll_option_question);
        titleView = findViewById(R.id.tv_option_title);
        optionAdapter = new MultiItemQuickAdapter<>();
        optionAdapter.addCreator(0, this::createOptionViewHolder, R.layout.recycler_item_option_evaluation);
        optionList.setAdapter(optionAdapter);
        optionList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Tablets get 20 dp side margins on the list, on top of the narrower gaps that the item
        // decoration gives them.
        if (DeviceInfo.isPad(getContext())){
            ViewGroup.MarginLayoutParams optionListParams = (ViewGroup.MarginLayoutParams) optionList.getLayoutParams();
            optionListParams.leftMargin = DisplayUtils.dpToPx(20);
            optionListParams.rightMargin = DisplayUtils.dpToPx(20);
            optionList.setLayoutParams(optionListParams);
        }
    }

    private OptionViewHolder createOptionViewHolder(View view) {
        return new OptionViewHolder(view);
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        optionList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only items after the first get a left gap, so the gaps sit between cards and not
                // before the first; a view without an adapter position (-1) gets none.
                int position = parent.getChildAdapterPosition(view);
                if (position > 0) {
                    if (DeviceInfo.isPad(getContext())) {
                        Logger.debug("mRvOptions", "is tablet - >");
                        outRect.left = DisplayUtils.dpToPx(5);
                    } else {
                        Logger.debug("mRvOptions", "is phone - >");
                        outRect.left = DisplayUtils.dpToPx(20);
                    }
                }
            }
        });
        submitButton.setOnClickListener(this::onSubmitClick);
    }

    @Override
    protected void bindData() {
        super.bindData();
        // Picks from an earlier question must not count toward the new one.
        selectedIds.clear();
        optionAdapter.setNewData(choices);
        if (TextUtils.isEmpty(stopNode.extras.tips.pre_text)) {
            titleView.setText("");
        } else {
            titleView.setText(stopNode.extras.tips.pre_text);
        }
        // A single-choice question is settled by one correct tap, so only multi and sequence
        // questions need a submit button.
        submitButton.setVisibility(isSingleChoice() ? GONE : VISIBLE);
        submitButton.setEnabled(true);
    }

    @Override
    protected void onShown() {
        optionAdapter.setOnItemClickListener(this::onItemClick);
    }

    @Override
    protected void onAnswerStart() {
        // Taps stay routed to a listener that does nothing, so options can no longer be graded
        // once answering has started.
        optionAdapter.setOnItemClickListener(AiOptionEvaluationView::ignoreItemClick);
    }

    @Override
    protected void onPrepared() {
        // 结束提示音
        onTipEnd();
        // 恢复选项音频图标
        int N = optionAdapter.getData().size();
        for (int i = 0; i < N; i++) {
            // Only holders currently laid out are returned; off-screen positions give null and are
            // skipped.
            AiOptionEvaluationView.OptionViewHolder holder = (OptionViewHolder) optionList.findViewHolderForAdapterPosition(i);
            if (holder != null) {
                setAudioIcon(holder.audioView);
            }
        }
    }

    @Override
    public void hide() {
        super.hide();
        // Clearing both the ids and the choices' isSelected flags keeps a later show from starting
        // with stale picks.
        if (selectedIds != null) {
            selectedIds.clear();
        }
        clearSelection();
        // Drops any delayed audio so it cannot start after the view is hidden; resetting
        // lastAudioTime lets the next tap play at once.
        removeCallbacks(audioTask);
        lastAudioTime = 0;
        releaseRewardAnimations();
    }

    private void onSubmitClick(View view) {
        checkSubmitState();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        onOptionClicked(position);
    }

    private static void ignoreItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    private void clearSelection() {
        if (CollectionUtils.isEmpty(choices)) {
            return;
        }
        for (AiClassInfo.Choice choice : choices) {
            choice.isSelected = false;
        }
    }

    private void checkSubmitState() {
        if (answer == null) {
            return;
        }
        List<String> answerIds = answer.ids;
        // Since only distinct correct ids enter selectedIds, equal non-zero counts mean every
        // answer id has been found, e.g. answers [a, c] and picks [c, a] pass while picks [a]
        // shake the button.
        if (CollectionUtils.sizeOf(selectedIds) > 0 && CollectionUtils.sizeOf(selectedIds) == CollectionUtils.sizeOf(answerIds)) {
            playResultFeedback(true, true);
            submitButton.setEnabled(false);
        } else {
            shakeTranslation(submitButton);
            playResultFeedback(false, false);
        }
    }

    private void onOptionClicked(int i) {
        // The network is checked before anything else, so with no connection the tap neither
        // resets audio nor gets graded.
        if (!NetworkUtils.isNetworkAvailable()) {
            PlayerDialogs.showNoNetTip(getContext());
            return;
        }
        Choice choice = optionAdapter.getItem(i);
        // Ends the tip audio and resets the audio icons of visible options before the tap is
        // graded.
        onPrepared();
        if (choice == null) {
            return;
        }
        OptionViewHolder holder = (OptionViewHolder) optionList.findViewHolderForAdapterPosition(i);
        String optionId = choice.id;
        // 已经回答过的问题，不做任何提示
        if (selectedIds.contains(optionId)) {
            return;
        }
        // Grading also starts the reward animation on this option's holder when the pick is right.
        if (checkAnswer(optionId, holder.rewardView)) {
            reportAnswer(choice, "success");
            // 标记选项为已选中
            choice.isSelected = true;
            // The full refresh rebinds every row, and bindData2 then plays the check animation for
            // selected options outside sequence mode.
            optionAdapter.notifyDataSetChanged();
            selectedIds.add(optionId);
            if (isSequence()) {
                // In sequence mode the badge shows the pick's order, e.g. the second correct pick
                // shows 2.
                holder.indexView.setText(String.valueOf(selectedIds.size()));
            }
        } else {
            shakeRotation(holder.itemView);
            playResultFeedback(false, false);
            reportAnswer(choice, "fail");
        }
    }

    /**
     * 判断所选答案是否正确
     *
     * @param id      所选答案ID
     * @param reward  答对时播放的奖励动画控件
     * @return 是否正确
     */
    private boolean checkAnswer(String id, LottieAnimationView reward) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        List<String> answerIds = answer.ids;
        if (CollectionUtils.isEmpty(answerIds)) {
            return false;
        }
        boolean success = false;
        boolean showMaterial = false;
        // Single choice compares only against the first answer id and is the only mode that passes
        // showMaterial as true; a question in none of the three modes is never right.
        if (isSingleChoice()) {
            success = id.equals(answerIds.get(0));
            showMaterial = true;
        } else if (isMultiChoice()) {
            success = answerIds.contains(id);
        } else if (isSequence()) {
            // 要按顺序才算回答正确
            int index = selectedIds.size();
            // Sequence mode: the pick must match the answer at the position equal to the number of
            // correct picks so far. With answers [a, b, c] and a already chosen, b is required
            // next. Wrong picks never advance the position, and once the answer is complete no
            // further pick is right.
            success = index < answerIds.size() && id.equals(answerIds.get(index));
        }
        if (success) {
            showRewardDelayed(reward);
            playResultFeedback(true, showMaterial);
        }
        return success;
    }

    private void showRewardDelayed(LottieAnimationView reward) {
        if (reward == null) {
            return;
        }
        // The reward asset is loaded 20 ms later on the view's handler, after the current tap
        // handling has returned.
        postDelayed(() -> {
            loadRewardAnimation(reward);
        }, 20);
    }

    private void playOptionAudio(LottieAnimationView audioView, Choice choice) {
        if (choice == null || TextUtils.isEmpty(choice.audio)) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            PlayerDialogs.showNoNetTip(getContext());
            return;
        }
        // Once the question is marked answered, option audio no longer plays.
        if (answered) {
            return;
        }
        onPrepared();

        // Any still-waiting request is replaced, so from a burst of taps only the last one plays.
        removeCallbacks(audioTask);
        audioTask = new AudioPlayRunnable(audioView, choice.audio);

        // 短时间内连续点击时延迟播放
        long time = System.currentTimeMillis();
        // Taps within 300 ms of the previous one are deferred by 300 ms; with taps at 0, 200 and
        // 400 ms, the first plays at once, the second is queued for 500 ms and then dropped when
        // the third queues itself for 700 ms.
        if (time - lastAudioTime < 300L) {
            postDelayed(audioTask, 300L);
        } else {
            audioTask.run();
        }
        lastAudioTime = time;
    }


    /**
     * Binds one choice to a card whose size, badge size and audio icon size are set once at
     * creation from how many choices the question has.
     */
    private class OptionViewHolder extends BindDataViewHolder<AiClassInfo.Choice> {

        private TextView wordView;
        private LottieAnimationView audioView;
        private LottieAnimationView rewardView;
        private NetRoundImageView optionBg;
        private TextView indexView;
        private LottieAnimationView indexAnimView;

        public OptionViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onViewCreated() {
            optionBg = getView(R.id.ai_iv_option_bg);
            wordView = getView(R.id.ai_tv_option_word);
            audioView = getView(R.id.ai_lottie_option_audio);

            indexView = getView(R.id.tv_ai_option_index);
            rewardView = getView(R.id.ai_lottie_option_reward);
            indexAnimView = getView(R.id.ai_lottie_option_index);
            updateItemSize();
            updateTextAndIndexSize();
            updateAudioViewSize();
        }

        @Override
        public void bindData2(Choice choice) {
            super.bindData2(choice);
            // Content is chosen by priority: an image hides the audio icon and text, else an audio
            // choice shows the speaker icon, else text is shown; a choice with none of these keeps
            // what the views already show.
            if (!TextUtils.isEmpty(choice.image)) {
                audioView.setVisibility(GONE);
                wordView.setVisibility(GONE);
                Glide.with(getContext()).load(choice.image).placeholder(R.drawable.ic_ai_option_default)
                        .centerCrop()
                        .into(optionBg);
            } else if (!TextUtils.isEmpty(choice.audio)) {
                audioView.setVisibility(VISIBLE);
                audioView.setBackgroundResource(R.drawable.iv_option_audio);
                wordView.setVisibility(GONE);
                optionBg.setBackgroundResource(R.drawable.ic_ai_option_default);
            } else if (!TextUtils.isEmpty(choice.text)) {
                wordView.setVisibility(VISIBLE);
                wordView.setText(choice.text);
                audioView.setVisibility(GONE);
                optionBg.setBackgroundResource(R.drawable.ic_ai_option_default);
            }

            // Sequence mode shows a numeric order badge; other modes show an animated check mark
            // instead.
            if (isSequence()) {
                indexAnimView.setVisibility(GONE);
                indexView.setVisibility(VISIBLE);
            } else {
                indexAnimView.setVisibility(VISIBLE);
                indexView.setVisibility(GONE);
            }

            if (choice.isSelected && !isSequence()) {
                indexAnimView.playAnimation();
            }

            // The listener is set on each bind so it always plays the choice currently bound to
            // this recycled holder.
            audioView.setOnClickListener(v -> onAudioClick(choice, v));
        }

        private void onAudioClick(Choice choice, View view) {
            playOptionAudio(audioView, choice);
        }

        private void updateItemSize() {
            // Sizes are worked out in dp and converted to pixels only when written to the layout
            // params; with no choices the layout's own size is kept.
            int N = CollectionUtils.sizeOf(choices);
            if (N == 0) {
                return;
            }
            int width;
            int height;
            optionBg.setRadius(DisplayUtils.dpToPx(9));
            if (DeviceInfo.isPad(getContext())) {
                int screenWidth = DisplayUtils.getScreenWidth();
                // On tablets three or four cards share the screen width less fixed gaps, e.g. a
                // 1200 dp screen gives (1200 - 50) / 3 = 383 dp wide and 383 / 1.23 = 311 dp high
                // for three options, or (1200 - 55) / 4 = 286 by 232 dp for four.
                if (N == 3) {
                    width = (DisplayUtils.pxToDp(screenWidth) - 50) / 3;
                } else if (N == 4) {
                    width = (DisplayUtils.pxToDp(screenWidth) - 55) / 4;
                    optionBg.setRadius(DisplayUtils.dpToPx(7));
                } else {
                    width = 198;
                }
                height = (int) (width / 1.23f);
            } else {
                // Phones use fixed sizes: 186 by 151 dp for three options, 136 by 110 dp for four,
                // and 198 by 161 dp for any other count.
                if (N == 3) {
                    width = 186;
                    height = 151;
                } else if (N == 4) {
                    width = 136;
                    height = 110;
                    optionBg.setRadius(DisplayUtils.dpToPx(7));
                } else {
                    width = 198;
                    height = 161;
                }
            }
            itemView.getLayoutParams().width = DisplayUtils.dpToPx(width);
            itemView.getLayoutParams().height = DisplayUtils.dpToPx(height);
        }

        private void updateAudioViewSize() {
            int N = CollectionUtils.sizeOf(choices);
            if (N == 0) {
                return;
            }

            // The audio icon is square: 65 dp by default, 61 dp for three options and 44 dp for
            // four.
            int viewWidth = 65;

            if (N == 3) {
                viewWidth = 61;
            } else if (N == 4) {
                viewWidth = 44;
            }

            audioView.getLayoutParams().width = DisplayUtils.dpToPx(viewWidth);
            audioView.getLayoutParams().height = DisplayUtils.dpToPx(viewWidth);
        }

        private void updateTextAndIndexSize() {
            int N = CollectionUtils.sizeOf(choices);
            if (N == 0) {
                return;
            }

            // Badge and check mark share one size: 40 dp with 24 dp text by default, 36 dp with 21
            // dp text for three options, 26 dp with 16 dp text for four.
            int viewWidth = 40;
            int viewHeight = 40;
            int textSize = 24;

            if (N == 3) {
                textSize = 21;
                viewWidth = 36;
                viewHeight = 36;
            } else if (N == 4) {
                textSize = 16;
                viewWidth = 26;
                viewHeight = 26;
            }

            indexView.getLayoutParams().height = DisplayUtils.dpToPx(viewHeight);
            indexView.getLayoutParams().width = DisplayUtils.dpToPx(viewWidth);
            indexView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            indexAnimView.getLayoutParams().width = DisplayUtils.dpToPx(viewWidth);
            indexAnimView.getLayoutParams().height = DisplayUtils.dpToPx(viewHeight);
        }
    }

    /**
     * Carries the target icon and audio address so the request can be queued, removed by identity,
     * or run at once.
     */
    private class AudioPlayRunnable implements Runnable {

        private LottieAnimationView audioView;
        private String audioContent;

        AudioPlayRunnable(LottieAnimationView audioView, String audioContent) {
            this.audioView = audioView;
            this.audioContent = audioContent;
        }

        @Override
        public void run() {
            playAudioAnimation(audioView, audioContent);
        }
    }

    private void playAudioAnimation(LottieAnimationView view, String url) {
        if (view == null) {
            return;
        }
        PlayAudioAnimationProcessor processor = new PlayAudioAnimationProcessor(view);
        processor.play(url);
    }

    /**
     * Switches an option's audio icon from its static image to a looping animation while the clip
     * plays through the inherited audioPlayer.
     */
    private class PlayAudioAnimationProcessor {

        private LottieAnimationView audioView;

        PlayAudioAnimationProcessor(LottieAnimationView audioView) {
            this.audioView = audioView;
        }

        void play(String url) {
            // The static speaker background is removed so it does not show behind the looping
            // animation.
            audioView.setBackground(null);
            audioView.setAnimation("ai_option_item_audio.json");
            audioView.setVisibility(View.VISIBLE);
            audioView.setRepeatCount(LottieDrawable.INFINITE);
            audioView.playAnimation();
            if (audioPlayer != null) {
                audioPlayer.play(url);
                // When playback ends the loop is cancelled and the static speaker image is put
                // back; without audioPlayer the animation keeps looping.
                audioPlayer.setListener(new EmptyPlayerListener() {
                    @Override
                    public void onPlayerEnd(int i) {
                        audioView.cancelAnimation();
                        audioView.setImageResource(R.drawable.iv_option_audio);
                    }
                });
            }
        }
    }

    /**
     * 选项旋转摇晃
     */
    private void shakeRotation(View view) {
        // CycleInterpolator(3) turns the 0 to 20 range into three sine swings between -20 and 20
        // degrees over 500 ms, ending back at 0.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view,"rotation",0f,20f);
        animator.setDuration(500);
        animator.setInterpolator(new CycleInterpolator(3f));
        animator.start();
    }

    /**
     * Same three-swing shake as shakeRotation, moving sideways by up to 20 px instead of rotating.
     */
    private void shakeTranslation(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view,"translationX",0f,20f);
        animator.setDuration(500);
        animator.setInterpolator(new CycleInterpolator(3f));
        animator.start();
    }

    private void loadRewardAnimation(LottieAnimationView rewardView) {
        // Each correct pick gets its own drawable, recorded before the asset loads so hide can
        // release it even if loading finishes later.
        LottieDrawable rewardDrawable = new LottieDrawable();
        rewardDrawables.add(rewardDrawable);
        // The composition loads asynchronously from the app's assets; the listener attaches and
        // starts it only once it is ready.
        LottieCompositionFactory.fromAsset(getContext(), "ai_option_reward.json")
                .addListener(composition -> applyRewardAnimation(rewardDrawable, rewardView, composition));

    }

    private static void applyRewardAnimation(LottieDrawable rewardDrawable, LottieAnimationView rewardView,
                                             LottieComposition composition) {
        rewardDrawable.setComposition(composition);
        rewardView.setImageDrawable(rewardDrawable);
        rewardView.setVisibility(VISIBLE);
        rewardDrawable.playAnimation();
    }

    private void releaseRewardAnimations() {
        for (LottieDrawable drawable : rewardDrawables) {
            if (drawable != null) {
                // Stopping, dropping the composition and detaching the callback frees each
                // drawable from the views it was drawn in before the list is emptied.
                drawable.cancelAnimation();
                drawable.clearComposition();
                drawable.setCallback(null);
            }
        }
        rewardDrawables.clear();
    }
}
