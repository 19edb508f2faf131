/*
 * Draws a bottom-sheet style gender picker with rounded top corners: a titled header, two
 * selectable tiles, a divider and a cancel/select button pair. The current choice lives in local
 * remembered state that starts from the gender argument. Tapping a tile only changes that state.
 * The choice reaches the caller through setSelectedGender only when select is pressed, and
 * onDismiss then runs whichever way the sheet closes.
 */
package com.galsavik.translation.ui.language

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.galsavik.translation.R
import com.galsavik.translation.theme.RegularTextStyle
import com.galsavik.translation.theme.grey5
import com.galsavik.translation.theme.grey_20
import com.galsavik.translation.theme.pink60
import com.galsavik.translation.theme.pinkLightLow
import com.galsavik.translation.util.Gender
import com.galsavik.translation.util.Gender.FEMALE
import com.galsavik.translation.util.Gender.MALE

import unnamed.LocalizationManager.getLocalizedString

/**
 * Stateless tile whose border and fill colours follow isSelected; the caller owns the selection
 * and learns of taps through onSelected.
 */
@Composable
fun GenderSelectionItem(
    modifier: Modifier,
    isSelected: Boolean,
    onSelected: () -> Unit,
    iconRes: Int,
    label: String
) {
    // clickable comes before padding in the chain, so the tap area covers the padded region inside
    // the border; indication = null removes the press ripple.
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier
            .border(2.dp, if (isSelected) pink60 else grey_20, RoundedCornerShape(16.dp))
            .background(if (isSelected) pinkLightLow else Color.Transparent, RoundedCornerShape(16.dp))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null, onClick = onSelected
            )
            .padding(horizontal = 24.dp, vertical = 16.dp),

        ) {
        Column(
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The label also serves as the image's content description, so screen readers announce
            // the same text.
            Image(painter = painterResource(iconRes), contentDescription = label)
            Spacer(modifier = Modifier.height(8.dp))
            // Text colour 0xA6000000 is black with alpha 0xA6 (166 of 255), about 65% opacity.
            Text(
                text = label, style = TextStyle(
                    fontWeight = FontWeight(500),
                    fontSize = 16.sp,
                    color = Color(0xA6000000),
                    lineHeight = 24.sp
                )
            )
        }
    }
}


@SuppressLint("UnusedBoxWithConstraintsScope")
@Composable
fun GenderSelectionView(
    title: String? = getLocalizedString("select_gender"),
    setSelectedGender: (Gender) -> Unit,
    gender: Gender? = null,
    onDismiss: () -> Unit
) {

    // remember has no key, so this state is seeded from gender only on first composition; a later
    // change to the gender argument does not reset a choice made on screen.
    var selectedGenderIndex = remember { mutableStateOf(gender) }
    // Recomputed on every recomposition: it stays false while gender was null and no tile has been
    // tapped, and becomes true after the first tap because nothing sets the state back to null.
    val enable = selectedGenderIndex.value != null

    // navigationBarsPadding is applied before clip and background, so the white sheet sits above
    // the navigation bar, and clipping before background paints the white with rounded top
    // corners.
    BoxWithConstraints(
        modifier = Modifier
            .navigationBarsPadding()
            .clip(RoundedCornerShape(topStart = 32.dp, topEnd = 32.dp))
            .background(Color.White)
            .padding(start = 0.dp, top = 24.dp, end = 0.dp, bottom = 0.dp)
    )
    {

        // Keeps the latest enable value in a State object, which the select button reads below.
        val isEnable = rememberUpdatedState(newValue = enable)
        Column(modifier = Modifier.background(Color.White)) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center,
                modifier = Modifier
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_gender),
                    modifier = Modifier.size(24.dp),
                    contentDescription = getLocalizedString("select_gender")
                )
                Spacer(modifier = Modifier.width(8.dp))
                // A null title renders as empty text rather than failing.
                Text(text = title.orEmpty(), style = RegularTextStyle)
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 24.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {

                // Both tiles take weight 0.5f, so they split the width left after the 16dp spacer
                // equally.
                GenderSelectionItem(
                    Modifier.weight(0.5f),
                    isSelected = selectedGenderIndex.value == MALE,
                    {
                        // Only local state changes here; the caller is not told until select is
                        // pressed.
                        selectedGenderIndex.value = MALE
                    },
                    R.drawable.ic_male_icon,
                    getLocalizedString("male")
                )
                Spacer(modifier = Modifier.width(16.dp))
                GenderSelectionItem(
                    Modifier.weight(0.5f),
                    isSelected = selectedGenderIndex.value == FEMALE,
                    onSelected = {
                        selectedGenderIndex.value = FEMALE
                    },
                    R.drawable.ic_female_icon,
                    getLocalizedString("female")
                )
            }
            Divider(color = grey5)



            Row(
                modifier = Modifier
                    .border(
                        width = 1.dp,
                        color = Color.Transparent,
                        shape = RoundedCornerShape(0.dp)
                    )
                    .padding(horizontal = 16.dp, vertical = 12.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // This row is itself clickable with onDismiss, so a tap in the 16dp gap between
                // the buttons also dismisses the sheet.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    modifier = Modifier
                        .clip(RoundedCornerShape(50.dp))
                        .fillMaxWidth()
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null, onClick = onDismiss
                        )
                ) {
                    CircleButton(
                        text = getLocalizedString("cancel"),
                        isEnabled = true,
                        onClick = onDismiss,
                        modifier = Modifier.weight(0.5f)
                    )
                    // Enabled only once a gender is held, per isEnable.
                    CircleButton(
                        text = getLocalizedString("select"),
                        isEnabled = isEnable.value,
                        onClick = {
                            if (selectedGenderIndex.value != null) {
                                // The null check above guards the !!; onDismiss then runs after
                                // the setter, and it also runs if no gender is held.
                                setSelectedGender.invoke(selectedGenderIndex.value!!)
                            }
                            onDismiss()
                        },
                        modifier = Modifier.weight(0.5f)
                    )
                }
            }
        }
    }
}


/**
 * The preview relies on the default localized title and a null gender, so no tile starts selected
 * and select starts disabled.
 */
@Preview(widthDp = 375, heightDp = 900)
@Composable
private fun GenderPreview() {
    GenderSelectionView(setSelectedGender = {}, onDismiss = {})
}
