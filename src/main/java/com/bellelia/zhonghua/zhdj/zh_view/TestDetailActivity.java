/*
 * Runs an exam one question at a time. The static open method starts the screen with an exam id,
 * onCreate builds the post body from the stored user id and that exam id, and getData loads the
 * questions and shows the first. Each tap on the next button records the adapter's current answer
 * for the question at nowPosition. It then either moves to the next question or, after the last,
 * sends every answer in one submit request and closes the screen on success. nowPosition, data and
 * answerList are the shared state that ties display, recording and submission together.
 */
package com.bellelia.zhonghua.zhdj.zh_view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.api.PreferManager;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_PageApi;
import com.bellelia.zhonghua.zhdj.zh_view.wasuadapter.TestAnwserAdapter;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.TestAnwserPostBody;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.TestQuestionItem;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_Data;

import java.util.ArrayList;
import java.util.List;

public class TestDetailActivity extends BaseActivity implements View.OnClickListener{
    private TextView title;
    private TextView nextSubject;
    /**
     * Index into data of the question on screen. getData sets it to 0 when questions arrive, and
     * onClick only ever moves it forward by one.
     */
    private int nowPosition=0;
    private RecyclerView recyclerView;
    private TestAnwserAdapter anwserAdapter;
    private TextView titleContent;
    /**
     * Empty until getData succeeds, then replaced by the server's question list. onClick reads the
     * id and content of the current question from it.
     */
    private List<TestQuestionItem> data;
    /**
     * Filled with the user id and exam id in onCreate. The collected answers are attached only at
     * submit time.
     */
    private TestAnwserPostBody postBody=new TestAnwserPostBody();
    private List<TestAnwserPostBody.SubjectAnswer> answerList=new ArrayList<>();
    /**
     * The extra key "examId" is read back in onCreate and in getData, so the key written here must
     * match those reads.
     */
    public static void open(Context context,String examId){
        Intent intent=new Intent(context,TestDetailActivity.class);
        intent.putExtra("examId",examId);
        context.startActivity(intent);
    }
    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        // No presenter is used. Both requests are made directly through WASU_PageApi.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wasu_activitiy_testdetail);
        title=(TextView) findViewById(R.id.tv_common_title);
        title.setText("考试");
        ((ImageView) findViewById(R.id.iv_common_left)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The user id comes from the user bean stored in PreferManager, so a logged-in user must
        // already be saved when this screen opens.
        postBody.setUserId(PreferManager.getInstance().getUserBean().getUserId());
        postBody.setQuestionsId(getIntent().getStringExtra("examId"));
        data=new ArrayList<>();
        titleContent= (TextView) findViewById(R.id.titleContent);
        nextSubject= (TextView) findViewById(R.id.nextSubject);
        nextSubject.setOnClickListener(this);
        recyclerView= (RecyclerView) findViewById(R.id.selectOptions);
        anwserAdapter=new TestAnwserAdapter(this);
        LinearLayoutManager manager= new LinearLayoutManager(this);
        manager.setOrientation( LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(anwserAdapter);
        // The request starts only after the adapter is attached, so its success callback always
        // has an adapter to fill.
        getData();
    }
    public void getData(){
        WASU_PageApi.questionsExam(getIntent().getStringExtra("examId"),getIntent().getStringExtra("examId")).subscribe(new APIUtils.Result<WASU_Data<TestQuestionItem>>() {
            @Override
            public void error(String msg) {
                showErrorMessage(msg);
            }
            @Override
            public void success(WASU_Data<TestQuestionItem> listWASU_Data) {
                data=listWASU_Data.getQuestions();
                // With no questions, a placeholder title is shown and nowPosition is left as it
                // was.
                if(data.size()>0){
                    anwserAdapter.setData(data.get(0).getContent());
                    // A type equal to "check" turns the adapter's check mode on, and any other
                    // type turns it off. The mode is set again for every question shown.
                    if(data.get(0).getType().equals("check")){
                        anwserAdapter.setCheck(true);
                    }else{
                        anwserAdapter.setCheck(false);
                    }
                    titleContent.setText(data.get(0).getTitle());
                    nowPosition=0;
                }else{
                    titleContent.setText("暂无考题");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.nextSubject:
                // An empty answer from the adapter stops here with a prompt. Nothing is recorded,
                // and the position does not move.
                if(TextUtils.isEmpty(anwserAdapter.getAnswer())){
                    showErrorMessage("请选择答案！");
                }else{
                    TestAnwserPostBody.SubjectAnswer subjectAnswer=new TestAnwserPostBody.SubjectAnswer();
                    subjectAnswer.setId(data.get(nowPosition).getId());
                    subjectAnswer.setAnswer(anwserAdapter.getAnswer());
                    // Answers are stored in question order. The entry for question n sits at
                    // index n, and answering it again replaces that entry.
                    if(answerList.size()>nowPosition){
                        answerList.set(nowPosition,subjectAnswer);
                    }else{
                        answerList.add(subjectAnswer);
                    }
                    // With 3 questions, answering at index 0 or 1 advances to the next question,
                    // while answering at index 2 records the answer and starts the submission.
                    if(nowPosition<data.size()-1){
                        nowPosition+=1;
                        anwserAdapter.setData(data.get(nowPosition).getContent());
                        if(data.get(nowPosition).getType().equals("check")){
                            anwserAdapter.setCheck(true);
                        }else{
                            anwserAdapter.setCheck(false);
                        }
                        titleContent.setText(data.get(nowPosition).getTitle());
                    }else{
                        // showErrorMessage is used here to show progress text while the request
                        // runs.
                        showErrorMessage("提交中");
                        // By this point answerList holds one entry per question, in question
                        // order, because every earlier question had to be answered to advance.
                        postBody.setDetail(answerList);
                        WASU_PageApi.checkExam(postBody).subscribe(new APIUtils.Result<Object>() {
                            @Override
                            public void error(String msg) {
                                showErrorMessage(msg);
                            }

                            @Override
                            public void success(Object o) {
                                showErrorMessage("提交成功！");
                                finish();
                            }
                        });
                    }

                }
                break;
        }
    }
}
