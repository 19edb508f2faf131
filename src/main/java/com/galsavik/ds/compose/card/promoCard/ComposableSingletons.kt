package com.galsavik.ds.compose.card.promoCard

import androidx.compose.runtime.Composable
import com.galsavik.ds.compose.R

// Sample promo card showing only the card icon.
internal val promoCardSample: @Composable () -> Unit = {
  JDSPromoCard(
      image = R.drawable.ic_jds_card
  )
}
