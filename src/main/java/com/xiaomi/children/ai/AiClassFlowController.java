/*
 * Drives the interactive stops of an AI class. It walks the class's nodes one at a time and, while
 * running, polls video progress every 500 ms to queue each stop whose timestamp has been reached.
 * Queued stops are started one by one through OnAiClassFlowAction. The caller reports the end of
 * each stop with nextStopNode, which starts the next queued stop or closes the batch, and also
 * counts toward onAllStopsFinished. The expected order is setClassInfo (which selects the first
 * node), then start, then nextStopNode after each stop and checkNextNode to move on to the next
 * node. All state lives in fields shared by these calls.
 */
package com.xiaomi.children.ai;

import android.os.Handler;

import com.xiaomi.businesslib.beans.AiClassInfo;
import com.xiaomi.library.utils.ObserverHub;

import java.util.LinkedList;
import java.util.List;

public class AiClassFlowController {
    // 时间节点弹出的取样间隔
    private final long checkDelayMillis = 500L;
    Handler handler;
    OnAiClassFlowAction actionListener;
    OnClassNodeListener nodeListener;
    VideoProgressProvider progressProvider;

    /**
     * 最近的Stop队列
     */
    LinkedList<AiClassInfo.Stop> nearbyStops;
    // 暂停/开始控制
    boolean running;
    // 正在显示进入的stop
    boolean stopActive;
    // 当前stop的总量
    int nearbyStopSize;
    // 当前stop的显示位置
    int nearbyStopIndex;
    // 仅在reset中清零
    int pendingCount;
    // 已结束的stop计数
    int stopNodeIndex;
    // 遍历node用的索引
    int nodeIndex;
    // 当前节点
    AiClassInfo.Node currentNode;
    // 当前stop
    AiClassInfo.Stop currentStop;
    // 当前class信息
    AiClassInfo classInfo;
    // 当前stops
    List<AiClassInfo.Stop> stops;
    private final String logTag = "AiClassFlowController";

    /**
     * Must run on a thread that has a Looper, because the no-argument Handler binds to the current
     * thread's Looper and every progress tick runs on that thread.
     */
    public AiClassFlowController() {
        if (nearbyStops == null) {
            nearbyStops = new LinkedList<>();
        }
        if (handler == null) {
            handler = new Handler();
        }
    }

    /**
     * Counts one finished stop in stopNodeIndex. When the count reaches the size of the current
     * node's stops, it reports onAllStopsFinished and restarts the count. Example: with 3 stops,
     * the third call makes 3 == 3 and fires. An empty stops list fires on every call. Without an
     * action listener nothing is counted.
     */
    private void checkLastStopNode() {
        List<AiClassInfo.Stop> stopsList = stops;
        if (actionListener == null) {
            return;
        }

        int stopsSize = stopsList.size();
        stopNodeIndex++;
        ObserverHub.info(logTag, "checkLastStopNode mCurrStopNodeIndex = " + stopNodeIndex + " stopsList.size = " + stopsSize);
        if (stopsSize == 0) {
            if (actionListener != null) {
                actionListener.onAllStopsFinished();
                stopNodeIndex = 0;
            }
        } else if (stopNodeIndex == stopsSize) {
            actionListener.onAllStopsFinished();
            stopNodeIndex = 0;
        }
    }

    /**
     * Takes the head of the queue as currentStop and sets stopActive, which makes onProgress
     * ignore ticks until nextStopNode empties the queue. onNearbyStopsStart fires only for the
     * first stop of a batch, since nearbyStopIndex is 0 only then. Does nothing on an empty queue.
     */
    private void doStopAction() {
        if (nearbyStops.size() == 0) {
            return;
        }
        stopActive = true;
        currentStop = nearbyStops.pollFirst();
        if (actionListener != null) {
            if (nearbyStopIndex == 0) {
                actionListener.onNearbyStopsStart();
            }
            actionListener.onStopStart(currentStop);
        }
        nearbyStopIndex++;
        ObserverHub.info(logTag, "doStopAction mCurrNearbyStopIndex = " + nearbyStopIndex + " mCurrNearbyStopSize = " + nearbyStopSize);
    }

    /**
     * Each run samples progress and then re-posts itself, so polling continues until cancelCheck
     * removes it.
     */
    private Runnable checkRunnable = this::onCheckTick;

    private void onCheckTick() {
        if (progressProvider != null) {
            onProgress(progressProvider.getPosition(), progressProvider.getDuration());
        }
        // Re-posting after the sample keeps the 500 ms chain alive even when no progress provider
        // is set.
        scheduleCheck();
    }

    /**
     * Returns to the state before any node is chosen: counters are zeroed, the queue is emptied
     * and the pending tick is removed, while stops and classInfo are kept.
     */
    private void reset() {
        stopActive = false;
        running = false;
        stopNodeIndex = 0;
        currentStop = null;
        nodeIndex = 0;
        pendingCount = 0;
        currentNode = null;
        cancelCheck();
        nearbyStopIndex = 0;
        nearbyStopSize = 0;
        if (nearbyStops != null) {
            nearbyStops.clear();
        }
    }

    /**
     * Queues every stop of the current node that has not been shown, whatever its timestamp, and
     * starts the first one. nearbyStopSize is overwritten with the queue size. Example: stops A
     * (shown), B and C give a queue of B and C, size 2, start B and return true. Returns false
     * when nothing is left or when stops is null or empty.
     */
    public boolean checkLeftStopNodes() {
        boolean show = false;
        ObserverHub.info(logTag, "checkLeftStopNodes");
        List<AiClassInfo.Stop> stopsList = stops;
        if (stopsList == null) {
            return show;
        } else if (stopsList.size() == 0) {
            return show;
        }

        for (int i = 0; i < stops.size(); i++) {
            AiClassInfo.Stop currStop = stops.get(i);
            if (!currStop.isShow) {
                nearbyStops.add(currStop);
                currStop.isShow = true;
            }
        }

        nearbyStopSize = nearbyStops.size();
        if (nearbyStops.size() > 0) {
            doStopAction();
            show = true;
        }
        return show;
    }

    /**
     * Selects the node at nodeIndex, makes its stops the list that onProgress scans, then advances
     * the index. Example: with 2 nodes, successive calls yield node 0, then node 1, then
     * onNodesFinished on every later call. A null or empty node list reports onNodeChanged(null)
     * instead.
     */
    public void checkNextNode() {
        ObserverHub.info(logTag, "checkNextNode " + nodeIndex);
        List<AiClassInfo.Node> nodeList = classInfo == null ? null : classInfo.nodes;
        if (nodeList == null) {
            if (nodeListener != null) {
                nodeListener.onNodeChanged(null);
            }
            return;
        } else if (nodeList.size() == 0) {
            if (nodeListener != null) {
                nodeListener.onNodeChanged(null);
            }
            return;
        }
        int totalSize = nodeList.size();
        if (nodeIndex >= totalSize) {
            if (nodeListener != null) {
                nodeListener.onNodesFinished();
            }
            return;
        }
        AiClassInfo.Node node = nodeList.get(nodeIndex);
        currentNode = node;
        stops = node.stops;
        // A new node starts a new batch, so onNearbyStopsStart fires again for its first stop.
        nearbyStopIndex = 0;
        if (nodeListener != null) {
            nodeListener.onNodeChanged(node);
        }
        nodeIndex++;
        ObserverHub.info(logTag, "mCurrStopNodeIndex " + stopNodeIndex);
    }

    /**
     * Beyond reset, this removes every callback and message posted on this handler, not only the
     * progress tick.
     */
    public void stop() {
        running = false;
        cancelCheck();
        reset();
        handler.removeCallbacksAndMessages(null);
        if (nearbyStops != null) {
            nearbyStops.clear();
        }
    }

    /**
     * 当前stop执行完成，尝试请求下一个stop.
     */
    public void nextStopNode() {
        ObserverHub.info(logTag, "nextStopNode mCurrNearbyStopList size " + nearbyStops.size());
        if (actionListener != null) {
            actionListener.onStopFinished(currentStop);
        }

        // onStopFinished has already been sent, so listeners see the old stop end before the next
        // one starts. The batch ends only when the queue is empty, and onNearbyStopsFinished fires
        // only if the started count equals the batch size.
        if (nearbyStops.size() > 0) {
            doStopAction();
        } else {
            // 最近的stop结束
            if (nearbyStopIndex == nearbyStopSize) {
                actionListener.onNearbyStopsFinished();
            }
            nearbyStopIndex = 0;
            nearbyStopSize = 0;

            // Clearing stopActive lets the next onProgress tick queue more stops.
            stopActive = false;
        }

        // Runs after the batch bookkeeping, so every finished stop is counted whether or not more
        // are queued.
        checkLastStopNode();
    }

    /**
     * 处理进度
     *
     * @param position 进度
     * @param duration 总时长
     */
    public void onProgress(long position, long duration) {
        if (classInfo == null) {
            return;
        } else if (stopActive) {
            return;
        }
        List<AiClassInfo.Stop> stopsList = stops;
        if (stopsList == null) {
            return;
        } else if (stopsList.size() == 0) {
            return;
        }

        // Queues each not-yet-shown stop whose timestamp is at or before position, in list order,
        // and marks it shown so later ticks skip it. Example: position 12000 with timestamps 5000,
        // 12000 and 20000 queues the first two and adds 2 to nearbyStopSize; the third waits for a
        // later tick.
        for (int i = 0; i < stopsList.size(); i++) {

            AiClassInfo.Stop currStop = stopsList.get(i);
            long gap = position - currStop.timestamp;
            ObserverHub.info(logTag, "onProgress position = " + position + " timestamp = " + currStop.timestamp + " duration = " + duration);
            if (!currStop.isShow) {
                if (gap >= 0) {
                    nearbyStops.addLast(currStop);
                    currStop.isShow = true;
                    nearbyStopSize++;
                }
            }
        }
        ObserverHub.info(logTag, "onProgress mCurrNearbyStopSize = " + nearbyStopSize);
        // Starts the head of the queue; with nothing queued this does nothing.
        doStopAction();
    }

    /**
     * 暂停
     */
    public void pause() {
        // Stops polling only; queued stops, counters and the current node are kept, and start
        // resumes the ticks.
        if (!running) {
            return;
        }
        running = false;
        cancelCheck();
    }

    /**
     * Resets the flow and clears isShow and isHandleResult on every stop of every node, so a
     * reloaded class can replay its stops, then selects the first node. Polling does not begin
     * here; start must follow. A null info leaves classInfo null, so checkNextNode reports
     * onNodeChanged(null).
     */
    public void setClassInfo(AiClassInfo info) {
        reset();
        this.classInfo = info;
        if (info != null) {
            List<AiClassInfo.Node> nodes = info.nodes;
            for (int i = 0; i < nodes.size(); i++) {
                AiClassInfo.Node node = nodes.get(i);
                List<AiClassInfo.Stop> stops = node.stops;
                for (int j = 0; j < stops.size(); j++) {
                    AiClassInfo.Stop stop = stops.get(j);
                    stop.isShow = false;
                    stop.isHandleResult = false;
                }
            }
        }
        checkNextNode();
    }

    public void start() {
        // The running flag keeps repeated start calls from posting a second tick chain.
        if (running) {
            return;
        }
        running = true;
        scheduleCheck();
    }

    private void scheduleCheck() {
        handler.postDelayed(checkRunnable, checkDelayMillis);
    }

    private void cancelCheck() {
        handler.removeCallbacks(checkRunnable);
    }

    public AiClassInfo.Node getCurrentNode() {
        return currentNode;
    }

    public void setOnAiClassFlowAction(OnAiClassFlowAction listener) {
        this.actionListener = listener;
    }

    public void setOnClassNodeListener(OnClassNodeListener listener) {
        this.nodeListener = listener;
    }

    public void setOnVideoProgress(VideoProgressProvider listener) {
        this.progressProvider = listener;
    }

    public interface OnAiClassFlowAction {
        void onNearbyStopsStart();

        void onStopStart(AiClassInfo.Stop stop);

        void onStopFinished(AiClassInfo.Stop stop);

        void onNearbyStopsFinished();

        void onAllStopsFinished();
    }

    public interface OnClassNodeListener {
        void onNodeChanged(AiClassInfo.Node node);

        void onNodesFinished();
    }

    public interface VideoProgressProvider {
        long getPosition();

        long getDuration();
    }
}
