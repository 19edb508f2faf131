/*
 * Holds two ready-made composable lambdas, each drawing one medium JDSBadge with the add icon and
 * a fixed label.
 */
package com.galsavik.ds.compose.badges

import androidx.compose.runtime.Composable
import com.galsavik.ds.core_icon.R

object ComposableSingletonsBadge {
  internal val `lambda-1`: @Composable () -> Unit = {
  JDSBadge(
    label = "Helloo",
    icon = R.drawable.ic_jds_add,
    size = BadgeSize.MEDIUM,
    kind = BadgeKind.SERVICE)

  }

  /**
   * Leaves out kind, so JDSBadge's own default kind applies here.
   */
  internal val `lambda-2`: @Composable () -> Unit = {
  JDSBadge(
    label = "Hello",
    icon = R.drawable.ic_jds_add,
    size = BadgeSize.MEDIUM)

  }

}
