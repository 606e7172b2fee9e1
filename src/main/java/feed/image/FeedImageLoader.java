/*
 * Defers image loading for feed item holders while their list scrolls. loadImage either loads at
 * once through the image helper or queues an ImageTask on the holder and posts a message carrying
 * only a weak reference to it. LoadHandler re-posts that message every loadDelay ms until
 * scrolling stops, then runs and clears the holder's queued tasks. loadDelay is static, so all
 * loaders share one delay.
 */
package feed.image;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.fenrerex.lantarex.PLog;
import com.fenrerex.tvhome.mitvui.presenter.ItemBasePresenter.ItemViewHolder;

import app.imageloader.GlideImageHelper;
import app.util.AppState;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class FeedImageLoader {
    protected LoadHandler handler;
    public static int loadDelay = 100;
    private static boolean delayInitialized;

    /**
     * GIFs load with the given placeholder when one is passed; other images use the helper's fade
     * variant.
     */
    private void doLoadImage(ImageView view, String url, boolean isGif,Drawable placeholder) {
        PLog.debug("FeedImageLoader", "really loadImage now: " + url);
        if (isGif) {
            if (placeholder != null) {
                GlideImageHelper.getInstance().loadUrlWithPlaceholder(view, url, placeholder);
            } else {
                GlideImageHelper.getInstance().loadUrl(view, url);
            }
        } else {
            GlideImageHelper.getInstance().loadUrlFade(view,url,true);
        }
    }

    /**
     * Sets the delay back to 100 only the first time any loader in the process creates its
     * handler; later changes to loadDelay are kept.
     */
    private void resetDelayOnce() {
        if (!delayInitialized) {
            loadDelay = 100;
            delayInitialized = true;
        }
    }

    public void loadImage(ImageView view, String url, boolean isGif, ItemViewHolder holder,Drawable placeholder) {
        // The handler is created lazily, so it binds to the looper of the thread that first calls
        // loadImage; Handler's no-argument constructor throws if that thread has no looper.
        if (handler == null) {
            handler = new LoadHandler(this);
            resetDelayOnce();
        }
        if (isScrolling(holder)) {
            PLog.debug("FeedImageLoader", "loadImage on scrolling, url: " + url + " delay " + loadDelay + " ms");
            if (isGif) {
                // While a GIF load is deferred, its view shows the helper's placeholder.
                view.setImageDrawable(GlideImageHelper.getInstance().getPlaceholder());
            }
            holder.addListener(new ImageTask(view, url, isGif,placeholder));
            Message m = handler.obtainMessage(10001);
            // The weak reference lets a released holder be collected while the message waits in
            // the queue.
            m.obj = new WeakReference<>(holder);
            handler.sendMessageDelayed(m, loadDelay);
        } else {
            doLoadImage(view, url, isGif,placeholder);
        }
    }

    public void cancelLoad(ItemViewHolder holder) {
        // Clearing the holder's tasks makes any pending message for it end at the empty-list
        // check.
        holder.clearListeners();
        if (handler != null) {
            handler.removeCallbacks(null);
        }
    }

    /**
     * True whenever the AppState flag is on, or when the holder's tree root reports a scroll state
     * other than 96; a holder with no tree node or root state counts as idle unless the flag is
     * set.
     */
    private boolean isScrolling(ItemViewHolder holder) {
        return AppState.isEnabled() || (holder.getTreeNode() != null && holder.getTreeNode().getRootState() != null
                && holder.getTreeNode().getRootState().getScrollState() != 96);
    }

    public static class LoadHandler extends Handler {
        FeedImageLoader loader;

        public LoadHandler(FeedImageLoader loader) {
            this.loader = loader;
        }

        @Override
        public void handleMessage(Message msg) {
            // Message 10001 is posted in this file only with a weak holder reference in obj.
            WeakReference<ItemViewHolder> reference = (WeakReference<ItemViewHolder>) msg.obj;
            if (reference == null) {
                return;
            }
            ItemViewHolder holder =  reference.get();
            // A collected or unbound holder ends polling, and its tasks never run.
            if (holder == null || !holder.bound) {
                return;
            }
            if (loader.isScrolling(holder)) {
                Message m = obtainMessage(10001);
                // Reuses the same weak reference, so polling goes on until scrolling stops or the
                // holder is gone.
                m.obj = msg.obj;
                sendMessageDelayed(m, loadDelay);
            } else {
                ArrayList<ImageTask> tasks = holder.getListeners();
                if (tasks == null || tasks.isEmpty()) {
                    return;
                }
                // Tasks run from the last added to the first, then the list is cleared so each
                // runs once.
                for (int k = tasks.size() - 1; k >= 0; k--) {
                    ImageTask task = tasks.get(k);
                    if (task != null) {
                        loader.doLoadImage(task.view, task.url, task.isGif,task.placeholder);
                    }
                }
                holder.clearListeners();
            }
        }
    }
}
