/*
 * Pairs a weakly held tree entry with its NodeState and, for entries that are not leaves, spreads
 * each registered state change down the tree. StateObserver walks from the entry's tree-node state
 * with TreeTraveler.preTravel and syncs the same value into every visited NodeState except that
 * starting one. A per-thread flag stops the syncs made during a walk from starting walks of their
 * own.
 */
package androidx.leanback.widget.treeify.context;

import androidx.annotation.Nullable;
import androidx.leanback.widget.treeify.BaseNode;
import androidx.leanback.widget.treeify.ILeafEntry;
import androidx.leanback.widget.treeify.ITreeEntry;
import androidx.leanback.widget.treeify.util.TreeTraveler;

import java.lang.ref.WeakReference;
import java.util.HashSet;

public class NodeContext {


	private static final ThreadLocal<Boolean> sTravelGuard = new ThreadLocal<Boolean>() {
		@Override
		@Nullable
		protected Boolean initialValue() {
			// Starting at FALSE keeps the unboxing in notifyStateChange from meeting null on a
			// thread's first call.
			return Boolean.FALSE;
		}
	};


	private final WeakReference<ITreeEntry> mEntry;
	//状态集合
	private final NodeState mNodeState;

	public NodeContext(ITreeEntry entry) {
		// Held weakly, so getEntry and getTreeNode return null once the entry has been collected.
		mEntry = new WeakReference<ITreeEntry>(entry);
		/*
         * 叶子节点不创建StateObserver，传给NodeState的监听为null，
         * 只有非叶子节点会把状态变化沿树分发下去
         */
		mNodeState = new NodeState(mEntry, ILeafEntry.class.isInstance(entry) ? null
				: new StateObserver()
		);
	}

	@Override
	public String toString() {
		return "NodeContext{" +
				"mEntry=" + mEntry.get() +
				'}';
	}

	public ITreeEntry getEntry() {
		return mEntry.get();
	}

	public BaseNode getTreeNode() {
		final ITreeEntry entry = getEntry();
		if (entry != null) {
			return entry.getTreeNode();
		}

		return null;
	}

	public NodeState getState() {
		return mNodeState;
	}

	private final class StateObserver implements NodeState.StateListener {

		/**
		 * One visitor and one set are reused for every walk: setParam loads the state and value
		 * just before each walk, and the set is emptied afterwards.
		 */
		private final SateNodeVisitor mVisitor = new SateNodeVisitor();
		private final HashSet<NodeState> mTravelSet = new HashSet<>();

		@Override
		public void notifyStateChange(NodeState.StateEnum state, int newValue) {
			if (!sTravelGuard.get()) {
				sTravelGuard.set(Boolean.TRUE);

				final BaseNode curNode = getTreeNode();

				if (curNode != null) {
					//状态用树形结构进行分发
					TreeTraveler.preTravel(
							curNode.getState(),
							state.ordinal(),
							mVisitor.setParam(state, newValue),
							mTravelSet);
					mTravelSet.clear();
				}

				sTravelGuard.set(Boolean.FALSE);
			}
		}

		 private final class SateNodeVisitor implements TreeTraveler.IStateVisitor {

			private NodeState.StateEnum mState;
			private int mNewState;

			private TreeTraveler.IStateVisitor setParam(NodeState.StateEnum state, int newState) {
				mState = state;
				mNewState = newState;
				return this;
			}

			@Override
			public boolean visit(NodeState node) {
				//树形分发的同时triger自身以外的nodeState进行改变
				if (getTreeNode().getState() != node) {
					// A visited node that registered this state neither itself nor for a child
					// stops the walk with this exception.
					if (!node.hadRegisterState(mState)) {
						throw new RuntimeException(node + " not register " + mState);
					}

					node.sync(mState, mNewState);

					return false;
				}
				return false;
			}
		}
	}
}
