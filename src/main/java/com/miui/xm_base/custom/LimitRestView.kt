/*
 * A ConstraintLayout whose content is the item_limit_rest layout, inflated into itself.
 */
package com.miui.xm_base.custom

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.miui.xm_base.R

class LimitRestView: ConstraintLayout {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : this(context, attrs, defStyle, 0)

    /**
     * Both shorter constructors chain here with zero style arguments, so inflation happens once
     * whichever constructor is used.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int, defStyleRes: Int) : super(context, attrs, defStyle, defStyleRes) {
        inflate(context, R.layout.item_limit_rest, this)
    }
}
