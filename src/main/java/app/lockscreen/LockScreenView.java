/*
 * Shows a full-screen overlay that asks the user to multiply two random digits, answered through
 * an on-screen number pad. show builds the views and adds them to the activity's decor view; each
 * key press appends a digit and rechecks the input. A wrong prefix or a wrong full answer shakes
 * the panel, clears the input when the shake ends and draws a new question. A correct answer
 * schedules hideTask, which posts a LockEvent, reports success to the listener and removes the
 * overlay; the close button reports failure and removes it.
 */
package app.lockscreen;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.ThreadUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.xiaomi.businesslib.R;
import com.xiaomi.businesslib.event.LockEvent;
import com.xiaomi.businesslib.view.imageView.NetImageView;
import com.xiaomi.businesslib.view.refresh.adapter.QuickAdapter;
import com.xiaomi.library.utils.Logger;
import com.xiaomi.library.utils.ScreenAdapter;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

public class LockScreenView implements View.OnClickListener {

    private LockListener listener;
    NetImageView virtualIpImage;
    private TextView resultText;
    private TextView calculatorText;

    /**
     * Product for the current question, replaced on each refreshQuestion call.
     */
    private int answer;
    private static final SecureRandom random = new SecureRandom();
    /**
     * Indexed by digit value, so numeralLabels[d] labels digit d; index 0 is never shown because
     * randomDigit excludes zero.
     */
    private static final String[] numeralLabels =
            new String[]{"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};

    /**
     * Runs on the main thread 500 ms after a correct answer; it reports success before calling
     * dismiss, because dismiss drops the listener.
     */
    private Runnable hideTask = new Runnable() {
        public void run() {
            LiveEventBus.get(LockEvent.class).post(new LockEvent());
            if (listener != null) listener.onResult(true);
            dismiss();
        }
    };

    View rootView;
    Context context;
    View contentView;

    public LockScreenView(Context context) {
        this.context = context;
    }

    private void checkInput() {
        String input = resultText.getText().toString();
        String result = String.valueOf(answer);
        Logger.info("Test1234", "input = " + input);
        Logger.info("Test1234", "result = " + result);
        // Rejects early: the first typed digit must equal the answer's first digit, so for 3 X 7
        // (answer 21) typing 1 fails at once, while 2 is kept.
        if (!input.startsWith(result.substring(0, 1))) {
            showWrongInput();
            return;
        }

        // Only a full-length entry is compared, and a shorter matching prefix waits for more keys;
        // with answer 21, "21" succeeds and "24" fails.
        if (input.length() == result.length()) {
            int num = Integer.valueOf(input);
            if (num == answer) {
                // Removing the task first leaves at most one pending hideTask.
                ThreadUtils.removeMainCallbacks(hideTask);
                ThreadUtils.postToMainDelayed(hideTask, 500L);
            } else {
                showWrongInput();
            }
        }

    }

    private void refreshQuestion() {
        // Both digits are 1–9, so the answer ranges from 1 to 81; the smaller factor is shown
        // first, which does not change the product.
        int a = randomDigit();
        int b = randomDigit();
        int min = Math.min(a, b);
        int max = Math.max(a, b);
        answer = a * b;
        calculatorText.setText(
                numeralLabels[min] + "  X  " + numeralLabels[max] + "  =  ");
    }

    private int randomDigit() {
        int digit = random.nextInt(10);
        // Zero is rejected by drawing again, which leaves each of 1–9 equally likely.
        return digit == 0 ? randomDigit() : digit;
    }

    private void showWrongInput() {
        shakeInput();
        refreshQuestion();
    }

    private void dismiss() {
        // Dropping the listener and any pending hideTask means nothing reports after the overlay
        // is removed; context must be an Activity, because the overlay lives in its window's decor
        // view.
        if (listener != null) listener = null;
        ThreadUtils.removeMainCallbacks(hideTask);
        ((ViewGroup) ((Activity) context).getWindow().getDecorView()).removeView(rootView);
    }

    private void shakeInput() {
        Animation shakeAnimation =
                AnimationUtils.loadAnimation(context, R.anim.shake);
        contentView.clearAnimation();
        Animation.AnimationListener listener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The text is cleared only when the shake ends, so the wrong entry stays visible
                // during the animation.
                resultText.setText("");
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        };
        shakeAnimation.setAnimationListener(listener);
        contentView.startAnimation(shakeAnimation);
    }

    public void createView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_video_lock, null);
        contentView = rootView.findViewById(R.id.fl_lock_content);
        virtualIpImage = rootView.findViewById(R.id.img_virtual_ip);
        resultText = rootView.findViewById(R.id.tv_result);
        calculatorText = rootView.findViewById(R.id.tv_calculator);

        ImageView imgClose = rootView.findViewById(R.id.iv_lock_close);

        ConstraintLayout lockRoot = rootView.findViewById(R.id.fl_lock_root);

        if (imgClose != null) {
            imgClose.setOnClickListener(this::onClick);
        }

        if (lockRoot != null) {
            // Root clicks also go to onClick, which acts only on the close button's id.
            lockRoot.setOnClickListener(this::onClick);
        }

        RecyclerView keyboard = rootView.findViewById(R.id.rv_keyboard);
        // Five columns lay the ten keys out in two rows: 1–5, then 6–9 and 0.
        GridLayoutManager layoutManager =
                new GridLayoutManager(context, 5);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        keyboard.setLayoutManager(layoutManager);
        KeyboardAdapter adapter =
                new KeyboardAdapter(context);
        keyboard.setAdapter(adapter);
        keyboard.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect,
                                       @NonNull View view,
                                       @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                outRect.right = ScreenAdapter.scaleToDevice(5.5f);
                outRect.left = ScreenAdapter.scaleToDevice(5.5f);
                // Positions 0–4 form the first row, so only that row gets bottom spacing, which
                // separates the two rows.
                if (position < 5) outRect.bottom = ScreenAdapter.scaleToDevice(21.0f);
            }
        });
        List<String> items = new ArrayList<>();
        for (int i = 1; i < 10; i++) {
            items.add(String.valueOf(i));
        }

        items.add("0");

        adapter.setNewData(items);

        keyboard.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Keys are ignored once the text equals the answer, so no extra digits can be
                // typed during the 500 ms before hideTask runs.
                if (!TextUtils.equals(resultText.getText().toString(), String.valueOf(answer))) {
                    String letter = (String) adapter.getItem(position);
                    resultText.append(letter);
                    checkInput();
                }
            }
        });
        // Draws the first question only after calculatorText has been bound above.
        refreshQuestion();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_lock_close) {
            if (listener != null) listener.onResult(false);
            dismiss();
        }
    }

    public void show() {
        // Views are built fresh on each show; onPreShow and onPostShow run before the overlay is
        // attached, and onShown runs after.
        createView();
        onPreShow();
        onPostShow();

        ViewGroup group = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        ViewGroup.LayoutParams layoutParams =
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        group.addView(rootView, layoutParams);

        onShown();
    }

    /**
     * Empty hooks that a subclass may override; the views already exist when they run.
     */
    public void onPreShow() {

    }

    public void onPostShow() {

    }

    public void setListener(LockListener listener) {
        this.listener = listener;
    }

    protected void onShown() {

    }

    public interface LockListener {
        void onResult(boolean success);
    }

    class KeyboardAdapter extends QuickAdapter<String, BaseViewHolder> {
        public KeyboardAdapter(Context context) {
            super(R.layout.item_lock_video);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_num, item);
        }
    }
}
