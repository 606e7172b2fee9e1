/*
 * Activity that hosts RedeemCodeFragment in fl_container and reuses any existing instance found by
 * tag instead of adding another.
 */
package com.xiaomi.kidspace.personal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import com.xiaomi.children.databinding.ActivityRedeemCodeBinding
import com.xiaomi.kidspace.R
import miuix.appcompat.app.AppCompatActivity

class RedeemCodeActivity : AppCompatActivity() {

    private lateinit var mBinding: ActivityRedeemCodeBinding
    val viewCache = mutableMapOf<Int, View?>()
    private var fragmentTag = "RedeemCodeFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content frame is passed as parent for layout parameters only, with attachToRoot
        // false. The root is then set explicitly.
        mBinding = ActivityRedeemCodeBinding.inflate(LayoutInflater.from(this), findViewById(android.R.id.content), false)
        setContentView(mBinding.root)

        // 恢复或创建Fragment
        var fragment: Fragment? = supportFragmentManager.findFragmentByTag(fragmentTag)
        // After recreation, the fragment manager has already restored the tagged fragment, so
        // showing it avoids stacking a second copy.
        if (fragment != null) {
            // Fragment已存在，直接显示
            supportFragmentManager.beginTransaction()
                .show(fragment)
                .commit()
        } else {
            // 首次创建Fragment
            fragment = RedeemCodeFragment()
            // The tag given here is what findFragmentByTag looks up on the next onCreate.
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_container, fragment, fragmentTag)
                .commit()
        }
    }
}
