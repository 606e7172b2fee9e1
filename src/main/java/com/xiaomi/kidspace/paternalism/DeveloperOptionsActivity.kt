/*
 * Shows DeveloperOptionsFragment inside the fl_container view of the developer layout; tapping the
 * page title closes the screen.
 */
package com.xiaomi.kidspace.paternalism

import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import com.xiaomi.children.databinding.ActivityDeveloperBinding
import com.xiaomi.kidspace.R
import miuix.appcompat.app.AppCompatActivity

class DeveloperOptionsActivity : AppCompatActivity() {
    private var binding: ActivityDeveloperBinding? = null

    /**
     * Swaps out whatever fragment is in fl_container.
     */
    private fun replaceFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.fl_container, fragment).commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with the content view as parent but not attached, so setContentView adds the
        // root itself.
        binding = ActivityDeveloperBinding.inflate(
            LayoutInflater.from(this),
            findViewById(android.R.id.content),
            false
        )
        setContentView(binding!!.root)
        binding!!.tvPageTitle.setOnClickListener {
            finish()
        }
        replaceFragment(DeveloperOptionsFragment())
    }
}
