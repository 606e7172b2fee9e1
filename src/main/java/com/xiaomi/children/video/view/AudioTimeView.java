/*
 * Full-screen overlay for choosing one of the timer options listed in initRecyclerView. show adds
 * a new instance to the activity's decor view and slides it in, and the list preselects the option
 * whose type matches AudioTimeModel.getType(). Tapping an item marks only that row, posts an
 * AudioTimeEvent with the item's type through LiveEventBus and reports the choice to
 * PlayStatistics. Tapping outside the content panel or on the back icon slides the overlay out,
 * and the animation's end removes it from the decor view.
 */
package com.xiaomi.children.video.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import app.video.player.LogicContext;
import app.video.player.PlayStatistics;

import app.util.ActivityUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.xiaomi.children.video.bean.AudioTimeBean;
import com.xiaomi.children.video.event.AudioTimeEvent;
import com.xiaomi.children.video.model.AudioTimeModel;
import com.xiaomi.kidspace.R;

import java.util.ArrayList;
import java.util.List;

public class AudioTimeView extends FrameLayout implements View.OnClickListener{

    @BindView(R.id.rv_audio_time)
    RecyclerView mRvAudioTime;

    @BindView(R.id.cl_info_content)
    ConstraintLayout mClSettingContent;

    @BindView(R.id.tv_video_title)
    TextView mTvVideoSettingTitle;

    @BindView(R.id.iv_audio_time_back)
    ImageView mIvAudioTimeBack;

    /**
     * show sets this after construction, so it is null while the constructor runs; the item click
     * and sendTimeEvent read it later.
     */
    LogicContext mLogicContext;

    public AudioTimeView(@NonNull Context context) {
        this(context,null);
    }

    public AudioTimeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public AudioTimeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with attachToRoot true makes the layout this view's child. It has to come
        // before ButterKnife.bind, which looks up the bound views inside it.
        LayoutInflater.from(context).inflate(R.layout.view_audio_time, this, true);
        ButterKnife.bind(this);
        initRecyclerView();
        initListeners();
        onInitView();
    }

    public void setLogicContext(LogicContext mLogicContext) {
        this.mLogicContext = mLogicContext;
    }


    public void onInitView(){

    }


    public void initListeners() {
        // The content panel gets its own listener, so taps on it are consumed there instead of
        // reaching the root. onClick then ignores that id, so only taps outside the panel or on
        // back hide the view.
        this.setOnClickListener(this);
        mClSettingContent.setOnClickListener(this);
        mIvAudioTimeBack.setOnClickListener(this);

        mRvAudioTime.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<AudioTimeBean> data = adapter.getData();
                // Every other row is cleared, so exactly one stays selected, and then all rows are
                // redrawn.
                for(int i=0;i<data.size();i++){
                    if(i==position){
                        data.get(i).isSelected=true;
                    }else{
                        data.get(i).isSelected=false;
                    }
                }
                adapter.notifyDataSetChanged();

                AudioTimeBean audioTimeBean = data.get(position);
                // Posts the item's type, not its position; positions 0 to 5 map to types 0, 1, 3,
                // 4, 5 and 6.
                sendTimeEvent(audioTimeBean.type);

                // 上报埋点
                PlayStatistics.reportMediaOperationDefault("定时设置","定时", audioTimeBean.title,-1,
                        mLogicContext.getMediaDataHolder());

            }
        });

    }


    public static AudioTimeView show(LogicContext logicContext){
        // Resolves the logic context's Context to its Activity and attaches the overlay over the
        // whole window at MATCH_PARENT.
        Activity activity = ActivityUtils.toActivity(logicContext.getContext());
        AudioTimeView audioTimeView = new AudioTimeView(activity);
        audioTimeView.setLogicContext(logicContext);
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        decorView.addView(audioTimeView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        audioTimeView.showAnimation();
        return audioTimeView;
    }


    private void sendTimeEvent(int time){
        // The event is posted only when a logic context is set; otherwise the choice is not
        // broadcast.
        if(mLogicContext!=null){
            AudioTimeEvent event = new AudioTimeEvent();
            event.timeType=time;
            event.status=1;
            LiveEventBus.get(AudioTimeEvent.class).post(event);
        }
    }

    public void hide(){
        // Any running animation is cleared first so right_out replaces the slide-in. Removal waits
        // for onAnimationEnd so the slide-out is visible.
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.right_out);
        clearAnimation();
        setAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // getContext is the Activity that show passed in, hence the cast; if that activity
                // is no longer alive, the view is left in place.
                Activity context = (Activity) getContext();
                if (!ActivityUtils.isActivityAlive(context)) {
                    return;
                }
                FrameLayout decorView = (FrameLayout) context.getWindow().getDecorView();
                decorView.removeView(AudioTimeView.this);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        if(view.getId()!=R.id.cl_info_content){
            hide();
        }
    }

    public void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRvAudioTime.setLayoutManager(layoutManager);
        List<AudioTimeBean> list = new ArrayList<>();
        // The stored type decides which row starts checked; a type not in the list leaves none
        // checked.
        int type = AudioTimeModel.getType();
        list.add(createItem("不开启",type==0,0));
        list.add(createItem("播完本集后",type==1,1));
        list.add(createItem("播完3集后",type==3,3));
        list.add(createItem("1小时后",type==4,4));
        list.add(createItem("30分钟后",type==5,5));
        list.add(createItem("15分钟后",type==6,6));
        AudioTimeAdapter videoSettingAdapter = new AudioTimeAdapter(R.layout.item_audio_time, list);
        mRvAudioTime.setAdapter(videoSettingAdapter);
    }

    private AudioTimeBean createItem(String title,boolean isSelected,int type){
        AudioTimeBean audioTimeBean = new AudioTimeBean();
        audioTimeBean.title=title;
        audioTimeBean.isSelected=isSelected;
        audioTimeBean.type=type;
        return audioTimeBean;
    }

    public void showAnimation() {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.right_in);
        clearAnimation();
        setAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    class AudioTimeAdapter extends BaseQuickAdapter<AudioTimeBean, BaseViewHolder> {

        public AudioTimeAdapter(int layoutResId,  @Nullable List<AudioTimeBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, AudioTimeBean item) {
            // Each row shows its title and a checkbox that mirrors isSelected.
            helper.setText(R.id.tv_audio_time_title,item.title);
            helper.setChecked(R.id.cb_audio_time,item.isSelected);
        }
    }

}
