/*
 * Activity that shows the personal information layout and finishes when its back button is tapped.
 */
package com.xiaomi.kidspace.personal

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.xiaomi.children.databinding.ActivityPersonalInformationBinding

class PersonalInformationActivity : AppCompatActivity() {

    private lateinit var binding: ActivityPersonalInformationBinding
    val viewCache = mutableMapOf<Int, View?>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding's root becomes the whole content view. Only the back button is wired here.
        binding = ActivityPersonalInformationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnBack.setOnClickListener { this.onCloseClicked(it) }
    }

    private fun onCloseClicked(view: View) {
        finish()
    }
}
