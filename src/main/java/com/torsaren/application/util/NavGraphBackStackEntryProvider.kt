/*
 * On each call, produces the back stack entry for destinationId from the controller that
 * ArrayUtils.findNavController returns for the fragment.
 */
package com.torsaren.application.util

import androidx.fragment.app.Fragment
import app.util2.ArrayUtils

@PublishedApi
internal class NavGraphBackStackEntryProvider(
    private val fragment: Fragment,
    private val destinationId: Int
) : () -> Any {

    override fun invoke(): Any {
        val navController = ArrayUtils.findNavController(fragment)
        return navController.getBackStackEntry(destinationId)
    }
}
