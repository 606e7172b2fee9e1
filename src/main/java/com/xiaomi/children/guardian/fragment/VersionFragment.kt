/*
 * Shows the app's version name read from the package manager and, when the update button is
 * tapped, opens a DialogFactory dialog with the shared callback.
 */
package com.xiaomi.children.guardian.fragment

import dialog.DialogFactory
import android.content.pm.PackageInfo
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.xiaomi.businesslib.app.AppFragment
import com.xiaomi.children.R

class VersionFragment : AppFragment() {

    override fun getContentLayoutId(): Int {
        // The layout comes from the kidspace R class, while the view ids below come from the
        // children R class.
        return com.xiaomi.kidspace.R.layout.fragment_version
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Flags of 0 request only basic package info, which is enough for versionName. The
        // context!! call throws if the fragment is detached.
        var packageInfo: PackageInfo = context!!.packageManager.getPackageInfo(
            context!!.packageName, 0
        )
        requireView().findViewById<TextView>(R.id.tv_version)!!.text =
            "Version " + packageInfo.versionName
        requireView().findViewById<TextView>(R.id.tv_update_btn)!!.setOnClickListener {
            val dialogFactory = DialogFactory(requireContext())
            dialogFactory.setCallback(SharedCallback.INSTANCE)
            dialogFactory.show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance() = VersionFragment()
    }
}
