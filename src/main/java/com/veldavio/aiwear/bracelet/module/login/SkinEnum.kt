/*
 * Lists six skin tone options, each paired with a hex color string such as "#FFFFFF".
 */
package com.veldavio.aiwear.bracelet.module.login

enum class SkinEnum(val color: String) {
    SKIN_WHITE("#FFFFFF"),
    SKIN_LIGHT_YELLOW("#FCE8CD"),
    SKIN_YELLOW("#F2DA9E"),
    SKIN_LIGHT_BROWN("#BF915D"),
    SKIN_BROWN("#5E4527"),
    SKIN_DEEP_BROWN("#3E2B0F"),
}
