/*
 * Adapter for mixed item types that turns each item into a viewType and back into a holder from
 * three sources: creators added by explicit type, binders registered per data class with types
 * drawn from a static counter, and binder groups that pick a binder by item type.
 * getDefItemViewType produces the type, onCreateDefViewHolder looks it up in creators, then
 * binders, then falls back to a holder class found by reflection on the adapter's generic
 * arguments, and convert sends binding to the holder's binder or to bindData2. Data setters drop
 * null and checkData-failing items, recycled holders have their Glide loads cleared, and attach
 * events call onViewAttached.
 */
package com.xiaomi.businesslib.view.refresh.adapter.multi;

import android.graphics.Rect;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.google.gson.internal.$Gson$Types;
import com.xiaomi.businesslib.R;
import com.xiaomi.businesslib.app.AppConfig;
import com.xiaomi.businesslib.view.card.CardView;
import com.xiaomi.businesslib.view.imageView.NetRadioImageView;
import com.xiaomi.businesslib.view.imageView.TextImageView;
import com.xiaomi.businesslib.view.viewholder.CardViewHolder;
import com.xiaomi.businesslib.view.viewholder.CheckableTextImageHolder;
import com.xiaomi.businesslib.view.viewholder.RichTextViewHolder;
import com.xiaomi.businesslib.view.viewholder.TextImageViewHolder;
import com.xiaomi.library.utils.Logger;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import loadmore.HorizontalLoadMoreView;
import loadmore.SimpleLoadMoreView;

public class MultiItemQuickAdapter<T extends MultiItem, K extends BindDataViewHolder<T>> extends BaseQuickAdapter<T, K> {

    /**
     * Adapter positions from the last attach and detach callbacks; MIN_VALUE means no event yet
     * and differs from RecyclerView.NO_POSITION (-1), so the skip check in onViewAttachedToWindow
     * cannot match before a real detach.
     */
    private int attachedPosition = Integer.MIN_VALUE;
    private int detachedPosition = Integer.MIN_VALUE;

    /**
     * 自增的viewType计数器
     */
    private static AtomicInteger viewTypeCounter = new AtomicInteger(0);
    /**
     *  存储自己需要的viewType对象
     */
    private Map<Class, Integer> classViewTypes = new HashMap<>();
    /**
     * holder的binder,根据holder类型，viewType设置，动态增删
     */
    private SparseArray<ViewHolderBinder> binders = new SparseArray<>(1);
    /**
     * binder分组
     */
    private List<BinderGroup> binderGroups;
    /**
     * Optional callback run in onViewAttachedToWindow after the holder's own onViewAttached.
     */
    private AttachListener<T, K> attachListener;
    /**
     * Created lazily by the first addCreator call, which is why hasCreator and getCreator treat
     * null as empty.
     */
    private SparseArray<CreatorConfig<T, K>> creators;
    private LoadMoreView loadMoreView;

    private int[] findVisiblePositions(LinearLayoutManager layoutManager) {
        return new int[]{layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition()};
    }

    /**
     * Each span reports its own first and last visible item, so both arrays are merged into one
     * range.
     */
    private int[] findStaggeredVisiblePositions(StaggeredGridLayoutManager layoutManager) {
        int[] startPos = new int[layoutManager.getSpanCount()];
        int[] endPos = new int[layoutManager.getSpanCount()];
        layoutManager.findFirstVisibleItemPositions(startPos);
        layoutManager.findLastVisibleItemPositions(endPos);
        return mergeVisiblePositions(startPos, endPos);
    }

    /**
     * Takes the smallest non-negative start and the largest end; e.g. start {-1, 4, 2}, end {5, 7,
     * 6}: s goes -1 to 4 to 2 and e goes 5 to 7, giving {2, 7}.
     */
    private int[] mergeVisiblePositions(int[] start, int[] end) {
        int s = start[0];
        int e = end[0];
        for (int i = 1; i < start.length; i++) {
            if (start[i] >= 0 && (s < 0 || s > start[i])) {
                s = start[i];
            }
        }
        for (int i = 1; i < end.length; i++) {
            if (e < end[i]) {
                e = end[i];
            }
        }
        return new int[]{s, e};
    }


    /**
     * Starts from an empty ArrayList so that clearData, removeRange and the add methods can change
     * mData in place.
     */
    public MultiItemQuickAdapter() {
        this(new ArrayList<>());
    }

    public MultiItemQuickAdapter(List<T> data) {
        super(data);
        // Runs inside the constructor and calls the overridable isCustomLoadMore, so an override
        // executes before subclass fields are initialized and must not read them.
        initLoadMoreView();
    }

    /**
     * Read once, during construction; true selects HorizontalLoadMoreView.
     */
    protected boolean isCustomLoadMore() {
        return false;
    }

    private void initLoadMoreView() {
        if (isCustomLoadMore()) {
            loadMoreView = new HorizontalLoadMoreView();
        } else {
            loadMoreView = new SimpleLoadMoreView();
        }
        setLoadMoreView(loadMoreView);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull K holder) {
        super.onViewDetachedFromWindow(holder);
        // Stored for the re-attach check in onViewAttachedToWindow; it is NO_POSITION when the
        // holder has no current adapter position.
        detachedPosition = holder.getAdapterPosition();
    }


    /**
     * Before a holder returns to the pool, cancels Glide requests on its image views so an old
     * load cannot land in a reused view. Only the first matching holder type is handled; for
     * CardViewHolder only the card's visible children that are TextImageView are cleared.
     */
    @Override
    public void onViewRecycled(@NonNull K holder) {
        Log.d("MultiItemQuickAdapter", "onViewRecycled");
        if (holder instanceof CardViewHolder) {
            CardView cardView = holder.itemView.findViewById(R.id.card_view);
            for (int j = 0; j < cardView.getVisibleChildCount(); j++) {
                View childView = cardView.getChildAt(j);
                if (childView instanceof TextImageView) {
                    Glide.with(AppConfig.getApplication()).clear(childView);
                }
            }
        } else if (holder instanceof TextImageViewHolder) {
            TextImageView imageView = holder.itemView.findViewById(R.id.image);
            Glide.with(AppConfig.getApplication()).clear(imageView);
        } else if (holder instanceof CheckableTextImageHolder) {
            TextImageView imageView = holder.itemView.findViewById(R.id.image);
            ImageView ivCheck = holder.itemView.findViewById(R.id.ivCheck);
            Glide.with(AppConfig.getApplication()).clear(imageView);
            Glide.with(AppConfig.getApplication()).clear(ivCheck);
        } else if (holder instanceof RichTextViewHolder) {
            NetRadioImageView netImageView = holder.itemView.findViewById(R.id.net_image_logo);
            ImageView ivVipLogoView = holder.itemView.findViewById(R.id.iv_vip_logo);
            Glide.with(AppConfig.getApplication()).clear(netImageView);
            Glide.with(AppConfig.getApplication()).clear(ivVipLogoView);
        }
        super.onViewRecycled(holder);
    }

    /**
     * 注册，和{@link BinderGroup} 用1个就好
     *
     * @param dataBinder <D, VH>
     */
    public <D extends MultiItem, VH extends AbsViewHolder> void registerBinder(ViewHolderBinder<D, VH> dataBinder) {
        // A null binder is ignored.
        if (dataBinder == null) {
            return;
        }
        // Only a binder whose direct superclass names a concrete data class is registered; one
        // extending the raw ViewHolderBinder yields null and is silently skipped.
        Class<?> dataClass = resolveDataClass(dataBinder.getClass());
        if (dataClass == null) {
            return;
        }
        // One viewType per data class, so registering a second binder for the same class throws
        // from allocateViewType.
        int viewType = allocateViewType(dataClass);//每个type是按类型确认的
        binders.put(viewType, dataBinder);
    }


    /**
     * Reads the first type argument of the direct generic superclass, e.g. class FooBinder extends
     * ViewHolderBinder<Foo, FooHolder> gives Foo; a non-parameterized superclass gives null, and
     * the argument must be a class for the final cast to succeed.
     */
    @SuppressWarnings("unchecked")
    private static Class resolveDataClass(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        if (superclass instanceof Class) {
            return null;
        }
        return (Class<?>) $Gson$Types.canonicalize(((ParameterizedType) superclass).getActualTypeArguments()[0]);
    }

    /**
     * 清空数据
     */
    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }


    /**
     * 删除指定位置的
     *
     * @param startPosition 开始的位置，从0开始
     * @param endPosition   结束的位置单位数
     */
    public void removeRange(int startPosition, int endPosition) {
        // Both ends are inclusive and endPosition must be below the data size; e.g. with 10 items,
        // removeRange(2, 4) removes 3 items and notifies 3 rows starting at 2 plus the header
        // count.
        if (getDataSize() > endPosition && startPosition >= 0) {
            for (int i = 0; i < endPosition - startPosition + 1; i++) {
                // Always removes at startPosition because each removal shifts the later items down
                // one place.
                mData.remove(startPosition);
            }
            // Adapter rows include header rows, so the data index is offset by the header count.
            notifyItemRangeRemoved(startPosition + getHeaderLayoutCount(), endPosition - startPosition + 1);
        }

    }

    /**
     * 获取指定位置的数据，越界返回null
     */
    public T getDataAt(int position) {
        if (getDataSize() > position && position >= 0) {
            return mData.get(position);
        }
        return null;
    }

    /** The item at position, or null when position is outside the data. */
    public T getItemOrNull(int position) {
        return getDataAt(position);
    }

    /**
     * 数据条数，数据为空时返回0
     */
    public int getDataSize() {
        // Guards against a null data list, reported as size 0.
        if (mData == null) {
            return 0;
        }
        return mData.size();
    }

    @Override
    public void setData(int index, @NonNull T data) {
        // Single-item setters and adders ignore the call when the item is null or fails checkData,
        // so such items never reach mData.
        if (isValidItem(data)) {
            super.setData(index, data);
        }
    }


    @Override
    public void add(int position, @NonNull T data) {
        if (isValidItem(data)) {
            super.add(position, data);
        }
    }

    @Override
    public void replaceData(@NonNull Collection<? extends T> data) {
        // filterData strips invalid items from the caller's collection in place and returns false
        // when none remain, so an empty or all-invalid collection, or null for setNewData, leaves
        // the current data untouched.
        if (filterData(data)) {
            super.replaceData(data);
        }
    }

    @Override
    public void setNewData(@Nullable List<T> data) {
        if (filterData(data)) {
            super.setNewData(data);
        }
    }

    @Override
    public void addData(int position, @NonNull T data) {
        if (isValidItem(data)) {
            super.addData(position, data);
        }
    }

    @Override
    public void addData(@NonNull T data) {
        if (isValidItem(data)) {
            super.addData(data);
        }
    }

    @Override
    public void addData(int position, @NonNull Collection<? extends T> newData) {
        if (filterData(newData)) {
            super.addData(position, newData);
        }
    }

    @Override
    public void addData(@NonNull Collection<? extends T> newData) {
        if (filterData(newData)) {
            super.addData(newData);
        }
    }

    /**
     * 判断是否是系统预留的viewType
     *
     * @param viewType 待检查的type
     * @return true是系统预留的，false不是
     */
    private boolean isReservedViewType(int viewType) {
        // Keeps allocated types off BaseQuickAdapter's header, footer, empty and loading types.
        return viewType == BaseQuickAdapter.HEADER_VIEW
                || viewType == BaseQuickAdapter.FOOTER_VIEW
                || viewType == BaseQuickAdapter.EMPTY_VIEW
                || viewType == BaseQuickAdapter.LOADING_VIEW;
    }


    /**
     * 检查这个viewType是否被占用了
     *
     * @param viewType viewType
     * @return 是否被占用了
     */
    private boolean isViewTypeTaken(int viewType) {
        // A type counts as taken when a data class, a reserved view or a creator already uses it
        // in this adapter.
        return classViewTypes.containsValue(viewType) || isReservedViewType(viewType) || hasCreator(viewType);
    }


    /**
     * 判断创建器是否存在对应的viewType
     *
     * @param viewType 待检查的type
     * @return true是存在，false不存在
     */
    private boolean hasCreator(int viewType) {
        if (creators == null) {
            return false;
        }
        for (int i = 0; i < creators.size(); i++) {
            if (creators.keyAt(i) == viewType) {
                return true;
            }
        }
        return false;
    }


    /**
     * 为数据类分配一个不会跟之前注册的viewType重复的viewType
     * 同一个数据类重复添加时抛出异常
     */
    private int allocateViewType(Class dataClazz) {
        // Returns -1 for a null class; registerBinder never passes null because it returns before
        // this on a null class.
        if (dataClazz == null) {
            return -1;
        }
        // Duplicate data classes are refused with an exception rather than overwriting the earlier
        // binder.
        if (classViewTypes.containsKey(dataClazz)) {
            throw new IllegalArgumentException("已经添加过" + dataClazz + "了，若添加重复的data，清使用 register(class)方法");
        }
        int viewType = nextViewType();
        classViewTypes.put(dataClazz, viewType);
        return viewType;
    }

    /**
     * Draws counter values in order and recurses past any taken one; e.g. with the counter at 0
     * and a creator on type 0, 0 is skipped and 1 returned, leaving the counter at 2. The counter
     * is static, so values keep rising across every adapter instance.
     */
    private int nextViewType() {
        int andIncrement = viewTypeCounter.getAndIncrement();
        if (isViewTypeTaken(andIncrement)) {
            return nextViewType();
        }
        return andIncrement;
    }


    private CreatorConfig<T, K> getCreator(int viewType) {
        if (creators == null) {
            return null;
        }
        return creators.get(viewType);
    }

    /**
     * Items are valid only when non-null and their own checkData returns true.
     */
    protected boolean isValidItem(@Nullable T t) {
        return t != null && t.checkData();
    }

    /**
     * 过滤有效数据
     *
     * @param data 数据集
     */
    protected boolean filterData(@Nullable Collection<? extends T> data) {
        // The collection must support Iterator.remove whenever it holds a null or invalid item,
        // since such items are removed from it directly.
        if (data != null) {
            Iterator<? extends T> items = data.iterator();
            while (items.hasNext()) {
                T item = items.next();
                if (item == null) {
                    items.remove();
                    continue;
                }
                if (!item.checkData()) {
                    // 过滤非法数据
                    items.remove();
                }
            }
            // An empty collection, before or after filtering, reports false so callers skip the
            // update.
            return data.size() != 0;
        }
        return false;
    }

    /**
     * A class registered through registerBinder takes priority, then a binder group; if neither
     * matches, the item's own getItemType is returned, and a null entry returns -4095.
     */
    @Override
    protected int getDefItemViewType(int position) {
        MultiItem item = mData.get(position);
        if (item != null) {
            Class aClass = item.getClass();
            int viewTypeForData = getViewTypeForData(aClass, item);//先从类中找
            if (viewTypeForData != -1) {
                return viewTypeForData;
            } else {
                return item.getItemType();
            }
        }
        return -4095;
    }

    /**
     * Matching uses the item's exact runtime class, so a subclass of a registered data class does
     * not match and falls through to getItemType.
     */
    private int getViewTypeForData(Class mClass, MultiItem mMultiItem) {
        if (mClass == null) {
            return -1;
        }
        if (classViewTypes.containsKey(mClass)) {
            return classViewTypes.get(mClass);
        }
        if (binderGroups == null) {
            return -1;
        }

        for (int i = 0; i < binderGroups.size(); i++) {
            BinderGroup group = binderGroups.get(i);
            // Only the first group whose data class equals the item's class is consulted.
            if (group.getDataClass().equals(mClass)) {//看视图对应数据，包含哪些分类
                ViewHolderBinder binder = group.findBinder(mMultiItem.getItemType());
                if (binder == null) {
                    // No binder for this item type returns -1, which makes getDefItemViewType use
                    // getItemType.
                    return -1;
                }
                //防止multi view中的重复类
                for (int j = 0; j < binders.size(); j++) {
                    // Reuses the existing key when an equal binder is already stored, so one
                    // binder keeps one viewType and its holders can be shared across items.
                    if (binders.valueAt(j).equals(binder)) {
                        return binders.keyAt(j);
                    }
                }
                // A new binder gets a fresh type and is stored so onCreateDefViewHolder can find
                // it for that type.
                int viewType = nextViewType();
                binders.put(viewType, binder);
                return viewType;
            }
        }
        return -1;
    }

    @Override
    protected void convert(K holder, T item) {
        // Holders created by a binder are bound by that binder; all others go through bindData2,
        // which by default calls bindData.
        if (holder instanceof AbsViewHolder && ((AbsViewHolder) holder).getViewHolderDataBinder() != null) {
            ((AbsViewHolder) holder).getViewHolderDataBinder().onBindViewHolder((AbsViewHolder) holder, item);
        } else {
            holder.bindData2(item);
        }

    }

    /**
     * 利用反射，获取默认的{@link BaseViewHolder} 对象
     */
    @Override
    protected K createBaseViewHolder(View view) {
        // Walks from the runtime class up the superclass chain and takes the first generic
        // superclass whose arguments include a BaseViewHolder subtype; e.g. FooAdapter extends
        // MultiItemQuickAdapter<Foo, FooHolder> gives FooHolder.
        Class temp = getClass();
        Class<?> z = null;
        while (z == null && null != temp) {
            z = getInstancedGenericKClass(temp);//找到目标
            temp = temp.getSuperclass();
        }
        K k;
        // With no holder class found, or when reflection fails and returns null below, a plain
        // BindDataViewHolder is used.
        if (z == null) {
            k = (K) new BindDataViewHolder(view);
        } else {
            k = createViewHolderByClass(z, view);
        }
        if (k == null) {
            k = (K) new BindDataViewHolder(view);
        }
        return k;
    }

    private K createViewHolderByClass(Class<?> z, View view) {
        try {
            // A non-static inner holder needs the enclosing instance as its first constructor
            // argument; the lookup uses this adapter's runtime class as that type, so an inner
            // holder of any other enclosing class is not found and null is returned.
            if (z.isMemberClass() && !Modifier.isStatic(z.getModifiers())) {
                Constructor constructor = z.getDeclaredConstructor(getClass(), View.class);
                constructor.setAccessible(true);
                return (K) constructor.newInstance(this, view);
            } else {
                Constructor constructor = z.getDeclaredConstructor(View.class);
                constructor.setAccessible(true);
                return (K) constructor.newInstance(view);
            }
        } catch (NoSuchMethodException e) {
            // Each reflection failure is printed and the method returns null, leading the caller
            // to its fallback holder.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Accepts either a plain holder class or the raw type of a parameterized one, e.g.
     * MyHolder<Foo> gives MyHolder.
     */
    private Class<?> getInstancedGenericKClass(Class z) {
        Type type = z.getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type[] types = ((ParameterizedType) type).getActualTypeArguments();
            for (Type temp : types) {
                if (temp instanceof Class) {
                    if (BaseViewHolder.class.isAssignableFrom((Class<?>) temp)) {
                        return (Class<?>) temp;
                    }
                } else if (temp instanceof ParameterizedType) {
                    Type rawType = ((ParameterizedType) temp).getRawType();
                    if (rawType instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) rawType)) {
                        return (Class<?>) rawType;
                    }
                }
            }
        }
        return null;
    }


    /**
     * when onAttach event trigger manual
     *
     * @param parent visible container
     */
    public void dispatchVisibleHolders(RecyclerView parent) {
        // Nothing is dispatched unless the list is visible, shown and at least partly on screen.
        if (parent == null
                || parent.getVisibility() != View.VISIBLE
                || !parent.isShown()
                || !parent.getGlobalVisibleRect(new Rect())) {
            return;
        }
        try {
            // Grid layout managers extend LinearLayoutManager and take the first branch; for any
            // other layout manager the array stays {0, 0}, so only position 0 is dispatched.
            int[] position = new int[2];
            RecyclerView.LayoutManager lm = parent.getLayoutManager();
            if (lm instanceof LinearLayoutManager) {
                position = findVisiblePositions((LinearLayoutManager) lm);
            } else if (lm instanceof StaggeredGridLayoutManager) {
                position = findStaggeredVisiblePositions((StaggeredGridLayoutManager) lm);
            }
            if (position.length < 2) {
                return;
            }
            Logger.debug(MultiItemQuickAdapter.class.getSimpleName(), "当前可见条目的起始位置：" + position[0] + "--->" + position[1]);
            // The range is inclusive; a position with no laid-out view or a holder that is not a
            // BindDataViewHolder throws, which the catch below prints, ending the loop early.
            for (int i = position[0]; i <= position[1]; i++) {
                BindDataViewHolder holder = (BindDataViewHolder) parent.getChildViewHolder(lm.findViewByPosition(i));
                holder.onViewAttached();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onViewAttachedToWindow(@NonNull K holder) {
        super.onViewAttachedToWindow(holder);
        // When the last detach reported NO_POSITION and this holder sits at the last attached
        // position, the hooks are skipped so that re-attach does not fire them a second time.
        if (detachedPosition == RecyclerView.NO_POSITION && attachedPosition == holder.getAdapterPosition()) {//已经执行了
            return;
        }
        // The holder's hook runs before the listener, and the position is stored only after both.
        holder.onViewAttached();
        if (attachListener != null) {
            attachListener.onAttached(holder);
        }
        attachedPosition = holder.getAdapterPosition();
    }

    @FunctionalInterface
    public interface AttachListener<T extends MultiItem, K extends BindDataViewHolder<T>> {
        void onAttached(K holder);
    }

    /**
     * add Creator
     *
     * @param type            viewType
     * @param viewHolderCreator viewHolder creator
     */
    @Deprecated
    public void addCreator(int type, ViewHolderCreator<T, K> viewHolderCreator, @LayoutRes int itemLayoutId) {
        // Refuses a type already used by a data class, a reserved view or another creator;
        // nextViewType later skips types added here.
        if (isViewTypeTaken(type)) {
            throw new IllegalArgumentException("viewType had add");
        }
        if (creators == null) {
            creators = new SparseArray<>();
        }
        creators.put(type, new CreatorConfig<>(viewHolderCreator, itemLayoutId));
    }

    public interface ViewHolderCreator<T extends MultiItem, K extends BindDataViewHolder<T>> {
        K createViewHolder(View itemView);
    }

    /**
     * Pairs a creator with the layout it should receive for one viewType.
     */
    private static class CreatorConfig<T extends MultiItem, K extends BindDataViewHolder<T>> {
        public ViewHolderCreator<T, K> creator;
        @LayoutRes
        public int layoutResId;

        public CreatorConfig(ViewHolderCreator<T, K> viewHolderCreator, int layoutResId) {
            this.creator = viewHolderCreator;
            this.layoutResId = layoutResId;
        }

    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Creators are looked up first, so a creator's type wins over a binder stored under the
        // same type.
        CreatorConfig<T, K> creator = getCreator(viewType);
        if (creator != null) {
            K holder = creator.creator.createViewHolder(getItemView(creator.layoutResId, parent));
            // onViewCreated is called once, here, right after each holder is created on either
            // custom path.
            holder.onViewCreated();
            return holder;
        }
        ViewHolderBinder viewHolderDataBinder = binders.get(viewType);
        if (viewHolderDataBinder != null) {
            // The binder receives a view built from its own layout and must return an
            // AbsViewHolder, which is cast to K.
            AbsViewHolder viewHolder = viewHolderDataBinder.oCreateViewHolder(getItemView(viewHolderDataBinder.getItemLayoutRes(), parent));
            viewHolder.onViewCreated();
            return (K) viewHolder;

        }
        // Types with no creator or binder use BaseQuickAdapter's default creation.
        return super.onCreateDefViewHolder(parent, viewType);
    }

}
