/*
 * Applies common view tweaks from data binding: an error panel shown in place of a container's
 * children, rounded corners on a SeekBar's progress and track layers, a taller card for some
 * locales, and enabled, checked and press-animation states. Each method works only on the view it
 * is given, plus the app's locale in setCardHeight. The object keeps no state, so the adapters can
 * run in any order.
 */
package app.binding

import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.databinding.BindingAdapter

import com.miui.lib_common.CommonApplication
import com.miui.lib_common.UiUtils
import com.miui.xm_base.R

import miuix.androidbasewidget.widget.SeekBar
import miuix.animation.Folme
import miuix.slidingwidget.widget.SlidingButton

object CommonBindingAdapters {

    private val logTag = CommonBindingAdapters::class.java.simpleName

    /**
     * 是否显示错误视图
     */
    @JvmStatic
    @BindingAdapter(requireAll = false, value = ["binding_show_error"])
    fun setErrorVisible(viewGroup: ViewGroup, visible: Boolean) {
        // Showing the error hides every existing child, then inflates view_group_error straight
        // into viewGroup with attachToRoot true. The fl_error lookup stops a second copy being
        // added when true is bound again.
        if (visible) {
            if (viewGroup.findViewById<ViewGroup>(R.id.fl_error) == null) {
                for (i in 0 until viewGroup.childCount) {
                    val view = viewGroup.getChildAt(i)
                    view.setVisibility(View.GONE)
                }
                LayoutInflater.from(viewGroup.getContext()).inflate(
                    R.layout.view_group_error,
                    viewGroup,
                    true
                )
            }
        } else {
            // Hiding sets every child, the error view included, to VISIBLE, whatever visibility it
            // had before. It then removes the fl_error view if one is found.
            for (i in 0 until viewGroup.childCount) {
                val view = viewGroup.getChildAt(i)
                view.setVisibility(View.VISIBLE)
            }
            val errorView = viewGroup.findViewById<ViewGroup>(R.id.fl_error)
            if (errorView != null) {
                viewGroup.removeView(errorView)
            }
        }
    }

    /**
     * 设置seekBar的圆形半径
     */
    @JvmStatic
    @BindingAdapter(requireAll = false, value = ["binding_seekbar_radius"])
    fun setSeekBarRadius(v: View, radius: Float) {
        // Only a SeekBar whose progressDrawable is a LayerDrawable changes; any other view or
        // drawable shape is left as it is. radius is in dp and is converted to pixels for each
        // layer.
        if (v is SeekBar) {
            val drawable = v.progressDrawable
            if (drawable is LayerDrawable) {

                // The two layers are unwrapped differently. The progress layer is expected as a
                // ClipDrawable around a GradientDrawable, while the background layer must be the
                // GradientDrawable itself.
                val clipDrawable = drawable.findDrawableByLayerId(android.R.id.progress)
                if (clipDrawable != null && clipDrawable is ClipDrawable) {
                    val gradientDrawable = clipDrawable.drawable
                    if (gradientDrawable is GradientDrawable) {
                        gradientDrawable.cornerRadius = UiUtils.dpToPx(radius).toFloat();
                    }
                }

                val backgroundDrawable = drawable.findDrawableByLayerId(android.R.id.background)
                if (backgroundDrawable != null && backgroundDrawable is GradientDrawable) {
                    backgroundDrawable.cornerRadius = UiUtils.dpToPx(radius).toFloat();
                }

            }
        }
    }

    /**
     * 设置卡片默认高度
     */
    @JvmStatic
    @BindingAdapter(requireAll = false, value = ["binding_card_height"])
    fun setCardHeight(v: FrameLayout, textViewId: Int) {
        // Only the first locale's language is checked. For en or ug the card becomes 130 dp high
        // and its title 30 dp; other languages keep the heights from the layout.
        val languages = CommonApplication.requireInstance().resources.configuration.locales
            .get(0).language
        if (languages == "en" || languages == "ug") {
            v.layoutParams.height = UiUtils.dpToPx(130f)
            //设置标题的高度
            val textView = v.findViewById<TextView>(textViewId)
            // textViewId is an id bound from the layout. If no such view is inside the card, only
            // the card height changes.
            if (textView != null) {
                textView.layoutParams?.apply {
                    height = UiUtils.dpToPx(30f)
                }
            }
        }
    }

    /**
     * 设置SeekBar状态
     */
    @JvmStatic
    @BindingAdapter(requireAll = false, value = ["binding_seekbar"])
    fun setViewEnabled(v: View, enabled: Boolean) {
        // Takes any View, not only a SeekBar.
        v.isEnabled = enabled
    }

    /**
     * Passes the bound value straight to the SlidingButton, so the switch follows the model each
     * time it changes.
     */
    @JvmStatic
    @BindingAdapter(requireAll = false, value = ["binding_sliding_button"])
    fun setSlidingButtonChecked(slidingButton: SlidingButton, checked: Boolean) {
        slidingButton.setChecked(checked)
    }

    /**
     * 添加点击按压动画
     */
    @JvmStatic
    @BindingAdapter(requireAll = false, value = ["binding_folme_press"])
    fun setFolmePress(v: View, button: Boolean) {
        // Ties v's own touches to a Folme touch animation on the same view.
        Folme.useAt(v)
            .touch()
            .handleTouchOf(v);
    }

}
