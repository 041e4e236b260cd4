// Stand-in for OnekeyShare (MobTech ShareSDK, cn.sharesdk): lets the caller adjust the parameters for
// one platform before sharing. Never called here, since nothing can be shared.
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
