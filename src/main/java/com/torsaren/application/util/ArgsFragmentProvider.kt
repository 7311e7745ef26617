/*
 * Wraps one Fragment as a function returning that same instance each call.
 */
package com.torsaren.application.util

import androidx.fragment.app.Fragment

@PublishedApi
internal class ArgsFragmentProvider(
    private val fragment: Fragment
) : () -> Fragment {

    override fun invoke(): Fragment = fragment
}
