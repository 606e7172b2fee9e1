package lifecycle;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import util.log.HttpLog;

/**
 * Base for lifecycle bindings. It holds a target state and the observer to dispose when a
 * dispatched state equals that target.
 */
public abstract class BaseListener implements LifecycleTarget, Handler.Callback {


    public static final int MSG_REMOVE_FRAGMENT=1;
    public static final int MSG_REMOVE_SUPPORT_FRAGMENT=2;

    public static int STATE_CREATE = 1;
    public static int STATE_START = 2;
    public static int STATE_RESUME = 3;
    public static int STATE_PAUSE = 4;
    public static int STATE_STOP = 5;
    public static int STATE_DESTROY = 6;

    private int state;

    /**
     * The handler uses the main looper, so MSG_REMOVE_* messages are handled on the UI thread
     * after fragment transactions queued earlier.
     */
    protected Handler handler=new Handler(Looper.getMainLooper(),this);


    private Disposable disposable;

    @Override
    public void setDisposable(DisposableObserver disposable) {
        this.disposable = disposable;
        // Resetting the target state means each subclass's own target applies from here on.
        initState();
    }

    /**
     * Disposes the observer if it is still live, then always detaches through cleanUp, even when
     * no observer was set.
     */
    public void dispose() {

        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
        }

        cleanUp();
    }

    public void onStateChanged(int newState) {
        // dispose automatically once the target state is reached
        if (state == newState && !shouldSkipDispose()) {
            HttpLog.logDefault("current state equals target state, trigger default dispose");
            dispose();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {



        boolean handled=true;
        switch (msg.what){


            case MSG_REMOVE_FRAGMENT:
                // obj is the manager passed to obtainMessage. MSG_REMOVE_FRAGMENT always carries
                // an android.app FragmentManager.
                android.app.FragmentManager fmLocal= (android.app.FragmentManager) msg.obj;

                ListenFragmentManager.getInstance().removeListenFragment(fmLocal);
                HttpLog.logDefault("remove fragment manager! ");
                break;

            case MSG_REMOVE_SUPPORT_FRAGMENT:
                androidx.fragment.app.FragmentManager fmLocalSupport= (androidx.fragment.app.FragmentManager) msg.obj;

                ListenFragmentManager.getInstance().removeSupportListenFragment(fmLocalSupport);
                HttpLog.logDefault("remove support fragment manager! ");


                break;
            default:
                handled=false;
                break;
        }

        return handled;
    }

    /**
     * Whether the automatic dispose on reaching the target state is skipped.
     */
    public boolean shouldSkipDispose() {
        return false;
    }


    public void setState(int state) {
        this.state = state;
    }
}
