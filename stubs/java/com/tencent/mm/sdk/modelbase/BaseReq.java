// Stand-in for the WeChat open SDK, old package com.tencent.mm.sdk: a request sent to WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
