// Stand-in for PageIndicatorView's AnimationType, written for this project; not the library's
// code. Only the constant the app uses.
package com.rd.animation.type;

public enum AnimationType {
    SCALE
}
