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
      title = "With love, from Acme",
      image = R.drawable.ic_jds_profile,
      description = "There?s everything, for everyone.",
      orientation = OrientationState.HORIZONTAL,
      caption = Caption(captionType = CaptionType.TAG, text = "Article"),
      footer = "footer details"
  )
}
