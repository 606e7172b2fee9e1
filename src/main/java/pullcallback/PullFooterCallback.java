package pullcallback;

/**
 * The states a pull-to-load-more footer goes through.
 */
public interface PullFooterCallback {

    void onStart();

    void onPullProgress(int pullDirection, int progress);

    void onPullCancel();

    void onRelease();

    void onComplete();

    void reset();
}
