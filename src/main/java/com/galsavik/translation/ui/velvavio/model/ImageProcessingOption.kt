package com.galsavik.translation.ui.velvavio.model

/** What the image tab does with the next picture: draw its text translated, or summarise the page. */
enum class ImageProcessingOption { Translate, Summarize }
