/*
 * Renders a table with rounded borders, holding a header row, data rows and an optional footer
 * inside a lazy column that scrolls sideways, with each cell in a column widened to match the
 * widest measured cell in that column. JDSSimpleTable turns header names and row maps into cell
 * text, backgrounds and divider lines, then passes them to Table. Table keeps one snapshot map
 * from column index to the measured width of each row's cell. Each TableUnit cell writes its own
 * width into that map during layout and reads back the column maximum, and FooterUnit adds up
 * those maxima to size the footer. Row 0 is the header, so data row i is drawn at row index i + 1.
 */
package com.galsavik.ds.compose.simpleTable

import android.annotation.SuppressLint
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.colors.JDSColor
import com.galsavik.ds.compose.common.ThemePreviewProvider
import com.galsavik.ds.compose.common.getThemesForPreview
import com.galsavik.ds.compose.extentions.Border
import com.galsavik.ds.compose.extentions.border
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.typography.JDSTextStyle
import com.galsavik.ds.compose.typography.TypographyManager

/**
 * A data row's cell text comes from looking up that column's header name as a key in the row's
 * map. A missing key shows as empty text.
 */
@Composable
fun JDSSimpleTable(
    modifier: Modifier = Modifier,
    style: SimpleTableRowStyle = SimpleTableRowStyle.Simple,
    density: SimpleTableDensity = SimpleTableDensity.Relaxed,
    header: List<TableHeader>,
    rows: List<Map<String, String>>,
    footer: String = "",
    headerBackground: Boolean = true,
    columnDivider: Boolean = true
) {
    // Condensed density uses the extra-small spacing resource; any other density uses the base
    // spacing, for header, body and footer text alike.
    val padding = if (density == SimpleTableDensity.Condensed) R.dimen.size_spacing_xs else R.dimen.size_spacing_base
    val cellWhiteBackground = JdsTheme.colors.colorPrimaryBackground.color
    val cellZebraBackground = JdsTheme.colors.colorPrimaryGray20.color
    val cellBottomLineColor = JdsTheme.colors.colorPrimaryGray40.color

    // The 1dp outer border and the clip use the same 8dp corner shape, so cell backgrounds are cut
    // to the rounded outline the border draws.
    Table(
        modifier = modifier.border(
            border = BorderStroke(1.dp, JdsTheme.colors.colorPrimaryGray40.color),
            shape = RoundedCornerShape(8.dp)
        ).clip(RoundedCornerShape(8.dp)),
        headerModifier = getHeaderModifier(headerBackground, columnDivider),
        cellModifier = { colIndex, rowIndex ->
           getCellModifier(style, rowIndex, colIndex, columnDivider, header, rows, footer, cellWhiteBackground, cellZebraBackground, cellBottomLineColor)
        },
        columnCount = header.size,
        rowCount = rows.size + 1,
        footer = { width: Dp ->
            if (footer.isNotBlank()) {
                // The footer is drawn only for non-blank text. Its width comes from FooterUnit, so
                // it spans the summed column widths rather than its own text width.
                JDSText(
                    modifier = Modifier.width(width).background(cellWhiteBackground).padding(dimensionResource(padding)),
                    text = footer,
                    style = TypographyManager.get().textBodyS(),
                    color = JdsTheme.colors.colorPrimaryGray100
                )
            }
        }
    ) { colIndex, rowIndex ->
        val (textModifier, textStyle, textColor, text) = if (rowIndex == 0) {
            // The four values are packed into a List<Any> only so they can be destructured
            // together, and each is cast back to its real type below. Header text uses the inverse
            // color when the header has a filled background.
            listOf(
                Modifier.padding(dimensionResource(padding)),
                TypographyManager.get().textHeadingXxs(),
                if (headerBackground) JdsTheme.colors.colorPrimaryInverse else JdsTheme.colors.colorPrimaryGray100,
                header[colIndex].name
            )
        } else {
            // rowIndex is shifted by one because row 0 is the header; for example, rowIndex 1
            // reads rows[0].
            listOf(
                Modifier.padding(dimensionResource(padding)),
                TypographyManager.get().textBodyS(),
                JdsTheme.colors.colorPrimaryGray100,
                rows[rowIndex - 1][header[colIndex].name] ?: ""
            )
        }
        JDSText(
            modifier = textModifier as Modifier,
            text = text as String,
            style = textStyle as JDSTextStyle,
            color = textColor as JDSColor
        )
    }
}

/**
 * Both cellModifier and cellContent receive (column, row), where row 0 is the header. Header cells
 * take headerModifier, and cellModifier is not called for them.
 */
@Composable
fun Table(
    modifier: Modifier = Modifier,
    headerModifier: Modifier = Modifier,
    cellModifier: (Int, Int) -> Modifier,
    rowModifier: Modifier = Modifier,
    verticalLazyListState: LazyListState = rememberLazyListState(),
    horizontalScrollState: ScrollState = rememberScrollState(),
    columnCount: Int,
    rowCount: Int,
    footer: @Composable (width: Dp) -> Unit,
    cellContent: @Composable (Int, Int) -> Unit,
) {
    // The map goes from column index to a map from row index to measured pixel width. It is
    // remembered once per Table and only grows, because no entry is ever removed.
    val columnWidths = remember { mutableStateMapOf<Int, MutableMap<Int, Int>>() }

    // Horizontal scroll is applied around the whole lazy column, so the header, rows and footer
    // move sideways together and stay aligned.
    Box(
        modifier = modifier.then(Modifier.horizontalScroll(horizontalScrollState)),
    ) {
        LazyColumn(state = verticalLazyListState) {
            // The lazy list composes only rows near the viewport, so column widths reflect the
            // rows measured so far. Widths of rows scrolled away stay in the map.
            items(rowCount) { rowIndex ->
                TableUnit(
                    rowIndex = rowIndex,
                    columnWidths = columnWidths,
                    rowModifier = rowModifier,
                    columnCount = columnCount,
                    isHeader = rowIndex == 0,
                    cellModifier = cellModifier,
                    headerModifier = headerModifier, cellContent = cellContent
                )
            }
            item {
                // The footer is the last lazy item, after all rowCount rows, and is sized from the
                // same width map.
                FooterUnit(columnWidths = columnWidths, footer)
            }
        }
    }
}

@Composable
fun TableUnit(
    rowIndex: Int,
    columnWidths: SnapshotStateMap<Int, MutableMap<Int, Int>>,
    @SuppressLint("ModifierParameter") rowModifier: Modifier,
    columnCount: Int,
    isHeader: Boolean,
    cellModifier: (colId: Int, row: Int) -> Modifier,
    headerModifier: Modifier,
    cellContent: @Composable (Int, Int) -> Unit,
) {
    Row(
        modifier = rowModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        for (colIndex in 0 until columnCount) {
            //colIndex represents id of column
            Box(
                modifier = if (isHeader) {
                    headerModifier
                } else {
                    cellModifier(colIndex, rowIndex)
                }.layout { measurable, constraints ->
                    val placeable = measurable.measure(constraints)
                    // The inner map is copied and then reassigned, because changing the stored
                    // inner map in place would not be seen as a change to the snapshot state map.
                    val map = columnWidths[colIndex]?.toMutableMap() ?: mutableMapOf()
                    // put returns null on a row's first measurement, so that first width always
                    // counts as changed and is stored.
                    val previousWidth = map.put(rowIndex, placeable.width)
                    // State is written only when this cell's width differs, which avoids a state
                    // write on every layout pass.
                    if (previousWidth != placeable.width) columnWidths[colIndex] = map  // update map in state holder
                    // For example, if column 0 holds {0:120, 1:80} and row 2 measures 150, the map
                    // becomes {0:120, 1:80, 2:150} and this cell reports width 150.
                    val maxWidth = findMaxWidth(map)
                    layout(maxWidth, placeable.height) {
                        // Content is placed at the left edge, so narrower content leaves empty
                        // space on its right. Background and border modifiers sit outside this
                        // layout block and cover the full reported width.
                        placeable.placeRelative(0, 0)
                    }
                }
            ) {
                cellContent(colIndex, rowIndex)
            }
        }
    }
}

@Composable
fun FooterUnit(
    columnWidths: SnapshotStateMap<Int, MutableMap<Int, Int>>,
    cellContent: @Composable (width: Dp) -> Unit
) {
    // Reading the state map during composition makes the footer recompose when any column width
    // changes. For example, column maxima of 120px and 200px at density 2 give 160.dp.
    val width = with(LocalDensity.current) {
        var widthOfAllCols = 0
        columnWidths.forEach {
            widthOfAllCols += findMaxWidth(it.value)
        }
        widthOfAllCols.toDp()
    }
    cellContent(width)
}

@Preview
@Composable
fun SimpleTableMultiThemePreview(@PreviewParameter(ThemePreviewProvider::class) themeName: String) {
    JdsTheme(theme = getThemesForPreview(LocalContext.current,themeName)) {
    }
}

/**
 * An empty map, such as a column with no measured cells, yields 0.
 */
fun findMaxWidth(listOfWidth: Map<Int, Int>): Int {
    return listOfWidth.values.maxOrNull() ?: 0
}

private fun getCellModifier(rowStyle: SimpleTableRowStyle, rowIndex: Int, colIndex: Int, columnDivider: Boolean,
                            header: List<TableHeader>, rows: List<Map<String, String>>, footer: String,
                            cellBackgroundColor : Color, cellZebraBackground: Color, cellBottomLineColor: Color): Modifier {
    // Simple style always uses the plain background. Zebra style uses it on odd row indices and
    // the zebra color on even ones, so row 1 is plain, row 2 is shaded, and so on.
    val colorStyle = rowStyle == SimpleTableRowStyle.Simple || rowIndex % 2 == 1
    val dynamicBackgroundColor = if (colorStyle) cellBackgroundColor else cellZebraBackground
    // The right divider is left off the last column, or off every column when columnDivider is
    // false. The bottom line is left off only for the last data row when there is no footer,
    // leaving the table's outer border as that edge.
    return Modifier
        .fillMaxWidth()
        .background(dynamicBackgroundColor)
        .border(
            rightLine = if (columnDivider && colIndex != header.size - 1) Border(
                1.dp,
                cellBottomLineColor
            ) else null,
            bottomLine = if (rowIndex == rows.size && footer.isBlank()) null else Border(
                1.dp,
                cellBottomLineColor
            )
        )
}

@Composable
private fun getHeaderModifier(headerBackground: Boolean, columnDivider: Boolean): Modifier {
    // A filled header uses colorPrimary50 with no divider lines. Otherwise it uses the page
    // background, a 4dp bottom line and, when columnDivider is true, a right line on every header
    // cell including the last.
    val headerColor = if (headerBackground) JdsTheme.colors.colorPrimary50 else JdsTheme.colors.colorPrimaryBackground
    return Modifier
        .fillMaxSize()
        .background(headerColor.color)
        .border(
            rightLine = if (headerBackground || !columnDivider) null else Border(
                1.dp,
                JdsTheme.colors.colorPrimaryGray40.color
            ),
            bottomLine = if (headerBackground) null else Border(
                4.dp,
                JdsTheme.colors.colorPrimaryGray40.color
            )
        )
}
