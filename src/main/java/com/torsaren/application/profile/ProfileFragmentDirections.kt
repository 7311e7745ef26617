package com.torsaren.application.profile

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.torsaren.application.R

/**
 * Navigation directions out of the profile screen. Private constructor: this type only groups the
 * factory, so it is never instantiated.
 */
class ProfileFragmentDirections private constructor() {
  companion object {
    fun toLicenseScreen(): NavDirections = ActionOnlyNavDirections(R.id.to_license_screen)
  }
}
