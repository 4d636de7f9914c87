// Stand-in for the swipe library's attributes: whether one or many rows of a list may stay swiped open.
package com.daimajia.swipe.util;

public final class Attributes {

    private Attributes() {
    }

    public enum Mode {
        Single, Multiple
    }
}
