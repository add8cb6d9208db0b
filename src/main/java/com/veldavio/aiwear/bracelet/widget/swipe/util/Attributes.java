package com.veldavio.aiwear.bracelet.widget.swipe.util;

public class Attributes {

    /**
     * Single: opening one row's menu closes the others.
     */
    public enum Mode {
        Single
    }
}
