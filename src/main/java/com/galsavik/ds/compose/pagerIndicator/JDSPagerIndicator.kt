package com.galsavik.ds.compose.pagerIndicator

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.themes.JdsTheme

/*
don't change this structure instead change only inner part of the component
 */
@Composable
fun <T> JDSPagerIndicator(
    modifier: Modifier = Modifier,
    chunkSize: Int,
    currentPageIndex:Int,
    items:List<T>,
) {
    // The modifier passed in comes first, so the test tag and full width are added after the
    // caller's own settings.
    Row (modifier = modifier.testTag("JDSPagerIndicator").fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
          //indicator lay dot if chunk Size  2 then pair
        val chunkedItems = items.chunked(chunkSize)

               // Only the first chunk is drawn, so there are min(chunkSize, items.size) dots.
               // Empty items makes chunkedItems empty and no dots are drawn; chunked also throws
               // when chunkSize is zero or negative.
               chunkedItems.firstOrNull()?.forEachIndexed { index, _ ->
                   // The current dot is wide; once the page is past the first chunk, the last dot stays active
                   if (index==currentPageIndex || (currentPageIndex>chunkSize.minus(1) && index==chunkSize.minus(1)))
                   {
                       // The active dot has width size_spacing_m and height size_spacing_xs. With
                       // chunkSize 3 and page 5, index 2 is the one drawn wide.
                       Box(modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.size_spacing_xxs))
                           .size(width=dimensionResource(R.dimen.size_spacing_m), height = dimensionResource(R.dimen.size_spacing_xs))
                           .clip(RoundedCornerShape(dimensionResource(R.dimen.size_spacing_s))).background(color = JdsTheme.colors.colorPrimary50.color))
                   }else
                   {

                       // Inactive dots are square, with width and height both size_spacing_xs, in
                       // gray.
                       Box(modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.size_spacing_xxs))
                           .size(width=dimensionResource(R.dimen.size_spacing_xs),height = dimensionResource(R.dimen.size_spacing_xs)).
                           clip(RoundedCornerShape(dimensionResource(R.dimen.size_spacing_s))).background(color = JdsTheme.colors.colorPrimaryGray60.color))
                   }
               }

    }

}
