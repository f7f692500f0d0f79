// Stand-in for the Unity Ads SDK's banners (an ad service, not rebuilt here): a banner load never
// fills, so no banner view is ever handed to the listener.
package com.unity3d.services.banners;

import android.app.Activity;

public final class UnityBanners {

    private UnityBanners() {
    }

    public static void setBannerListener(IUnityBannerListener bannerListener) {
    }

    public static void loadBanner(Activity activity, String placementId) {
    }
}
