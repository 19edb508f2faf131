package com.galsavik.ds.compose.common

/**
 * The device class, worked out once when this file's top-level properties are first read, so a
 * component keeps its tablet or mobile layout for the life of the process. (A file of its own: its
 * getter has the JVM name of [getDeviceType].)
 */
val deviceType = getDeviceType()
