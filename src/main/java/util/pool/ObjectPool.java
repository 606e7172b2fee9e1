/*
 * Keeps pooled objects in a ring of nodes. Filled nodes run from head up to tail, while tail and
 * the nodes after it up to head are free, so head equal to tail means empty. take advances head
 * under the head lock, and offer fills tail and advances it under the tail lock, so one taker and
 * one offerer can work at the same time. grow and shrink only adjust maxSize and surplus; later
 * offers add or unlink nodes to match. Tail is always a free node, so the constructor builds
 * maxSize + 1 nodes.
 */
package util.pool;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 对象池，内部用单向循环链表保存对象：【头指针】-》[node, next]->[node, next]-》【尾指针】
 *
 * take 使用 head 锁，offer、shrink、grow 使用 tail 锁，均为自旋锁
 */
public class ObjectPool<T> {

    /**
     * When true, grow is ignored; offer also checks it when the ring is full.
     */
    private final boolean bounded;

    /**
     * When false, shrink is ignored and offer never unlinks spare nodes; the spin locks are taken
     * either way.
     */
    private final boolean threadSafe;

    //池的当前最大尺寸
    private int maxSize;

    //head和tail是单链表中的node实例
    private volatile Node<T> head;
    private volatile Node<T> tail;

    //head和tail各自的锁状态，0为空闲，-1为占用
    private final AtomicInteger headLock;
    private final AtomicInteger tailLock;

    //正数为待摘除的多余节点数，负数为还可以新增的节点数
    private volatile int surplus;

    public ObjectPool(int maxSize, boolean bounded, boolean threadSafe) {
        this.maxSize = maxSize;
        this.bounded = bounded;
        this.threadSafe = threadSafe;

        headLock = new AtomicInteger(0);
        tailLock = new AtomicInteger(0);

        head = new Node<T>();
        tail = head;
        Node<T> node = head;
        // Example: maxSize 2 builds nodes A, B and C, with head and tail on A. Two offers fill A
        // and B and leave tail on C, and a third offer finds that C.next is head.
        for (int i = 0; i < maxSize; i++) {
            node.next = new Node<T>();
            node = node.next;
        }
        //构建上面的循环链表
        node.next = head;
    }

    /**
     * 将池缩小score个条目
     * 先获取tail锁，避免与offer并发
     *
     * maxSize减去score，surplus设为score
     */
    public void shrink(int score) {
        if (!threadSafe) {
            return;
        }

        if (score > 0) {
            while (true) {
                if (tailLock.get() == 0 && tailLock.compareAndSet(0, -1)) {
                    break;
                }

                //自旋
                Thread.yield();
            }

            maxSize -= score;
            // surplus is overwritten, not added to. Example: maxSize 10 with shrink(3) gives
            // maxSize 7 and surplus 3, and size() still reports 10 until offers unlink the spare
            // nodes.
            surplus = score;

            tailLock.set(0);
        }
    }

    /**
     * 该方法用于从池中检索并删除元素，如果池为空，则返回空
     */
    public T take() {
        T t = null;

        //上锁
        while (true) {
            if (headLock.get() == 0 && headLock.compareAndSet(0, -1)) {
                break;
            }

            //自旋
            Thread.yield();
        }

        Node<T> h = head;
        Node<T> t2 = tail;
        // Stops at the first non-null value or on reaching tail; tail is re-read on each pass
        // because an offer may advance it meanwhile.
        while ((t == null) && (h != t2)) {
            t = h.value; //取出索引节点item值
            h.value = null; //置空
            h = h.next; //迭代器迭代
            t2 = tail; //更新
        }
        // head moves to the node after the taken value only when one was found; an empty pool
        // returns null and leaves head unchanged.
        if (t != null) {
            head = h;
        }


        headLock.set(0);
        return t;
    }

    /**
     * 将池增长score个条目
     * 先获取tail锁，避免与offer并发
     *
     * maxSize加上score，surplus设为-score
     */
    public void grow(int score) {
        if (bounded) {
            return;
        }

        if (score > 0) {
            while (true) {
                if (tailLock.get() == 0 && tailLock.compareAndSet(0, -1)) {
                    break;
                }

                //自旋
                Thread.yield();
            }

            // A surplus of minus score lets the next score offers into a full ring add nodes, each
            // raising surplus by one back toward 0.
            surplus = -score;
            maxSize += score;

            tailLock.set(0);
        }
    }

    /**
     * 将对象放回到池中
     *
     * tail之后还有空闲节点时直接放入，surplus为正时顺带摘掉一个多余节点；
     * 没有空闲节点时，bounded为true或surplus为负则新增节点，否则返回false
     */
    public boolean offer(T t) {
        if (t == null) {
            return false;
        }

        //上锁
        while (true) {
            if (tailLock.get() == 0 && tailLock.compareAndSet(0, -1)) {
                break;
            }

            //自旋
            Thread.yield();
        }

        Node<T> h = head;
        Node<T> t2 = tail;
        int s = surplus;
        Node<T> n = t2.next;
        if (n != h) {
            //有空闲节点
            t2.value = t;
            n = n.next;

            // While surplus is positive, the free node right after tail is unlinked as long as
            // another free node remains, so capacity falls by one per offer until surplus reaches
            // 0.
            if (n != h && threadSafe) {
                if (s > 0) {
                    t2.next = n;
                    surplus--;
                }
            }

            //保留尾
            tail = t2.next;
        } else {
            //这里的节点儿不够用
            if (bounded || s < 0) {
                //新增节点，surplus加一
                n = new Node<T>();
                n.next = h;
                t2.next = n;
                t2.value = t;
                surplus++;

                //保留尾
                tail = t2.next;
            } else {
                //节点儿超过上限
                tailLock.set(0);
                return false;
            }
        }

        tailLock.set(0);

        return true;
    }

    /**
     * 直接获取大小
     */
    public int size() {
        int s = surplus;
        // Counts spare nodes not yet unlinked, so maxSize 7 with surplus 3 reports 10. A negative
        // surplus is ignored, so after grow the new maxSize is reported at once.
        return (s > 0) ? (maxSize + s) : maxSize;
    }

    /**
     * 池中的节点
     *
     * 哪个被取走了，value就是空置状态即可
     */
    private static class Node<T> {
        T value;
        Node<T> next;
    }
}
