/*
 * Presents a held Fragment as a function that always returns it.
 */
package com.torsaren.application.util

import androidx.fragment.app.Fragment

@PublishedApi
internal class CustomArgFragmentProvider(
    private val fragment: Fragment
) : () -> Fragment {

    override fun invoke(): Fragment = fragment
}
