/*
 * Two small enums that style a radio group: its feedback colour state and the direction its
 * options run.
 */
package com.galsavik.ds.compose.radioButtonGroup

/** The feedback state of a radio group; NONE keeps the primary colours. */
enum class JDSRadioGroupState {
    NONE, SUCCESS, WARNING, ERROR
}

/** Whether the options of a radio group stand in a row or in a column. */
enum class JDSRadioGroupOrientation {
    HORIZONTAL, VERTICAL
}
