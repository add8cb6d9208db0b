package com.veldavio.aiwear.bracelet.module.me.camera

/**
 * Bundle keys passed between gallery screens, so the sender and receiver must both use these
 * constants.
 */
const val KEY_PHOTO_ID = "photo_id"
const val KEY_ROOT_DIRECTORY = "root_folder"

// Upper-case file extensions shown in the gallery
val EXTENSION_WHITELIST = arrayOf("JPG")
