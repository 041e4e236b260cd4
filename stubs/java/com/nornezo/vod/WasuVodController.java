// Stand-in for the vendor's (nornezo) VOD SDK: turns a programme's resource, ids, name and date into
// a playable address. The VOD service is not available here, so no address is made: create() logs
// why and returns "", which the player shows as nothing to play.
package com.nornezo.vod;

import android.content.Context;
import android.util.Log;

public class WasuVodController {

    public enum VODFORMAT {
        M3U8
    }

    private static WasuVodController instance;

    public static synchronized WasuVodController getInstance(Context context) {
        if (instance == null) {
            instance = new WasuVodController();
        }
        return instance;
    }

    /** Always "": the programme cannot be played here. */
    public String create(String resource, String type, String id, String name, String date, VODFORMAT format) {
        Log.w("WasuVodController", "点播服务不可用，无法播放：" + name + " (" + id + ")");
        return "";
    }
}
