/*
 * Keeps one process-wide object over the private "curve_line" preferences file. It reads and
 * writes a single integer under "current_index", and reads return 0 when nothing was saved.
 */
package curve.line;

import android.content.Context;
import android.content.SharedPreferences;

public class CurvePrefs {
    private static volatile CurvePrefs instance;
    private SharedPreferences prefs;
    //单例模式
    private CurvePrefs(Context context) {
        prefs = context.getSharedPreferences("curve_line", Context.MODE_PRIVATE);
    }
    public static CurvePrefs getInstance(Context context) {
        if (instance == null) {
            synchronized (CurvePrefs.class) {
                if (instance == null) {
                    // Only the first caller's Context opens the file; later calls with other
                    // contexts get this same instance.
                    instance = new CurvePrefs(context);
                }
            }
        }
        return instance;
    }
    //设置当前点
    public void setCurrentIndex(int index) {
        if (instance != null) {
            prefs.edit().putInt("current_index", index).apply();
        }
    }
    //获取当前点
    public int getCurrentIndex() {
        if ( instance != null) {
            return prefs.getInt("current_index", 0);
        }
        return 0;
    }
}
