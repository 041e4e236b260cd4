// Stand-in for Banner 1.4.x (youth5201314) OnBannerListener.
package com.youth.banner.listener;

public interface OnBannerListener {
    /** position is the index of the clicked image in the list given to setImages. */
    void OnBannerClick(int position);
}
