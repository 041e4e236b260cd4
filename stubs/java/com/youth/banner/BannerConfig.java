// Stand-in for Banner 1.4.x (youth5201314) BannerConfig: the style and gravity values the app uses
// (the app also passes them as the raw numbers 5 and 7).
package com.youth.banner;

public class BannerConfig {
    /** Circle indicators and the title together on a bar over the image. */
    public static final int CIRCLE_INDICATOR_TITLE_INSIDE = 5;
    /** Indicators on the right. */
    public static final int RIGHT = 7;

    private BannerConfig() {
    }
}
