package app.activity;

import android.content.Context;
import android.content.Intent;

/**
 * 抽象 Activity 接口
 */
public interface ActivityHost {

    /**
     * 获取 Activity 的 Context
     */
    Context getContext();

    /**
     * 启动 Activity
     */
    void startActivity(Intent intent);
}
