/*
 * Defines the calls between the expert-list screen and its presenter: one request for pages, and
 * success or failure callbacks.
 */
package com.bellelia.zhonghua.zhdj.main.note.expertarea;

import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.model.Expert;

import java.util.List;

interface ExpertAreaContract {
    interface View extends BaseContract.View {
        void refresh();

        void dataReceived(List<Expert> data, boolean isClear);

        void loadFailed(boolean isClear, String msg);
    }

    interface Presenter extends BaseContract.Presenter<View> {
        /**
         * Returns false when a non-clearing request is skipped because another is still pending.
         */
        boolean requestNotes(boolean isClear);
    }
}
