/*
 * Draws a pill-shaped segmented selector in which one item at a time is highlighted. JioSelector
 * keeps the selected index in remembered state and lays out one SelectorItem per entry. Each
 * SelectorItem gets a shared modifier and a flag saying whether it is active. Clicking an item
 * updates that state, which recomposes the row, and reports the index through onChange.
 */
package com.galsavik.ds.compose.selector

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.button.ButtonSize
import com.galsavik.ds.compose.icon.PrJDSIcon
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.typography.TypographyManager

/**
 * The selection is owned internally, so callers learn of changes only through onChange. It fires
 * on every click, including a click on the item that is already selected. The kind parameter is
 * not read here.
 */
@Composable
fun JioSelector(
    modifier:Modifier = Modifier,
    items:List<JDSSelectorItem>,
    onChange:(index:Int)->Unit = {
    },
    stretch:Boolean = true,
    wrap:JDSSelectorWrapKind = JDSSelectorWrapKind.HORIZONTAL,
    default:Int = 0,
    kind: JDSSelectorKind = JDSSelectorKind.LABEL_ICON
){
    // With stretch on, the track fills the available width, and the weighted items below divide
    // that width.
    val ownModifier = if(stretch) {
        modifier.fillMaxWidth()
    } else {
        modifier
    }
    // The clip comes before the background so the gray track is rounded. The padding comes after
    // it, so the xxs inset sits inside the gray area around the items.
    Row(
        modifier = ownModifier
            .clip(RoundedCornerShape(dimensionResource(R.dimen.size_radius_pill)))
            .background(JdsTheme.colors.colorPrimaryGray20.color)
            .padding(dimensionResource(R.dimen.size_spacing_xxs)),
        horizontalArrangement = Arrangement.Start
    ) {
        // Modifier.weight exists only in RowScope, which is why this is built inside the Row
        // lambda. With three items and stretch on, each item gets an equal third of the inner
        // width.
        val itemModifier = if(stretch) {
            Modifier.weight(1f)
        } else {
            Modifier
        }
        // The default is read only on first composition; a later change to default does not move
        // the selection. If default is outside the items' index range, no item shows as active
        // until one is clicked.
        var selected by remember { mutableStateOf(default) }

        // Each entry draws one item; the entry at the selected index is active.
        items.forEachIndexed { index, item ->
            SelectorItem(itemModifier.clickable { selected = index; onChange(index) }, wrap, index == selected, item)
        }
    }

}

/**
 * Active items get a primary-colored pill with inverse-colored icon and label. Inactive items have
 * a transparent background and primary60 content.
 */
@Composable
fun SelectorItem(modifier:Modifier, wrap:JDSSelectorWrapKind,isActive:Boolean,item:JDSSelectorItem) {
    // HORIZONTAL puts the icon beside the label and VERTICAL stacks the icon above it. Any other
    // wrap value draws nothing for the item.
    if (wrap == JDSSelectorWrapKind.HORIZONTAL) {
        Row(
            modifier = modifier
                .clip(RoundedCornerShape(dimensionResource(R.dimen.size_radius_pill)))
                .background(if (isActive) JdsTheme.colors.colorPrimary50.color else JdsTheme.colors.colorTransparent.color)
                .padding(horizontal = dimensionResource(ButtonSize.MEDIUM.horizontalPaddingValues), vertical = dimensionResource(ButtonSize.MEDIUM.verticalPaddingValues)),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center


            ) {
            PrJDSIcon(
                modifier = Modifier
                    .padding(end = dimensionResource(R.dimen.size_spacing_xs))
                    .size(dimensionResource(ButtonSize.MEDIUM.iconSize))
                ,
                iconData = item.icon,
                color = if(isActive) JdsTheme.colors.colorPrimaryInverse else JdsTheme.colors.colorPrimary60
            )
            JDSText(
                modifier = Modifier,
                text = item.label,
                style =  TypographyManager.get().textButton(),
                color = if(isActive)  JdsTheme.colors.colorPrimaryInverse else JdsTheme.colors.colorPrimary60
            )
        }
    } else if (wrap == JDSSelectorWrapKind.VERTICAL) {

        // Same clip, background and padding order as the horizontal branch. Only the layout axis
        // and centering differ.
        Column(
            modifier = modifier
                .clip(RoundedCornerShape(dimensionResource(R.dimen.size_radius_pill)))
                .background(if (isActive) JdsTheme.colors.colorPrimary50.color else JdsTheme.colors.colorTransparent.color)
                .padding(horizontal = dimensionResource(ButtonSize.MEDIUM.horizontalPaddingValues), vertical = dimensionResource(ButtonSize.MEDIUM.verticalPaddingValues)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            PrJDSIcon(
                modifier = Modifier
                    .padding(end = dimensionResource(R.dimen.size_spacing_xs))
                    .size(dimensionResource(ButtonSize.MEDIUM.iconSize))
                ,
                iconData = item.icon,
                color = if(isActive) JdsTheme.colors.colorPrimaryInverse else JdsTheme.colors.colorPrimary60
            )
            JDSText(
                modifier = Modifier,
                text = item.label,
                style =  TypographyManager.get().textButton(),
                color = if(isActive)  JdsTheme.colors.colorPrimaryInverse else JdsTheme.colors.colorPrimary60
            )

        }

    }

}
