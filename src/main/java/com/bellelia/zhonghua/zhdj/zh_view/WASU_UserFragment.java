/*
 * Shows the personal centre: the user's name and level, a fixed version label, and rows that open
 * other screens. onCreateView inflates and wires the view tree only once and caches it in
 * rootView, so later calls return the same tree with the same listeners. Some rows get anonymous
 * listeners that open a screen directly. Others name the fragment as their listener and are sent
 * to a screen by onClick, which switches on the view id.
 */
package com.bellelia.zhonghua.zhdj.zh_view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.api.PreferManager;
import com.bellelia.zhonghua.zhdj.centeriron.activity.AboutUsActivity;
import com.bellelia.zhonghua.zhdj.centeriron.activity.ActivityReportedHistory;
import com.bellelia.zhonghua.zhdj.centeriron.activity.MySealApplyRecord;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.view.activity.SettingActivity;
import com.bellelia.zhonghua.zhdj.view.fragment.BaseFragment;
import com.bellelia.zhonghua.zhdj.zh.activity.CollectActivity;
import com.bellelia.zhonghua.zhdj.zh.activity.MyRequestActivity;
import com.bellelia.zhonghua.zhdj.zh.activity.MyTestActivity;
import com.bellelia.zhonghua.zhdj.zh.activity.VoteAndTestListActivity;
import com.bellelia.zhonghua.zhdj.zh.activity.WaitTestAndVoteActivity;
import com.bellelia.zhonghua.zhdj.zh.activity.ZHScoreActivity;

/**
 * 个人中心 （网络电视样式）
 */
public class WASU_UserFragment extends BaseFragment implements View.OnClickListener{

    private View rootView;
    private View login;
    private View studyTask;
    private View message;
    private View studyHistory;
    private View myActivities;
    private View myCollection;
    private View changePassword;
    private View clearCache;
    private View about;
    private View exit;
    private ImageView head;
    private TextView userName;
    private TextView userLevel;
    private TextView userPlace;
    private TextView versionCode;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation and wiring happen only the first time; later calls reuse rootView, so the name
        // and level show what was stored when the view was first built.
        if (rootView == null){
            rootView = inflater.inflate(R.layout.wasu_fragment_mine,container,false);

            rootView.findViewById(R.id.iron_taskCenter).setOnClickListener(this);
            rootView.findViewById(R.id.activity_record).setOnClickListener(this);
            rootView.findViewById(R.id.scoremanager).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ZHScoreActivity.open(getContext());
                }
            });
            rootView.findViewById(R.id.seeting).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SettingActivity.open(getContext());
                }
            });
            userName =(TextView)  rootView.findViewById(R.id.name);
            userLevel = (TextView) rootView.findViewById(R.id.userLevel);
            userPlace = (TextView)rootView.findViewById(R.id.userPlace);
            // Requires a stored user bean with user info. getName fills the name field and getOu
            // fills the level field.
            userName.setText(PreferManager.getInstance().getUserBean().getUserInfo().getName());
            userLevel.setText(PreferManager.getInstance().getUserBean().getUserInfo().getOu());
            rootView.findViewById(R.id.activity_waitDo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the vote and test list with the fixed arguments shown; the doneDo row
                    // below opens a different screen with mode 2.
                    VoteAndTestListActivity.open(getContext(),"投票","N","Y","1");
                }
            });
            rootView.findViewById(R.id.doneDo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WaitTestAndVoteActivity.open(getContext(),"投票考试",2);
                }
            });
            versionCode = (TextView)rootView.findViewById(R.id.versionCode);
            // The version text is a fixed string here, not read from the installed package.
            versionCode.setText("版本号: v1.4.3");

            head = (ImageView) rootView.findViewById(R.id.head);
            message = rootView.findViewById(R.id.message);
            studyHistory = rootView.findViewById(R.id.studyHistory);
            studyTask = rootView.findViewById(R.id.studyTask);
            myActivities = rootView.findViewById(R.id.myActivities);
            myCollection = rootView.findViewById(R.id.myCollection);
            changePassword = rootView.findViewById(R.id.changePassword);
            clearCache = rootView.findViewById(R.id.clearCache);
            about = rootView.findViewById(R.id.about);
            // These rows, plus iron_taskCenter, activity_record and myYZ_applyRecord above, are
            // handled by onClick.
            message.setOnClickListener(this);
            studyTask.setOnClickListener(this);
            about.setOnClickListener(this);
            myActivities.setOnClickListener(this);
            rootView.findViewById(R.id.myYZ_applyRecord).setOnClickListener(this);
        }
        return rootView;
    }

    /**
     * The fragment runs without a presenter.
     */
    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Reached only for views registered with this fragment as their listener: iron_taskCenter,
        // activity_record, message, studyTask, about, myActivities and myYZ_applyRecord.
        switch (v.getId()){
            case R.id.studyTask:
                // studyTask and iron_taskCenter open the same request screen, with argument 2 and
                // 1 respectively.
                MyRequestActivity.open(getContext(),2);
                break;
            case R.id.myActivities:
                ActivityReportedHistory.open(getContext());
                break;
            case R.id.about:
                AboutUsActivity.open(getContext());
                break;
            case R.id.iron_taskCenter:
                MyRequestActivity.open(getContext(), 1);
                break;
            case R.id.activity_record:
                // The activity_record row opens the collection screen.
                CollectActivity.open(getContext());
                break;
            case R.id.message:
                // The message row opens the test screen with argument 1.
                MyTestActivity.open(getContext(),1);
                break;
            case R.id.myYZ_applyRecord:
                MySealApplyRecord.open(getContext());
                break;
        }
    }
}
