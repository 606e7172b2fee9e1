package pullcallback;

/**
 * The states a pull-to-refresh header goes through.
 */
public interface PullHeaderCallback {

    void onStart();

    void onPullProgress(int pullDirection, int progress);

    void onPullCancel();

    void onRelease();

    void onRefresh();

    void onComplete();
}
