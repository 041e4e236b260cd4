// Stand-in for the UpYun Android upload SDK (com.upyun.library): the progress of an upload.
package com.upyun.library.listener;

public interface UpProgressListener {
    void onRequestProgress(long bytesWrite, long contentLength);
}
