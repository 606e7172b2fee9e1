// Stand-in for the ROM's miui.process.ForegroundInfo: which app is in front and which was before.
package miui.process;

public class ForegroundInfo {
    public String mForegroundPackageName;
    public String mLastForegroundPackageName;

    public ForegroundInfo() {
    }

    public ForegroundInfo(String foregroundPackageName, String lastForegroundPackageName) {
        mForegroundPackageName = foregroundPackageName;
        mLastForegroundPackageName = lastForegroundPackageName;
    }
}
