package com.torsaren.application.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.ui.binding.FragmentToolbarBinding
import com.torsaren.application.R
import com.torsaren.application.navigation.BaseToolbarFragment

/**
 * The license screen opened from the profile's version line: the third-party libraries the app
 * bundles, one a line with the name of its license. The toolbar's back button returns to the profile.
 */
class LicenseFragment : BaseToolbarFragment() {
    override val layoutResId = R.id.license_fragment

    override fun createContentView(
        inflater: LayoutInflater,
        parent: FragmentToolbarBinding,
        savedInstanceState: Bundle?
    ): View {
        parent.title.setText(R.string.profile_licenses)
        val view = inflater.inflate(R.layout.fragment_license, null, false)
        view.findViewById<TextView>(R.id.license_list).text =
            resources.getStringArray(R.array.profile_licenses_list).joinToString("\n")
        return view
    }
}
