package lifecycle;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import util.log.HttpLog;

/**
 * Lifecycle bound to a view's attachment to its window.
 */
public class ViewListener extends BaseListener  {
    public static int VIEW_ATTACHED=1;
    public static int VIEW_DETACHED=2;


    View view;

    View.OnAttachStateChangeListener attachListener=new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {

            onStateChanged(VIEW_ATTACHED);
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            onStateChanged(VIEW_DETACHED);
        }
    };

    /**
     * initState is not called here, so state stays 0. No attach change disposes until
     * setDisposable sets the VIEW_DETACHED target.
     */
    public ViewListener(View view) {

        if(view==null){
            throw new IllegalArgumentException("view should not be null!!");
        }

        this.view=view;

        view.addOnAttachStateChangeListener(attachListener);


    }


    @Override
    public void cleanUp() {
        if(null!=view){
            // Unregistering stops later attach changes from reaching onStateChanged.
            view.removeOnAttachStateChangeListener(attachListener);
            view=null;
        }

    }

    @Override
    public boolean isActive() {

        boolean active=false;
        if(null!=view) {
            Context context=view.getContext();

            // Only an Activity context is checked. Other contexts fall through to the attachment
            // test alone.
            if(null!=context&&context instanceof Activity){
                Activity activity= (Activity) view.getContext();
                if(activity.isDestroyed()||activity.isFinishing()){
                    return false;
                }
            }
            active=view.isAttachedToWindow();

        }

        HttpLog.logDefault("view active is: "+active);


        return active;
    }

    @Override
    public void initState() {
        // With this target, dispose fires when the view is detached from its window.
        setState(VIEW_DETACHED);
    }
}
