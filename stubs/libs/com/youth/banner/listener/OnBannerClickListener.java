// Stand-in for banner 1.4.x OnBannerClickListener: position is 1-based, as in the library.
package com.youth.banner.listener;

public interface OnBannerClickListener {
    void OnBannerClick(int position);
}
