/*
 * Keeps a node's lifecycle, visibility and scroll state packed into one int, and tracks which
 * events this node and the nodes below it want. Each setter rewrites only its own bits. When the
 * value really changes and the matching state is registered, it calls the added observers and then
 * the listener from NodeContext. Requesting an event records it here and mounts this node on its
 * parent's StateHierarchy, climbing further while mount returns true. Ignoring an event unmounts
 * it the same way while unmont returns true, stopping at a node whose children or own request
 * still need it.
 */
package androidx.leanback.widget.treeify.context;

import android.graphics.Color;

import androidx.leanback.widget.treeify.IRootEntry;
import androidx.leanback.widget.treeify.ITreeEntry;
import androidx.leanback.widget.treeify.util.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class NodeState {
    public static final boolean DEBUG = false;
    public static final int INVISIBILITY = 0;
    public static final int VISIBILITY = 16;

    /**
     * Lifecycle values 0 to 10 all fit in the low four bits covered by LIFE_MASK.
     */
    public static final int INITED = 0;
    public static final int ATTACHED = 1;
    public static final int CREATED = 2;
    public static final int VIEW_CREATED = 3;
    public static final int STARTED = 4;
    public static final int RESUMED = 5;
    public static final int PAUSED = 6;
    public static final int STOPPED = 7;
    public static final int VIEW_DESTROYED = 8;
    public static final int DESTROYED = 9;
    public static final int DETACHED = 10;
    /**
     * SCROLLING (32) and SWIPING (64) occupy bits 0x60, and IDLE (96) is both of them set, so
     * SCROLL_MASK works out to 32 | 96 = 96.
     */
    public static final int SWIPING = 64;

    public static final int SCROLLING = 32;
    public static final int IDLE = 96;

    /**
     * Each ordinal doubles as an event id: LIFE_CYCLE 0, VISIBILITY 1, SCROLL 2; custom ids given
     * to requestEvent must be above 2.
     */
    public enum StateEnum {
        LIFE_CYCLE,
        VISIBILITY,
        SCROLL
    }

    /**
     * Shared by both debug methods, so only the very first debug call, from either one, draws
     * nothing.
     */
    private boolean bFirst = true;


    private final WeakReference<ITreeEntry> mEntry;

    //状态变化时的回调，由NodeContext传入，可能为null
    private final StateListener mListener;

    protected final Set<Integer> mSelfEvents = new HashSet<>(2);
    /**
     * Created on first request; holds every event requested here or mounted here by a child below,
     * while mSelfEvents holds only this node's own requests.
     */
    private Set<Integer> mRequestEvents;
    private final List<StateListener> mObservers = new ArrayList<>(1);

    private static final int LIFE_MASK = 0xF;
    private static final int VISIBILITY_MASK = VISIBILITY;
    private static final int SCROLL_MASK = SCROLLING | IDLE;

    private final StateHierarchy mStateHierarchy = new StateHierarchy();

    /**
     * Example: RESUMED 5, VISIBILITY 16 and IDLE 96 pack to 117; setScrollState(SCROLLING) clears
     * 96 to get 21 and ors in 32, leaving 53.
     */
    private int mNodeState;


    NodeState(WeakReference<ITreeEntry> entryRef, StateListener stateListener) {
        mEntry = entryRef;
        // init runs before mListener is assigned, and nothing is registered yet, so the defaults
        // (mNodeState goes from 0 to 96 for IDLE) notify no one.
        init();
        mListener = stateListener;
    }

    private void debugScroll(int scroll) {
        if (bFirst || mEntry.get() == null) {
            bFirst = false;
            return;
        }
        if (scroll == IDLE) {
            Utils.showNode(getEntry().getTreeNode(), Color.TRANSPARENT);
        } else {
            Utils.showNode(getEntry().getTreeNode(), Color.parseColor("#6600FF00"));
        }
    }

    private void debugVisibility(int visibility) {
        if (bFirst || mEntry.get() == null) {
            bFirst = false;
            return;
        }
        if (visibility == VISIBILITY) {
            Utils.showNode(getEntry().getTreeNode(), Color.TRANSPARENT);
        } else {
            Utils.showNode(getEntry().getTreeNode(), Color.parseColor("#660000FF"));
        }
    }

    /**
     * Drops the event here and unmounts this node from the parent, unless a child still has the
     * event mounted here or this node still requests the event itself. The parent continues
     * upward only when its unmont returns true.
     */
    private void ignoreEventInternal(int event) {
        final Set<NodeState> children = mStateHierarchy.getChildState(event);
        if (children != null && !children.isEmpty()) {
            return;
        }

        // The request is dropped here even if this node still asks for the event itself;
        // hadRegisterEvent then stays true through mSelfEvents.
        if (mRequestEvents != null) {
            mRequestEvents.remove(event);
        }

        final NodeState parent = mStateHierarchy.getParent(this);

        if (parent != null && !mSelfEvents.contains(event)) {
            if (parent.mStateHierarchy.unmont(event, this)) {
                parent.ignoreEventInternal(event);
            }
        }
    }

    private void notifyStateChange(StateEnum stateType, int value) {
        // Changes to a state nobody registered are stored but announced to no one.
        if (hadRegisterState(stateType)) {
            if (!mObservers.isEmpty()) {
                // Observers run in the order added, then the NodeContext listener; adding or
                // removing an observer on this node from inside a callback breaks this for-each
                // with ConcurrentModificationException.
                for (StateListener l : mObservers) {
                    l.notifyStateChange(stateType, value);
                }
            }

            if (mListener != null) {
                mListener.notifyStateChange(stateType, value);
            }
        }
    }

    private void requestEventInternal(int event) {
        if (mRequestEvents == null) {
            mRequestEvents = new HashSet<>();
        }

        // A repeat request for an event already held does nothing, so each node mounts a given
        // event on its parent at most once.
        if (!mRequestEvents.contains(event)) {
            mRequestEvents.add(event);

            final NodeState parent = mStateHierarchy.getParent(this);

            if (parent != null) {
                if (parent.mStateHierarchy.mount(event, this)) {
                    parent.requestEventInternal(event);
                }
            } else if (!(getEntry() instanceof IRootEntry)) {
                throw new RuntimeException(
                        "+++YUT request err: " + getEntry().getTreeNode() + " ^^ " + getEntry().getTreeNode().getParent());
            }
        }
    }

    public void ignoreAllEvent() {
        // Removing through the iterator lets mSelfEvents shrink while it is walked.
        for (Iterator<Integer> it = mSelfEvents.iterator(); it.hasNext(); ) {
            final Integer event = it.next();
            it.remove();

            if (mRequestEvents != null) {
                mRequestEvents.remove(event);
            }

            final NodeState parent = mStateHierarchy.getParent(this);
            if (parent != null) {
                if (parent.mStateHierarchy.unmont(event, this)) {
                    parent.ignoreEventInternal(event);
                }
            }
        }

        // Self events were already taken out of mRequestEvents above, so this loop unmounts only
        // events held for children, and it does so without checking the children, unlike
        // ignoreEventInternal.
        if (mRequestEvents != null && !mRequestEvents.isEmpty()) {
            for (Integer event : mRequestEvents) {
                final NodeState parent = mStateHierarchy.getParent(this);
                if (parent != null) {
                    if (parent.mStateHierarchy.unmont(event, this)) {
                        parent.ignoreEventInternal(event);
                    }
                }
            }

            mRequestEvents.clear();
        }
    }

    public void ignoreEvent(int... events) {
        if (events != null)
            for (int event : events)
                ignoreEvent(event);
    }

    //提前注册，不需要监听时再取消注册
    public void ignoreEvent(int event) {
        mSelfEvents.remove(event);
        ignoreEventInternal(event);
    }

    public void ignoreState(StateEnum... stateEnums) {
        if (stateEnums != null)
            for (StateEnum state : stateEnums) {
                mSelfEvents.remove(state.ordinal());
                ignoreEventInternal(state.ordinal());
            }
    }

    public void init() {
        setLifeState(INITED);
        setScrollState(IDLE);
        setVisibility(INVISIBILITY);
    }


    public void requestEvent(int... events) {
        if (events != null)
            for (int event : events)
                requestEvent(event);
    }

    //自定义扩展
    public void requestEvent(int event) {
        //lifecycle、visibility、scroll 不允许通过此方法注册
        if ((event >= StateEnum.LIFE_CYCLE.ordinal() && event <= StateEnum.SCROLL.ordinal())) {
            throw new IllegalArgumentException("event should defined more than " + StateEnum.SCROLL.ordinal());
        }
        mSelfEvents.add(event);
        requestEventInternal(event);
    }

    /**
     * 注册LIFE_CYCLE、VISIBILITY、SCROLL 三个状态的监听
     * {@link StateEnum#LIFE_CYCLE}
     * {@link StateEnum#VISIBILITY}
     * {@link StateEnum#SCROLL}
     */
    public void requestState(StateEnum... stateEnums) {
        if (stateEnums != null)
            for (StateEnum state : stateEnums) {
                mSelfEvents.add(state.ordinal());
                requestEventInternal(state.ordinal());
            }
    }

    public void requestState(StateEnum state) {
        mSelfEvents.add(state.ordinal());
        requestEventInternal(state.ordinal());
    }

    public void addStateListener(StateListener l) {
        // The list accepts the same listener twice, which is then called twice per change;
        // removeStateListener drops one entry per call.
        mObservers.add(l);
    }

    /**
     * LIFE_CYCLE 0x0000----0x000F
     */
    public void setLifeState(int state) {
        // A value must fit inside its own mask, or it sets bits of the other states:
        // setLifeState(16) would also turn on VISIBILITY.
        int oldState = mNodeState & LIFE_MASK;
        if (oldState != state) {
            mNodeState = mNodeState & ~LIFE_MASK;
            mNodeState = mNodeState | state;
            notifyStateChange(StateEnum.LIFE_CYCLE, state);
        }
    }


    /**
     * VISIBILITY 0x0010
     */
    public void setVisibility(int state) {
        int oldState = mNodeState & VISIBILITY_MASK;
        if (oldState != state) {
            mNodeState = mNodeState & ~VISIBILITY_MASK;
            mNodeState = mNodeState | state;
            notifyStateChange(StateEnum.VISIBILITY, state);


            if (DEBUG)
                debugVisibility(state);


        }
    }

    /**
     * SCROLL 0x0060
     */
    public void setScrollState(int state) {
        int oldSCROLL = mNodeState & SCROLL_MASK;
        if (oldSCROLL != state) {
            mNodeState = mNodeState & ~SCROLL_MASK;
            mNodeState = mNodeState | state;
            notifyStateChange(StateEnum.SCROLL, state);


            if (DEBUG)
                debugScroll(state);


        }
    }

    /**
     * Copies the three states one at a time, lifecycle first, so up to three separate
     * notifications fire.
     */
    public void sync(NodeState nodeSate) {
        setLifeState(nodeSate.getLifeState());
        setVisibility(nodeSate.getVisibility());
        setScrollState(nodeSate.getScrollState());
    }

    /**
     * Called by NodeContext's walk to set a single state.
     */
    public void sync(StateEnum state, int newValue) {
        switch (state) {
            case LIFE_CYCLE:
                setLifeState(newValue);
                break;
            case VISIBILITY:
                setVisibility(newValue);
                break;
            case SCROLL:
                setScrollState(newValue);
                break;
            default:
                throw new RuntimeException("sync unknown state: " + state);
        }
    }

    public int getLifeState() {
        return mNodeState & LIFE_MASK;
    }

    /**
     * Returns the bit in place, so the result is 0 or 16, not 0 or 1.
     */
    public int getVisibility() {
        return mNodeState & VISIBILITY_MASK;
    }

    public int getScrollState() {
        return mNodeState & SCROLL_MASK;
    }

    @Override
    public String toString() {
        return "NodeState{" +
                "@" + hashCode() +
                " \\" + "statevalue=" + mNodeState +
                " \\" + "entry=" + mEntry.get() +
                '}';
    }

    ITreeEntry getEntry() {
        return mEntry.get();
    }

    public Set<NodeState> getChildren(int event) {
        return mStateHierarchy.getChildState(event);
    }

    public void removeStateListener(StateListener l) {
        mObservers.remove(l);
    }

    public boolean hadRegisterEvent(int event) {
        // True when the event was requested here, or was recorded here by requestEventInternal on
        // behalf of a child.
        return (mRequestEvents != null && mRequestEvents.contains(event)) || mSelfEvents.contains(event);
    }

    public boolean hadRegisterState(StateEnum state) {
        return hadRegisterEvent(state.ordinal());
    }

    public interface StateListener {
        void notifyStateChange(StateEnum state, int value);
    }
}
