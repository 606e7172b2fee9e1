/*
 * Builds RecyclerView holders from inflated item layouts in two ways. createViewHolder looks up
 * the layout for a view type in a caller-supplied SparseArray, inflates it, then maps the type
 * number to a fixed holder class. createHolder instead inflates a given layout and builds any
 * holder class reflectively through its public single-View constructor. When a layout, type or
 * constructor can't be used, both throw IllegalArgumentException rather than return null.
 */
package com.miui.xm_base.old.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class ViewHolderFactory {

    private static final String logTag = ViewHolderFactory.class.getSimpleName() + "_log";

    /**
     * Inflation runs before the type check, so a type with a registered layout but no branch still
     * inflates and then throws. For example, viewType 6 with a layout registered inflates and
     * falls through to unsupportedType.
     */
    public static BaseSubViewHolder createViewHolder(Context context, SparseArray<Integer> typeLayouts, ViewGroup parent, int viewType) {
        View itemView = inflateView(context, typeLayouts, parent, viewType);
        if (viewType == 1) {
            return new DetailNameViewHolder(itemView);
        } else if (viewType == 2) {
            return new AppUsageViewHolder(itemView);
        } else if (viewType == 3) {
            return new SpecifiedAppViewHolder(itemView);
        } else if (viewType == 4) {
            return new MoreInfoViewHolder(itemView);
        } else if (viewType == 5) {
            return new LimitSwitchViewHolder(itemView);
        } else if (viewType == 7) {
            return new CategoryExpandHolder(itemView);
        }
        return unsupportedType();
    }

    /**
     * getConstructor finds only public constructors taking exactly one View. Each reflective
     * failure is printed and then turned into an IllegalArgumentException naming the class, so
     * this method never returns null.
     */
    public static <T> T createHolder(Class<T> viewHolderClass,Context context, ViewGroup parent, @LayoutRes int layoutRes) {
        View itemView = LayoutInflater.from(context).inflate(layoutRes, parent, false);
        try {
            Constructor<T> constructor = viewHolderClass.getConstructor(View.class);
            return constructor.newInstance(itemView);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        throw new IllegalArgumentException("create " + viewHolderClass.getSimpleName() + " failed !");
    }

    private static View inflateView(Context context, SparseArray<Integer> typeLayouts, ViewGroup parent, int viewType) {
        // The default of 0 marks a type with no registered layout. The view is inflated with
        // attachToRoot false so that RecyclerView can attach it itself later.
        int layoutId = typeLayouts.get(viewType, 0);
        if (layoutId == 0) {
            throw new IllegalArgumentException("put type and layout first!!  type == " + viewType + " not found!!! ");
        }
        return LayoutInflater.from(context).inflate(layoutId, parent, false);
    }

    /**
     * Its holder return type lets createViewHolder write return unsupportedType(), but the method
     * always throws.
     */
    private static BaseSubViewHolder unsupportedType() {
        throw new IllegalArgumentException("put type and layout first!!");
    }
}
