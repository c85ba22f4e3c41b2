// Stand-in for the mediation host's load listener, set by the host on each adapter.
package com.tradplus.ads.base.adapter;

import com.tradplus.ads.base.adapter.banner.TPBannerAdImpl;
import com.tradplus.ads.base.common.TPError;

public interface TPLoadAdapterListener {
    void loadAdapterLoaded(TPBannerAdImpl ad);

    void loadAdapterLoadFailed(TPError error);
}
