/*
 * Extends a RadioGroup's single-choice behaviour to RadioButtons nested inside inner layouts,
 * which the group would otherwise not link. attach() installs a hierarchy listener on the group
 * and walks the tree, giving every nested RadioButton the group's private child checked-change
 * listener. Every nested container also gets a listener, so buttons added or removed later are
 * wired or unwired the same way. Both private members are reached through reflection and cached in
 * fields after the first lookup. Nested RadioGroups other than the managed one are left alone and
 * keep their own grouping.
 */
package com.xiaomi.businesslib.view;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.OnHierarchyChangeListener;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class RadioGroupManager {
    private RadioGroup radioGroup;
    private Field hierarchyListenerField;
    private Method setCheckedListenerMethod;
    private OnCheckedChangeListener childCheckedListener;
    private OnCheckedChangeListener unsetCheckedListener;
    /**
     * One shared handler is installed on every nested container that had no hierarchy listener of
     * its own.
     */
    private HierarchyChangeHandler hierarchyHandler = new HierarchyChangeHandler();
    private OnHierarchyChangeListener userHierarchyListener;

    public RadioGroupManager(RadioGroup radio) {
        this.radioGroup = radio;
    }

    /**
     * The managed group is skipped because attach() gives it its own listener. Removing restores a
     * chained container's original listener, or else clears the slot. Adding installs the shared
     * handler, or wraps an existing listener so it still gets its callbacks.
     */
    private void updateHierarchyListener(ViewGroup container, boolean remove) {
        if (container == radioGroup) {
            return;
        }
        OnHierarchyChangeListener listener = getHierarchyListener(container);
        if (remove) {
            if (listener instanceof ChainedHierarchyListener) {
                container.setOnHierarchyChangeListener(((ChainedHierarchyListener) listener).getWrappedListener());// 移除hierarchyHandler
            } else {
                container.setOnHierarchyChangeListener(null);
            }
        } else {
            if (listener == null) {
                container.setOnHierarchyChangeListener(hierarchyHandler);
            } else {
                container.setOnHierarchyChangeListener(new ChainedHierarchyListener(listener));
            }
        }
    }

    /**
     * Reads ViewGroup's private hierarchy listener field. If the lookup or read fails, the stack
     * trace is printed and null is returned, so the add path then treats the container as having
     * no listener.
     */
    private OnHierarchyChangeListener getHierarchyListener(ViewGroup container) {
        try {
            if (hierarchyListenerField == null) {
                // 通过反射获取ViewGroup监听视图改变事件的成员变量
                Field field = ViewGroup.class.getDeclaredField("mOnHierarchyChangeListener");
                field.setAccessible(true);
                hierarchyListenerField = field;
            }
            // 反射读取成员变量
            return (OnHierarchyChangeListener) hierarchyListenerField.get(container);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // 当布局改变时回调的
    private void updateRadioButton(View target, boolean remove) {
        if (!(target instanceof RadioButton)) {
            return;
        }
        // The group's checked listener identifies buttons by id, so a button without one is given
        // a generated id before it is wired.
        if (!remove && target.getId() == View.NO_ID) {
            target.setId(View.generateViewId());
        }
        updateCheckedListener(target, remove);
    }

    private void updateCheckedListener(View target, boolean remove) {
        try {
            // Both reflective lookups run together on first use and are reused afterwards; any
            // failure is printed and the button is left unwired.
            if (setCheckedListenerMethod == null || childCheckedListener == null) {
                Field field = RadioGroup.class.getDeclaredField("mChildOnCheckedChangeListener");
                field.setAccessible(true);
                childCheckedListener = (OnCheckedChangeListener) field.get(radioGroup);
                Method method = CompoundButton.class.getDeclaredMethod("setOnCheckedChangeWidgetListener", OnCheckedChangeListener.class);
                method.setAccessible(true);
                setCheckedListenerMethod = method;
            }
            if (remove) {
                // Removal passes unsetCheckedListener in place of the group's listener.
                setCheckedListenerMethod.invoke(target, unsetCheckedListener);
            } else {
                setCheckedListenerMethod.invoke(target, childCheckedListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 视图改变之后的反射操作
    private void updateTree(View target, boolean remove) {
        if (target instanceof ViewGroup) {
            // A nested RadioGroup and its whole subtree are skipped; the managed group itself
            // passes, so its children are visited.
            if (target instanceof RadioGroup && target != radioGroup) {
                return;
            }
            ViewGroup container = (ViewGroup) target;
            updateHierarchyListener(container, remove);
            int childCount = container.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = container.getChildAt(i);
                updateTree(child, remove);
            }
        } else {
            updateRadioButton(target, remove);
        }
    }

    public void attach() {
        // 给RadioGroup设置一个改变监听，
        radioGroup.setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                //元素增加回调
                if (parent == radioGroup && child instanceof RadioButton) {
                    return;
                }
                addChild(child);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                //元素移除回调
                if (parent == radioGroup && child instanceof RadioButton) {
                    return;
                }
                removeChild(child);
            }
        });
        // The initial walk wires everything already in the tree, since the listener only sees
        // later changes.
        updateTree(radioGroup, false);
    }

    private void addChild(View child) {
        updateTree(child, false);
    }

    private void removeChild(View child) {
        updateTree(child, true);
    }

    /**
     * Forwards each callback to the container's existing listener first, then runs the shared
     * wiring logic.
     */
    private class ChainedHierarchyListener extends HierarchyChangeHandler {
        private OnHierarchyChangeListener wrappedListener;

        public ChainedHierarchyListener(OnHierarchyChangeListener listener) {
            wrappedListener = listener;
        }

        @Override
        public void onChildViewAdded(View parent, View child) {
            if (wrappedListener != null) {
                wrappedListener.onChildViewAdded(parent, child);
            }
            super.onChildViewAdded(parent, child);
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
            if (wrappedListener != null) {
                wrappedListener.onChildViewRemoved(parent, child);
            }
            super.onChildViewRemoved(parent, child);
        }

        public OnHierarchyChangeListener getWrappedListener() {
            return wrappedListener;
        }
    }

    private class HierarchyChangeHandler implements OnHierarchyChangeListener {
        @Override
        public void onChildViewAdded(View parent, View child) {
            addChild(child);
            if (userHierarchyListener != null) {
                userHierarchyListener.onChildViewAdded(parent, child);
            }
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
            removeChild(child);
            if (userHierarchyListener != null) {
                userHierarchyListener.onChildViewRemoved(parent, child);
            }
        }
    }
}
