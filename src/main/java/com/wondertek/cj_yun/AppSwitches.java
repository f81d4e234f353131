package com.wondertek.cj_yun;

/**
 * The build's switches. useCustomFont: the title fonts of FontManager (none in this build, so off).
 */
public class AppSwitches {
    public static boolean useCustomFont;
}
