/*
 * Defines the calls between the notes tab and its presenter: loading the recommended experts,
 * loading paged notes, and the callbacks that deliver each result or a failure.
 */
package com.bellelia.zhonghua.zhdj.main.note.mainfragment;

import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.model.Expert;
import com.bellelia.zhonghua.zhdj.model.Note;

import java.util.List;

interface TatsuFragmentContract {
    interface View extends BaseContract.View {
        void refresh();

        void expertDataReceived(List<Expert> data);

        void plainUserDataReceived(List<Note> data, boolean isClear);

        void loadFailed(boolean isClear, String msg);
    }

    interface Presenter extends BaseContract.Presenter<View> {
        boolean requestExpertData();

        boolean requestPlainUserData(boolean isClear);

        /**
         * Gives the talent id of the expert at a grid position, taken from the last expert list
         * stored by the presenter.
         */
        long getExpertNoteId(int position);
    }
}
