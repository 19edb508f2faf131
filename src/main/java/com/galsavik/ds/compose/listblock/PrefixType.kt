/*
 * Lists the prefix kinds that PrefixProvider.type picks from by subclass check.
 */
package com.galsavik.ds.compose.listblock

public enum class PrefixType{
    /**
     * NONE is the fallback, so PrefixNone maps here.
     */
    ICON, AVATAR, IMAGE, BUTTON, NONE
}
