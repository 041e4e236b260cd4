// Stand-in for the UpYun Android upload SDK (com.upyun.library): the end of an upload.
package com.upyun.library.listener;

public interface UpCompleteListener {
    void onComplete(boolean isSuccess, String result);
}
