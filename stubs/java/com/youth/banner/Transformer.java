// Stand-in for the banner 1.4 API (com.youth.banner): page animation names; the stand-in Banner switches
// images without animation.
package com.youth.banner;

public class Transformer {
    public static final int Default = 0;
}
