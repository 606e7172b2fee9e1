/*
 * Draws the image view's drawable with rounded corners. onDraw renders the drawable to a bitmap,
 * scales it to the view through a BitmapShader, and paints a rounded rect. The top and bottom
 * radii come from ImageViewCorner attributes, read once in init. The drawn radius is the larger of
 * the two. When only one is positive, the rect extends past the other edge so those corners are
 * clipped square. New bitmaps are allocated on every draw.
 */
package com.miui.xm_base.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.miui.xm_base.R

class RoundImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs, 0) {
    val paint = Paint()
    var bottomCorner: Int = 0
    var topCorner: Int = 0

    init {
        if (attrs != null) {
            // Without attributes both corners stay 0, so the radius is 0 and the image is drawn
            // with square corners.
            val array = context.obtainStyledAttributes(attrs, R.styleable.ImageViewCorner)
            topCorner = array.getDimensionPixelOffset(
                R.styleable.ImageViewCorner_top,
                0
            )
            bottomCorner = array.getDimensionPixelOffset(
                R.styleable.ImageViewCorner_bottom,
                0
            )
            array.recycle()
        }
    }

    /**
     * Drawable转Bitmap
     *
     * @param drawable 资源图片
     * @return Bitmap
     */
    private fun drawableToBitmap(drawable: Drawable): Bitmap {
        // Sized by the drawable's intrinsic size; an opaque drawable uses RGB_565, anything else
        // ARGB_8888.
        val srcBitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth, drawable.intrinsicHeight,
            if (drawable.opacity == PixelFormat.OPAQUE) Bitmap.Config.RGB_565
            else Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(srcBitmap)
        drawable.draw(canvas)
        return srcBitmap
    }

    /**
     * 获取圆角位图的方法
     *
     * @param source 需要转化成圆角的位图
     * @param width 目标宽度
     * @param height 目标高度
     * @return 圆角位图
     */
    private fun createRoundBitmap(source: Bitmap, width: Int, height: Int): Bitmap {
        // 原图宽高
        val sWidth = source.width
        val sHeight = source.height
        // 目标宽高
        val tWidth = width.toFloat()
        val tHeight = height.toFloat()
        // 圆角半径
        val radius = (topCorner.coerceAtLeast(bottomCorner)).toFloat()
        val matrix = Matrix()
        // 缩放
        val scaleWidth: Float = tWidth / sWidth
        val scaleHeight: Float = tHeight / sHeight
        matrix.setScale(scaleWidth, scaleHeight)
        // 创建空白位图
        val desBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // 用于生成位图的画布
        val canvas = Canvas(desBitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        val shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        shader.setLocalMatrix(matrix)
        paint.shader = shader
        val rect = RectF(0f, 0f, tWidth, tHeight)

        // topCorner和bottomCorner相等或都大于0时，按照全圆角处理；否则只保留一侧圆角
        val rrect =
            if (topCorner == bottomCorner || (topCorner > 0 && bottomCorner > 0)) rect
            else RectF(
                0f,
                if (topCorner > 0) 0f else -radius,
                tWidth,
                if (topCorner > 0) tHeight + radius else tHeight
            )
        // Example: top 16, bottom 0 gives rrect from 0 to height+16, so the bottom rounded corners
        // fall outside rect and the clip removes them. With top 0, bottom 16, rrect starts at -16
        // and the top corners go instead.
        canvas.clipRect(rect)
        canvas.drawRoundRect(rrect, radius, radius, paint)
        return desBitmap
    }

    override fun onDraw(canvas: Canvas) {
        val drawable = drawable
        // With no drawable, default ImageView drawing is used.
        if (canvas == null || drawable == null) {
            super.onDraw(canvas)
            return
        }
        val bitmap = createRoundBitmap(drawableToBitmap(drawable), width, height)
        val rect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        // The shared paint is reset so no earlier state affects copying the rounded bitmap at full
        // view size.
        paint.reset()
        canvas.drawBitmap(bitmap, null, rect, paint)
    }
}
