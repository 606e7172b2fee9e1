package app.router;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import androidx.annotation.NonNull;

import welvilio.core.RouteContext;

/**
 * Activity跳转逻辑管理器
 */

public interface ActivityStarter {

    /**
     * 启动activity
     *
     * @throws ActivityNotFoundException jump没有匹配的Activity, 抛出该异常
     * @throws SecurityException component属性跳转异常, 抛出该异常
     */
    boolean start(@NonNull RouteContext context, @NonNull Intent intent) throws ActivityNotFoundException, SecurityException;

}
