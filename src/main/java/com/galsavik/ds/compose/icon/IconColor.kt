/*
 * Maps each icon color choice to concrete theme colors for an icon's glyph and for the shape
 * behind it, depending on the icon kind. For one entry and kind, iconColor picks the glyph color
 * and backgroundColor picks the fill, and the two results line up. BACKGROUND_BOLD pairs a solid
 * tone fill with an inverse glyph, and BACKGROUND pairs a light 20 tint with the normal tone. Both
 * functions read JdsTheme.colors and are composable, and getByValue turns an integer position back
 * into an entry.
 */
package com.galsavik.ds.compose.icon

import androidx.compose.runtime.Composable
import com.galsavik.ds.compose.colors.JDSColor
import com.galsavik.ds.compose.themes.JdsTheme

/**
 * JDS Icons Color.
 *
 * Use the value of color property in the  composable component to set the uniform color of the icon.
 *
 */
enum class IconColor(val key: Int, val value: String) {
    /**
     * Declaration order sets each entry's ordinal, which is what getByValue matches on, so
     * inserting or reordering entries changes what an integer resolves to; the key numbers follow
     * their own numbering.
     */
    SECONDARY(1, "SECONDARY"),
    PRIMARY(2, "PRIMARY"),
    PRIMARY60(9, "PRIMARY60"),
    PRIMARY30(10, "PRIMARY30"),
    GREY_100(3, "GREY_100"),
    GREY_80(4, "GREY_80"),
    GREY_60(10, "GREY_60"),
    SPARKLE(5, "SPARKLE"),
    ERROR(6, "ERROR"),
    SUCCESS(7, "SUCCESS"),
    WARNING(8, "WARNING"),
    WHITE(9, "WHITE");


    /**
     * Returns the glyph color. Every when here is used as an expression over an enum, so adding an
     * IconColor or IconKind entry fails to compile until a branch is added here and in
     * backgroundColor.
     */
    @Composable
    internal fun iconColor(kind: IconKind): JDSColor {
        return when (this@IconColor) {
            // For the tinted entries DEFAULT and BACKGROUND keep the plain tone, since BACKGROUND
            // only adds a light fill; BACKGROUND_BOLD switches to the inverse color, which sits on
            // the solid tone that backgroundColor returns for that kind.
            SECONDARY -> {
                when (kind) {
                    IconKind.DEFAULT,
                    IconKind.BACKGROUND -> {
                        JdsTheme.colors.colorSecondary50
                    }

                    IconKind.BACKGROUND_BOLD -> {
                        JdsTheme.colors.colorSecondaryInverse
                    }
                }
            }

            // PRIMARY60 reads its tone through getPrimary60Color() rather than a property, and the
            // same call gives its bold fill in backgroundColor; its bold glyph is
            // colorPrimaryInverse, shared with PRIMARY and PRIMARY30.
            PRIMARY60 -> {
                when (kind) {
                    IconKind.DEFAULT,
                    IconKind.BACKGROUND -> {
                        JdsTheme.colors.getPrimary60Color()
                    }

                    IconKind.BACKGROUND_BOLD -> {
                        JdsTheme.colors.colorPrimaryInverse
                    }
                }
            }

            PRIMARY30 -> {
                when (kind) {
                    IconKind.DEFAULT,
                    IconKind.BACKGROUND -> {
                        JdsTheme.colors.colorPrimary30
                    }

                    IconKind.BACKGROUND_BOLD -> {
                        JdsTheme.colors.colorPrimaryInverse
                    }
                }
            }

            PRIMARY -> {
                when (kind) {
                    IconKind.DEFAULT,
                    IconKind.BACKGROUND -> {
                        JdsTheme.colors.colorPrimary50
                    }

                    IconKind.BACKGROUND_BOLD -> {
                        JdsTheme.colors.colorPrimaryInverse
                    }
                }
            }

            SPARKLE -> {
                when (kind) {
                    IconKind.DEFAULT,
                    IconKind.BACKGROUND -> {
                        JdsTheme.colors.colorSparkle50
                    }

                    IconKind.BACKGROUND_BOLD -> {
                        JdsTheme.colors.colorSparkleInverse
                    }
                }
            }

            // From here down each entry ignores kind and returns one color, so GREY_100 with
            // BACKGROUND_BOLD draws the same gray100 glyph as with DEFAULT.
            GREY_100 -> {
                JdsTheme.colors.colorPrimaryGray100
            }

            GREY_80 -> {
                JdsTheme.colors.colorPrimaryGray80
            }

            GREY_60 -> {
                JdsTheme.colors.colorPrimaryGray60
            }

            ERROR -> {
                JdsTheme.colors.colorFeedbackError50
            }

            SUCCESS -> {
                JdsTheme.colors.colorFeedbackSuccess50
            }

            WARNING -> {
                JdsTheme.colors.colorFeedbackWarning50
            }

            WHITE -> {
                JdsTheme.colors.colorWhite
            }
        }

    }

    /**
     * Returns the fill behind the glyph for the same entry and kind given to iconColor; DEFAULT
     * yields colorTransparent for every entry, so only BACKGROUND and BACKGROUND_BOLD can draw a
     * shape.
     */
    @Composable
    internal fun backgroundColor(kind: IconKind): JDSColor {
        return when (this@IconColor) {
            // Example: SECONDARY with BACKGROUND gives a colorSecondary20 fill under a
            // colorSecondary50 glyph, while BACKGROUND_BOLD gives a colorSecondary50 fill under
            // colorSecondaryInverse.
            SECONDARY -> {
                when (kind) {
                    IconKind.DEFAULT -> {
                        JdsTheme.colors.colorTransparent
                    }

                    IconKind.BACKGROUND -> {
                        JdsTheme.colors.colorSecondary20
                    }

                    IconKind.BACKGROUND_BOLD -> {
                        JdsTheme.colors.colorSecondary50
                    }
                }
            }

            PRIMARY60 -> {
                when (kind) {
                    IconKind.DEFAULT -> {
                        JdsTheme.colors.colorTransparent
                    }

                    IconKind.BACKGROUND -> {
                        JdsTheme.colors.colorPrimary20
                    }

                    IconKind.BACKGROUND_BOLD -> {
                        JdsTheme.colors.getPrimary60Color()
                    }
                }
            }

            PRIMARY30 -> {
                when (kind) {
                    IconKind.DEFAULT -> {
                        JdsTheme.colors.colorTransparent
                    }

                    IconKind.BACKGROUND -> {
                        JdsTheme.colors.colorPrimary20
                    }

                    IconKind.BACKGROUND_BOLD -> {
                        JdsTheme.colors.colorPrimary30
                    }
                }
            }

            PRIMARY -> {
                when (kind) {
                    IconKind.DEFAULT -> {
                        JdsTheme.colors.colorTransparent
                    }

                    IconKind.BACKGROUND -> {
                        JdsTheme.colors.colorPrimary20
                    }

                    IconKind.BACKGROUND_BOLD -> {
                        JdsTheme.colors.colorPrimary50
                    }
                }
            }

            SPARKLE -> {
                when (kind) {
                    IconKind.DEFAULT -> {
                        JdsTheme.colors.colorTransparent
                    }

                    IconKind.BACKGROUND -> {
                        JdsTheme.colors.colorSparkle20
                    }

                    IconKind.BACKGROUND_BOLD -> {
                        JdsTheme.colors.colorSparkle50
                    }
                }
            }

            // Greys get a gray20 fill only for BACKGROUND; BACKGROUND_BOLD falls to
            // colorTransparent like DEFAULT, so a bold grey icon shows just its glyph.
            GREY_100, GREY_80, GREY_60 -> {
                when (kind) {
                    IconKind.DEFAULT,
                    IconKind.BACKGROUND_BOLD -> {
                        JdsTheme.colors.colorTransparent
                    }

                    IconKind.BACKGROUND -> {
                        JdsTheme.colors.colorPrimaryGray20
                    }
                }
            }

            // Feedback colors get no fill, whatever the kind.
            ERROR, SUCCESS, WARNING -> {
                JdsTheme.colors.colorTransparent
            }

            // WHITE draws no background for DEFAULT and a white background for the other kinds.
            WHITE -> {
                when (kind) {
                    IconKind.DEFAULT -> {
                        JdsTheme.colors.colorTransparent
                    }

                    IconKind.BACKGROUND,
                    IconKind.BACKGROUND_BOLD -> {
                        JdsTheme.colors.colorWhite
                    }
                }
            }
        }

    }
    /**
     * Looks up by ordinal, not key: getByValue(2) returns PRIMARY60 (key 9) and getByValue(0)
     * returns SECONDARY, while any value outside 0 to 11 makes first throw NoSuchElementException.
     */
    companion object {
        fun getByValue(value: Int) = IconColor.values().first { it.ordinal == value }
    }
}
