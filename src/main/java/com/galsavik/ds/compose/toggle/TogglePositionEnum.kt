/*
 * Side for the toggle label or icon; getByValue matches by ordinal and throws if nothing matches.
 */
package com.galsavik.ds.compose.toggle

enum class TogglePositionEnum(
    val key: Int,
    val value: String
) {
    Right(1, "Right"),
    Left(2, "Left");

    companion object {
        fun getByValue(value: Int): TogglePositionEnum {
            return TogglePositionEnum.values().first { it.ordinal == value }
        }
    }
}
