package com.galsavik.ds.compose.card.contentCard

import androidx.compose.runtime.Composable
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.card.OrientationState
import com.galsavik.ds.compose.contentBlock.Caption
import com.galsavik.ds.compose.contentBlock.CaptionType

// Sample horizontal XS content card with a tag caption and a footer.
internal val contentCardSample: @Composable () -> Unit = {
  JDSContentCard(
      size = ContentCardSize.XS,
      titleText = "With love, from Acme",
      iconId = R.drawable.ic_jds_profile,
      descText = "There?s everything, for everyone.",
      orientation = OrientationState.HORIZONTAL,
      contentBlock = Caption(type = CaptionType.TAG, content = "Article"),
      footerText = "footer details"
  )
}
