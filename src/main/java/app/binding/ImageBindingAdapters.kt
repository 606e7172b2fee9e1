/*
 * Handles image binding: an avatar's border colour and source, a website favicon built from a URL,
 * and a plain image load. Every load goes through ImageLoader with a fallback resource. The object
 * keeps no state.
 */
package app.binding

import android.widget.ImageView

import androidx.databinding.BindingAdapter

import com.miui.lib_common.ImageLoader
import com.miui.lib_common.KaLogger
import com.miui.lib_common.UiUtils
import com.miui.xm_base.R
import com.miui.xm_base.custom.RoundImageView

import java.net.URI

object ImageBindingAdapters {

    private val logTag = ImageBindingAdapters::class.java.simpleName

    @JvmStatic
    @BindingAdapter(requireAll = false, value = ["binding_selected"])
    fun setHeadSelected(imageView: RoundImageView, isSelected: Boolean) {
        KaLogger.verbose(logTag, "setHeadSelected: $isSelected")
        // Selected and unselected heads differ only in border colour.
        imageView.setBorderColor(
            UiUtils.getColor(if (isSelected) R.color.selected else R.color.head_unselected)
        )
    }

    @JvmStatic
    @BindingAdapter(requireAll = false, value = ["binding_src", "binding_src_type"])
    fun setHeadSrc(imageView: RoundImageView, src: String?, srcType: Int?) {
        // srcType -100 shows the add-member drawable whatever src holds. Any other type, null
        // included, loads src with the head placeholder as fallback.
        when (srcType) {
            -100 -> {
                ImageLoader.loadImageResource(
                    imageView.context,
                    R.drawable.ic_add_member,
                    imageView
                )
            }

            else -> {
                ImageLoader.loadResourceImage(
                    imageView.context,
                    src,
                    R.drawable.ic_head_palaceholder,
                    imageView
                )
            }
        }
    }

    //设置网站的图标
    @JvmStatic
    @BindingAdapter(requireAll = false, value = ["binding_websit_icon"])
    fun setWebsiteIcon(view: ImageView, src: String?) {
        var iconUrl: String? = ""
        if (src != null) {
            try {
                // 如果src不为空，则尝试从域名中提取网站的图标
                val url = src.replace("\\s+".toRegex(), "")
                iconUrl = URI(if (url.contains("://")) url else "https://$url").run { "${scheme}://${host}/favicon.ico" }
            } catch (e: Exception) {
            }
        } else {
            iconUrl = null
        }
        // A src that URI cannot parse leaves iconUrl at its initial value, while a null src passes
        // null. Both reach loadRoundedImage with the launcher icon as fallback.
        ImageLoader.loadRoundedImage(view.context, iconUrl, R.mipmap.ic_launcher, view)
    }

    //加载图片
    @JvmStatic
    @BindingAdapter(requireAll = false, value = ["binding_img_src"])
    fun setImageSrc(iv: ImageView, src: String?) {
        ImageLoader.loadResourceImage(iv.context, src, R.mipmap.ic_launcher, iv)
    }

}
