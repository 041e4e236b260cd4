// Stand-in for the vendor's (nornezo) VOD SDK configuration: constants used by com.nornezo.info.
package com.nornezo.config;

public class Constants {

    /** Version of the SDK, sent as "sdkversion" in DeviceInfo's report. */
    public static final String SDK_VERSION = "1.0.0";
}
