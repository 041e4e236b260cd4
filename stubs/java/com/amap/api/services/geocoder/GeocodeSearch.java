// Stand-in for the AMap search SDK (com.amap.api.services): geocoding and reverse geocoding. The
// search service is not available here, so every search answers on the main thread with no result
// and a non-success code (the SDK's success code is 1000).
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class GeocodeSearch {

    /** Answer code of every search: the service is not available (anything but 1000 is a failure). */
    private static final int CODE_NOT_AVAILABLE = -1;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /** Address to coordinates: answers with no result. */
    public void getFromLocationNameAsyn(GeocodeQuery query) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGeocodeSearched(null, CODE_NOT_AVAILABLE);
                }
            }
        });
    }

    /** Coordinates to address: answers with no result. */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(null, CODE_NOT_AVAILABLE);
                }
            }
        });
    }
}
