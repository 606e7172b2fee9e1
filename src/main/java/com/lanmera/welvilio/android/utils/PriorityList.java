/*
 * Keeps values in a linked list of priority nodes ordered by descending priority and exposes them
 * as a List of plain values. add places a value at the default priority set in the constructor,
 * insertByPriority at an explicit one, and positional add is refused. get, set, remove and
 * iteration work on the node list directly, so set replaces a value in place without moving it to
 * match any priority.
 */
package com.lanmera.welvilio.android.utils;

import android.annotation.TargetApi;

import androidx.annotation.NonNull;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.function.Consumer;

public class PriorityList<T> extends AbstractList<T> {

    /**
     * Pairs each value with the priority it was inserted with; set changes only the value, never
     * the priority.
     */
    private static class PriorityNode<T> {
        int priority;
        T value;

        PriorityNode(T value, int priority) {
            this.value = value;
            this.priority = priority;
        }
    }

    private final int defaultPriority;

    private class NodeIterator implements Iterator<T> {

        private final ListIterator<PriorityNode<T>> iterator;

        public NodeIterator() {
            this(0);
        }

        public NodeIterator(int location) {
            iterator = nodes.listIterator(location);
        }

        @Override
        @TargetApi(24)
        public void forEachRemaining(final Consumer<? super T> action) {
            iterator.forEachRemaining(new Consumer<PriorityNode<T>>() {
                @Override
                public void accept(PriorityNode<T> priorityNode) {
                    action.accept(priorityNode.value);
                }
            });
        }

        @Override
        public boolean hasNext() {
            return iterator.hasNext();
        }

        @Override
        public T next() {
            return iterator.next().value;
        }

        @Override
        public void remove() {
            iterator.remove();
        }
    }

    private final LinkedList<PriorityNode<T>> nodes = new LinkedList<>();

    public PriorityList(int priority) {
        this.defaultPriority = priority;
    }

    public PriorityList() {
        this(0);
    }

    @Override
    @Deprecated
    public void add(int index, T t) {
        // Always throws UnsupportedOperationException, since an index chosen by the caller could
        // break the priority order.
        throw new UnsupportedOperationException("不支持添加到指定位置");
    }

    // Higher priorities come first; equal priorities keep insertion order.
    public boolean insertByPriority(T object, int priority) {
        PriorityNode<T> node = new PriorityNode<>(object, priority);
        if (nodes.isEmpty()) {
            nodes.add(node);
            return true;
        }
        ListIterator<PriorityNode<T>> iterator = nodes.listIterator();
        while (iterator.hasNext()) {
            // Stops at the first node with a strictly lower priority, and previous steps back so
            // add lands before it. With priorities 5,3,3, a new 3 finds no lower node and addLast
            // puts it at the end; a new 4 goes between 5 and the first 3.
            if (iterator.next().priority < priority) {
                iterator.previous();
                iterator.add(node);
                return true;
            }
        }
        nodes.addLast(node);
        return true;
    }

    @Override
    public T get(int location) {
        return nodes.get(location).value;
    }

    @Override
    @NonNull
    public Iterator<T> iterator() {
        return new NodeIterator();
    }

    @Override
    public int size() {
        return nodes.size();
    }

    @Override
    public T set(int location, T object) {
        PriorityNode<T> node = this.nodes.get(location);
        T old = node.value;
        node.value = object;
        return old;
    }


    @Override
    public boolean remove(Object object) {
        Iterator<PriorityNode<T>> iterator = nodes.iterator();
        while (iterator.hasNext()) {
            PriorityNode<T> node = iterator.next();
            // Matches by reference with ==, not equals, and removes only the first matching node.
            if (node.value == object) {
                iterator.remove();
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean add(T t) {
        return insertByPriority(t, defaultPriority);
    }
}
