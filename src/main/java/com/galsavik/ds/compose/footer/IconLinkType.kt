/*
 * Holds one mutable link string for an icon link.
 */
package com.galsavik.ds.compose.footer

/**
 * The default is a fixed absolute URL, so an instance built without arguments already carries a
 * complete link; since link is a var, callers may replace it later.
 */
data class IconLinkType(
    var link: String = "https://www.google.com/imgres?imgurl=https%3A%2F%2Fupload.wikimedia.org%2Fwikipedia%2Fcommons%2Fthumb%2Fb%2Fb8%2F2021_Facebook_icon.svg%2F1200px-2021_Facebook_icon.svg.png&imgrefurl=https%3A%2F%2Fen.wikipedia.org%2Fwiki%2FFacebook&tbnid=UI6V7ZYel-_FkM&vet=12ahUKEwivjJ-2leb0AhXs0jgGHcSqDU4QMygAegUIARDOAQ..i&docid=07g5OYUYdZwbBM&w=1200&h=1200&itg=1&q=facebook%20&ved=2ahUKEwivjJ-2leb0AhXs0jgGHcSqDU4QMygAegUIARDOAQ",
)
