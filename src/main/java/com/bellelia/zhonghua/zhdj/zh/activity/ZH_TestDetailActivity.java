/*
 * Runs an exam screen. It fetches a paper by the id extra and reorders its questions into
 * single-choice, then multiple-choice, then true/false blocks. It shows one question at a time,
 * with an answer-card grid for each block. The current index pos ties the parts together: each
 * navigation method first copies the option adapter's picks into the item at pos, then moves pos
 * and reloads the adapter from the new item. postData joins the stored picks into ';'-separated
 * strings per type, submits them and shows the score in a dialog. A per-second Timer can force the
 * same submission when time runs out.
 */
package com.bellelia.zhonghua.zhdj.zh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vondear.rxtools.view.dialog.RxDialogSureCancel;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.zh.SubjectOptionSelectAdapter;
import com.bellelia.zhonghua.zhdj.zh.TestAnswerCardAdapter;
import com.bellelia.zhonghua.zhdj.zh.bean.ExamDetailBody;
import com.bellelia.zhonghua.zhdj.zh.bean.ExamPostBody;
import com.bellelia.zhonghua.zhdj.zh.bean.SubjectItem;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_PageApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements SubjectOptionSelectAdapter.selectNotify so the option list can report when the
 * current question gains or loses all its picks; see notifyEmpty and notifyHasSelected.
 */
public class ZH_TestDetailActivity extends BaseActivity implements SubjectOptionSelectAdapter.selectNotify {
    private RecyclerView rlv;
    private SubjectOptionSelectAdapter adapter;
    //总体进度
    private TextView process;
    //题目标题
    private TextView subjectTitle;
    private TextView lastItem;
    private TextView nextItem;
    /**
     * Index of the shown question in examDetailBody.getAndPapers() after getData's reordering;
     * starts at 0, and the guards on lastItem and nextItem keep it within 0..size-1.
     */
    private int pos = 0;
    //答题卡
    private TextView commitBtn;
    private ImageView answerCard;
    /**
     * Answer-card panel; while it is visible the previous/next buttons are hidden, and it is
     * hidden again before any jump from a card.
     */
    private View test_card_view;
    private TextView singleNum;
    private RecyclerView singleRlv;
    private TestAnswerCardAdapter singleAdapter;
    private TextView multiNum;
    private RecyclerView multiRlv;
    private TestAnswerCardAdapter multiadapter;
    private TextView judgeNum;
    private RecyclerView judgeRlv;
    private TestAnswerCardAdapter judgeAdapter;

    //保存试卷答案内容
    private ExamPostBody postBody = new ExamPostBody();

    /**
     * Per-type accumulators filled by postData: the user's answers, the answer keys from getXzKey,
     * and the paper's per-question mark, all reset to empty at the start of each postData call.
     */
    private String judgeAnswers = "";
    private String judgeTrue = "";
    private String judgeScore = "";

    private String singleOptionAnswers = "";
    private String singleTrue = "";
    private String singleScore = "";

    private String multipleOptionAnswers = "";
    private String multipleTrue = "";
    private String multipleScore = "";

    private RxDialogSureCancel dialogSureCancel;
    /**
     * Paper as returned by selectPaper, with its question list replaced in getData by the
     * reordered one; null until that call succeeds.
     */
    private ExamDetailBody examDetailBody;

    /**
     * Questions split by type for the three answer-card grids; they hold the same SubjectItem
     * objects as examDetailBody.getAndPapers(), so setHasSelected on them is what the cards
     * render.
     */
    private List<SubjectItem> singleData = new ArrayList<>();
    private List<SubjectItem> multiData = new ArrayList<>();
    private List<SubjectItem> judgeData = new ArrayList<>();
    //倒计时
    private TextView countTime;
    /**
     * True once the paper has a nonzero time limit; postData then submits even with unanswered
     * questions, leaving them out, instead of stopping with an error.
     */
    private boolean hasCountTime = false;
    /**
     * Seconds left, counted down once per Timer tick on the UI thread.
     */
    private long countTimeNum = 0;
    private Timer countTimer;



    /**
     * Starts the screen with the paper id as the "id" extra, which getData sends to selectPaper
     * and the result dialog passes on to TestAnswerActivity.
     */
    public static void open(Context context, String id){
        Intent intent = new Intent(context, ZH_TestDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zh_activity_test_detail);
        ((TextView)findViewById(R.id.tv_common_title)).setText("考试");
        findViewById(R.id.iv_common_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Views are looked up only in initView, after the paper arrives, so every handler that
        // touches adapter or the TextViews depends on getData having succeeded.
        getData();
    }

    /**
     * Stores the current question's picks, advances pos by one and redraws the title, progress and
     * options; called only from nextItem when pos is below the last index. The new list and map
     * keep the stored selection in collections separate from the adapter's own.
     */
    public void nextSubject(){
        List<SubjectItem.SubjectOptionItem> list = new ArrayList<>();
        list.addAll(adapter.getSelectList());

        Map<Integer, SubjectItem.SubjectOptionItem> tmpMap = new HashMap<>();
        tmpMap.putAll(adapter.getSelectData());
        examDetailBody.getAndPapers().get(pos).setSelectCan(list);
        examDetailBody.getAndPapers().get(pos).setSelectData(tmpMap);
        pos ++;
        // Type label prefix: "1" is true/false, "2" single choice, "3" multiple choice; any other
        // type gets no prefix.
        String name = "";
        if (examDetailBody.getAndPapers().get(pos).getTestPaper().getType().equals("1"))
            name = "【判断】";
        else if (examDetailBody.getAndPapers().get(pos).getTestPaper().getType().equals("2"))
            name = "【单选】";
        else if (examDetailBody.getAndPapers().get(pos).getTestPaper().getType().equals("3"))
            name = "【多选】";
        subjectTitle.setText(name + examDetailBody.getAndPapers().get(pos).getTestPaper().getTitleName());
        // Reaching the last question relabels the button to open the answer card; no else branch
        // is needed because moving forward never leaves the last index.
        if (pos == examDetailBody.getAndPapers().size() - 1){
            nextItem.setText("查看答题");
        }
        // Progress is one-based, e.g. pos 4 of 10 questions shows 5/10.
        process.setText((pos + 1) + "/" + examDetailBody.getAndPapers().size());
        // Reloads the option list with the new question's type, its candidates and any picks
        // stored on an earlier visit, so revisiting a question shows its earlier answers.
        adapter.updateSubjectData(Integer.valueOf(examDetailBody.getAndPapers().get(pos).getTestPaper().getType()),
                examDetailBody.getAndPapers().get(pos).getCandidates(),
                examDetailBody.getAndPapers().get(pos).getSelectCan(),
                examDetailBody.getAndPapers().get(pos).getSelectData()
        );
    }

    /**
     * Mirror of nextSubject for one step back; it is reached only when pos is above 0, and it
     * resets the label because leaving the last question must restore 下一题.
     */
    public void lastSubject(){
        List<SubjectItem.SubjectOptionItem> list = new ArrayList<>();
        list.addAll(adapter.getSelectList());

        Map<Integer,SubjectItem.SubjectOptionItem> tmpMap = new HashMap<>();
        tmpMap.putAll(adapter.getSelectData());
        examDetailBody.getAndPapers().get(pos).setSelectCan(list);
        examDetailBody.getAndPapers().get(pos).setSelectData(tmpMap);

        pos --;
        String name = "";
        if (examDetailBody.getAndPapers().get(pos).getTestPaper().getType().equals("1"))
            name = "【判断】";
        else if (examDetailBody.getAndPapers().get(pos).getTestPaper().getType().equals("2"))
            name = "【单选】";
        else if (examDetailBody.getAndPapers().get(pos).getTestPaper().getType().equals("3"))
            name = "【多选】";
        subjectTitle.setText(name + examDetailBody.getAndPapers().get(pos).getTestPaper().getTitleName());
        if (pos == examDetailBody.getAndPapers().size() - 1){
            nextItem.setText("查看答题");
        }else {
            nextItem.setText("下一题");
        }
        process.setText((pos + 1) + "/" + examDetailBody.getAndPapers().size());
        adapter.updateSubjectData(Integer.valueOf(examDetailBody.getAndPapers().get(pos).getTestPaper().getType()),
                examDetailBody.getAndPapers().get(pos).getCandidates(),
                examDetailBody.getAndPapers().get(pos).getSelectCan(),
                examDetailBody.getAndPapers().get(pos).getSelectData()
        );
    }

    /**
     * 直接跳转到特定下标的题目
     * @param position
     */
    public void changeToPos(int position){
        // Same save-then-load sequence as nextSubject, used by the answer-card grids with an
        // absolute index into the reordered list; the label is set both ways because a jump can
        // land on or leave the last question.
        List<SubjectItem.SubjectOptionItem> list = new ArrayList<>();
        list.addAll(adapter.getSelectList());

        Map<Integer,SubjectItem.SubjectOptionItem> tmpMap = new HashMap<>();
        tmpMap.putAll(adapter.getSelectData());
        examDetailBody.getAndPapers().get(pos).setSelectCan(list);
        examDetailBody.getAndPapers().get(pos).setSelectData(tmpMap);

        pos = position;
        String name = "";
        if (examDetailBody.getAndPapers().get(pos).getTestPaper().getType().equals("1"))
            name = "【判断】";
        else if (examDetailBody.getAndPapers().get(pos).getTestPaper().getType().equals("2"))
            name = "【单选】";
        else if (examDetailBody.getAndPapers().get(pos).getTestPaper().getType().equals("3"))
            name = "【多选】";
        subjectTitle.setText(name + examDetailBody.getAndPapers().get(pos).getTestPaper().getTitleName());
        if (pos == examDetailBody.getAndPapers().size() - 1){
            nextItem.setText("查看答题");
        }else {
            nextItem.setText("下一题");
        }
        process.setText((pos + 1) + "/" + examDetailBody.getAndPapers().size());
        adapter.updateSubjectData(Integer.valueOf(examDetailBody.getAndPapers().get(pos).getTestPaper().getType()),
                examDetailBody.getAndPapers().get(pos).getCandidates(),
                examDetailBody.getAndPapers().get(pos).getSelectCan(),
                examDetailBody.getAndPapers().get(pos).getSelectData()
        );
    }

    /**
     * Builds and submits the answer sheet from the selections stored on each item, so the question
     * on screen must already be saved into its item. Every accumulator is cleared first because
     * the method can run more than once, e.g. after an unanswered-question error or from the
     * timer.
     */
    public void postData(){
        postBody = new ExamPostBody();
        judgeAnswers = "";
        judgeTrue = "";
        judgeScore = "";
        singleOptionAnswers = "";
        singleTrue = "";
        singleScore = "";
        multipleOptionAnswers = "";
        multipleTrue = "";
        multipleScore = "";
        /**
         * 判断空值,做了选项为空会重新弹出来
         */
        for (int i = 0; i < examDetailBody.getAndPapers().size(); i++){
            // An item counts as answered when its stored pick list is non-empty. Without a time
            // limit, the first unanswered item aborts the whole submission; with one, unanswered
            // items are left out of the strings.
            if (examDetailBody.getAndPapers().get(i).getSelectCan() != null
                    && examDetailBody.getAndPapers().get(i).getSelectCan().size() != 0){
                if (examDetailBody.getAndPapers().get(i).getTestPaper().getType().equals("1")){
                    // The separator goes before every entry but the first: answers "x" then "y"
                    // give "x;y". The key string uses the same separator, so answers and keys line
                    // up per question.
                    String addStr = (TextUtils.isEmpty(judgeAnswers) ? "" : ";");
                    // True/false and single-choice questions use only the first stored pick.
                    judgeAnswers =  judgeAnswers + addStr + examDetailBody.getAndPapers().get(i).getSelectCan().get(0).getDescribe();
                    judgeTrue = judgeTrue + addStr + examDetailBody.getAndPapers().get(i).getTestPaper().getXzKey();
                    // The mark is the paper's per-question mark for this type, rewritten with the
                    // same value on each matching question; a type with no answered questions
                    // keeps an empty mark.
                    judgeScore = examDetailBody.getPaper().getJudgeMark();
                }else if (examDetailBody.getAndPapers().get(i).getTestPaper().getType().equals("2")){
                    String addStr = (TextUtils.isEmpty(singleOptionAnswers) ? "" : ";");
                    singleOptionAnswers = singleOptionAnswers + addStr + examDetailBody.getAndPapers().get(i).getSelectCan().get(0).getDescribe();
                    singleTrue = singleTrue + addStr + examDetailBody.getAndPapers().get(i).getTestPaper().getXzKey();
                    singleScore = examDetailBody.getPaper().getClickMark();
                }else if (examDetailBody.getAndPapers().get(i).getTestPaper().getType().equals("3")){
                    String addStr = (TextUtils.isEmpty(multipleOptionAnswers) ? "" : ";");
                    // For multiple choice the ';' is added to the answer string directly before
                    // this question's picks, while addStr still goes before its key in
                    // multipleTrue.
                    if (!TextUtils.isEmpty(multipleOptionAnswers)){
                        multipleOptionAnswers = multipleOptionAnswers + ";";
                    }
                    // All picks of one question are appended back to back in stored-list order,
                    // with nothing between them; e.g. picks "x" and "y" after an earlier "z" give
                    // "z;xy".
                    for (int j = 0; j < examDetailBody.getAndPapers().get(i).getSelectCan().size(); j ++){
                        int lastIndex = examDetailBody.getAndPapers().get(i).getSelectCan().size() - 1;
                        multipleOptionAnswers = multipleOptionAnswers + examDetailBody.getAndPapers().get(i).getSelectCan().get(j).getDescribe();
                    }
                    multipleTrue = multipleTrue + addStr + examDetailBody.getAndPapers().get(i).getTestPaper().getXzKey();
                    multipleScore = examDetailBody.getPaper().getMuMark();
                }
            }else if (!hasCountTime){
                showErrorMessage("还有题目尚未完成!");
                return;
            }
        }
        postBody.setJudgeAns(judgeAnswers);
        postBody.setJudgeCor(judgeTrue);
        postBody.setJudgeMark(judgeScore);

        postBody.setClickAns(singleOptionAnswers);
        postBody.setClickCor(singleTrue);
        postBody.setClickMark(singleScore);

        postBody.setMultipleAns(multipleOptionAnswers);
        postBody.setMultipleCor(multipleTrue);
        postBody.setMuMark(multipleScore);
        // Sends the sheet with the paper's id, subId, full and passrate values; the reply body
        // carries the full mark, pass mark and earned mark shown in the dialog.
        WASU_PageApi.submitExam(postBody, examDetailBody.getPaper().getId(), examDetailBody.getPaper().getSubId(),
                examDetailBody.getPaper().getFull(), examDetailBody.getPaper().getPassrate()).subscribe(new APIUtils.Result<ExamDetailBody>() {
            @Override
            public void success(ExamDetailBody b) {
                // Stopping the timer here means no further ticks run after a successful
                // submission.
                destoryCountTime();
                showErrorMessage("提交成功!");
                dialogSureCancel = new RxDialogSureCancel(ZH_TestDetailActivity.this);
                dialogSureCancel.setContent("满分:" + b.getFull() + "分\n及格: " + b.getPassrate() + "分\n您的考试成绩: " + b.getMark() + "分");
                dialogSureCancel.setTitle("温馨提示");
                // Not cancelable, so the only ways out are its two buttons, and both close this
                // screen.
                dialogSureCancel.setCancelable(false);
                dialogSureCancel.getTvSure().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogSureCancel.dismiss();
                        finish();
                    }
                });
                dialogSureCancel.getTvCancel().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TestAnswerActivity.open(ZH_TestDetailActivity.this, getIntent().getStringExtra("id"));
                        dialogSureCancel.dismiss();
                        finish();
                    }
                });
                // The button for viewing answers stays only when getPuAn or getChAn is "Y";
                // otherwise the dialog offers just the confirm button.
                if (!examDetailBody.getPaper().getPuAn().equals("Y")
                        && !examDetailBody.getPaper().getChAn().equals("Y")){
                    dialogSureCancel.getTvCancel().setVisibility(View.GONE);
                }

                dialogSureCancel.show();
            }

            @Override
            public void error(String error) {
                showErrorMessage(error);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a dialog still on screen so it does not outlive the activity, and stops the
        // countdown so its task no longer posts to a destroyed screen.
        if (dialogSureCancel != null && dialogSureCancel.isShowing()){
            dialogSureCancel.cancel();
        }
        destoryCountTime();
    }

    /**
     * Fetches the paper, rejects one with no questions, and fixes the question order that every
     * index in this class relies on.
     */
    public void getData(){
        WASU_PageApi.selectPaper(getIntent().getStringExtra("id")).subscribe(new APIUtils.Result<ExamDetailBody>() {
            @Override
            public void error(String error) {
                showErrorMessage(error);
            }

            @Override
            public void success(ExamDetailBody b) {
                examDetailBody = b;
                List<SubjectItem> singleItem = new ArrayList<>();
                List<SubjectItem> multiItem = new ArrayList<>();
                List<SubjectItem> judgeItem = new ArrayList<>();
                // No questions means the exam is not in progress; the screen closes before
                // initView, which would otherwise read question 0.
                if (examDetailBody.getAndPapers() == null || examDetailBody.getAndPapers().size() == 0){
                    showErrorMessage("非进行中考试!");
                    finish();
                    return;
                }
                // Sorts items into three lists by type string; items of any other type are dropped
                // by the rebuild below.
                for (int i = 0; i < examDetailBody.getAndPapers().size(); i++){
                    if (examDetailBody.getAndPapers().get(i).getTestPaper().getType().equals("1")){
                        judgeItem.add(examDetailBody.getAndPapers().get(i));
                    }else if (examDetailBody.getAndPapers().get(i).getTestPaper().getType().equals("2")){
                        singleItem.add(examDetailBody.getAndPapers().get(i));
                    }else if (examDetailBody.getAndPapers().get(i).getTestPaper().getType().equals("3")){
                        multiItem.add(examDetailBody.getAndPapers().get(i));
                    }
                }
                // The new order is all single choice, then all multiple choice, then all
                // true/false, e.g. 3 single, 2 multiple and 4 true/false questions occupy indexes
                // 0-2, 3-4 and 5-8.
                List<SubjectItem> tempAllItem = new ArrayList<>();
                tempAllItem.addAll(singleItem);
                tempAllItem.addAll(multiItem);
                tempAllItem.addAll(judgeItem);
                examDetailBody.setAndPapers(tempAllItem);
                initView();
                showCountTime();
            }
        });
    }

    /**
     * Binds all views and listeners for the loaded paper and shows the question at pos, which is 0
     * on first load.
     */
    public void initView(){
        // The list is already ordered by type, so each block list keeps that order, and a card
        // position plus the sizes of the blocks before it gives the index in the full list.
        for (int i = 0; i < examDetailBody.getAndPapers().size(); i++) {
            if (examDetailBody.getAndPapers().get(i).getTestPaper().getType().equals("1")) {
                judgeData.add(examDetailBody.getAndPapers().get(i));
            } else if (examDetailBody.getAndPapers().get(i).getTestPaper().getType().equals("2")) {
                singleData.add(examDetailBody.getAndPapers().get(i));
            } else if (examDetailBody.getAndPapers().get(i).getTestPaper().getType().equals("3")) {
                multiData.add(examDetailBody.getAndPapers().get(i));
            }
        }
        /**
         * 答题卡View设置
         */
        test_card_view = findViewById(R.id.test_card_view);
        answerCard = findViewById(R.id.answerCard);
        singleNum = findViewById(R.id.singleNum);
        multiNum = findViewById(R.id.multipeNum);
        judgeNum = findViewById(R.id.judgeNum);
        // Header counts and marks come from the paper's own fields, not from the sizes of the
        // lists above.
        singleNum.setText("单选题(共" + examDetailBody.getPaper().getClick() + "道题,每题" + examDetailBody.getPaper().getClickMark() + "分)");
        multiNum.setText("多选题(共" + examDetailBody.getPaper().getMultiple() + "道题,每题" + examDetailBody.getPaper().getMuMark() + "分)");
        judgeNum.setText("判断题(共" + examDetailBody.getPaper().getJudge() + "道题,每题" + examDetailBody.getPaper().getJudgeMark() + "分)");
        singleRlv = findViewById(R.id.signelRlv);
        multiRlv = findViewById(R.id.multipeRlv);
        judgeRlv = findViewById(R.id.judgelRlv);



        // Each card grid shows 8 question numbers per row.
        singleRlv.setLayoutManager(new GridLayoutManager(ZH_TestDetailActivity.this, 8));
        multiRlv.setLayoutManager(new GridLayoutManager(ZH_TestDetailActivity.this, 8));
        judgeRlv.setLayoutManager(new GridLayoutManager(ZH_TestDetailActivity.this, 8));
        singleAdapter = new TestAnswerCardAdapter(ZH_TestDetailActivity.this);
        multiadapter = new TestAnswerCardAdapter(ZH_TestDetailActivity.this);
        judgeAdapter = new TestAnswerCardAdapter(ZH_TestDetailActivity.this);
        singleRlv.setAdapter(singleAdapter);
        multiRlv.setAdapter(multiadapter);
        judgeRlv.setAdapter(judgeAdapter);

        singleAdapter.setNewData(singleData);
        multiadapter.setNewData(multiData);
        judgeAdapter.setNewData(judgeData);

        // Tapping a card hides the card panel, brings back the navigation buttons and jumps to
        // that question; single-choice cards start at index 0.
        singleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                test_card_view.setVisibility(View.GONE);
                lastItem.setVisibility(View.VISIBLE);
                nextItem.setVisibility(View.VISIBLE);
                changeToPos(position);
            }
        });

        multiadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                test_card_view.setVisibility(View.GONE);
                lastItem.setVisibility(View.VISIBLE);
                nextItem.setVisibility(View.VISIBLE);
                // Multiple-choice cards follow the single-choice block, e.g. with 3 single-choice
                // questions card 1 maps to index 4.
                changeToPos(singleData.size() + position);
            }
        });

        judgeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                test_card_view.setVisibility(View.GONE);
                lastItem.setVisibility(View.VISIBLE);
                nextItem.setVisibility(View.VISIBLE);
                // True/false cards follow both blocks, e.g. with 3 single and 2 multiple, card 1
                // gives index 6.
                changeToPos(singleData.size() + multiData.size() + position);
            }
        });

        rlv = findViewById(R.id.rlv);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty with type 1; the real question is loaded by updateSubjectData at the end of
        // this method.
        adapter = new SubjectOptionSelectAdapter(this, 1, new ArrayList<SubjectItem.SubjectOptionItem>());
        rlv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The selection logic lives in the adapter, which reports changes back through the
                // notifier registered below.
                ZH_TestDetailActivity.this.adapter.updateSelectPostion(position);
            }
        });
        adapter.setSelectNotify(this);


        subjectTitle = findViewById(R.id.testTitle);
        // The first title is shown without the type prefix that the navigation methods add.
        subjectTitle.setText(examDetailBody.getAndPapers().get(0).getTestPaper().getTitleName());
        lastItem = findViewById(R.id.lastItem);
        lastItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Already at the first question, so there is nothing to go back to.
                if (pos == 0){
                    return;
                }
                lastSubject();
            }
        });
        nextItem = findViewById(R.id.nextItem);
        nextItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On the last question this button opens the answer card instead of advancing,
                // which keeps pos within the list.
                if (pos == examDetailBody.getAndPapers().size() -1){
                    /**
                     * 调出界面
                     */
                    test_card_view.setVisibility(View.VISIBLE);
                    lastItem.setVisibility(View.GONE);
                    nextItem.setVisibility(View.GONE);
                    return;
                }
                nextSubject();
            }
        });

        // Toggles the card panel; the previous/next buttons are shown exactly when the panel is
        // hidden.
        answerCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (test_card_view.getVisibility() == View.VISIBLE){
                    test_card_view.setVisibility(View.GONE);
                    lastItem.setVisibility(View.VISIBLE);
                    nextItem.setVisibility(View.VISIBLE);
                }else {
                    test_card_view.setVisibility(View.VISIBLE);
                    lastItem.setVisibility(View.GONE);
                    nextItem.setVisibility(View.GONE);
                }
            }
        });

        commitBtn = findViewById(R.id.commitBtn);
        commitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On the last question no navigation method has stored the picks yet, so they are
                // copied into its item before postData reads the items.
                if (pos == examDetailBody.getAndPapers().size() -1){
                    /**
                     * 处理最后一条
                     */
                    List<SubjectItem.SubjectOptionItem> list = new ArrayList<>();
                    list.addAll(adapter.getSelectList());

                    Map<Integer, SubjectItem.SubjectOptionItem> tmpMap = new HashMap<>();
                    tmpMap.putAll(adapter.getSelectData());
                    examDetailBody.getAndPapers().get(pos).setSelectCan(list);
                    examDetailBody.getAndPapers().get(pos).setSelectData(tmpMap);
                }
                postData();
            }
        });

        // Shows progress and loads the options of the current question.
        process = findViewById(R.id.process);
        process.setText((pos + 1) + "/" + examDetailBody.getAndPapers().size());
        adapter.updateSubjectData(Integer.valueOf(examDetailBody.getAndPapers().get(pos).getTestPaper().getType()),
                examDetailBody.getAndPapers().get(pos).getCandidates(),
                examDetailBody.getAndPapers().get(pos).getSelectCan(),
                examDetailBody.getAndPapers().get(pos).getSelectData()
        );
    }

    /**
     * A getHours() value of 0 means no limit; any other value starts the countdown and makes
     * postData accept unanswered questions.
     */
    private void showCountTime(){
        countTime = findViewById(R.id.countTime);
        if (examDetailBody == null) return;
        if (examDetailBody.getPaper().getHours() == 0){
            countTime.setText("本场考试无时间限制");
            hasCountTime = false;
        }else {
            hasCountTime = true;
            startCalcuCountTime();
        }
    }

    private void startCalcuCountTime(){
        // The count is getHours() times 60 seconds, e.g. 30 gives 1800, and the first tick after
        // one second shows 29分 59秒.
        countTimeNum = examDetailBody.getPaper().getHours() * 60;
        // Only one Timer is created; a second call while one runs just resets countTimeNum.
        if (countTimer == null) {
            countTimer = new Timer();
            countTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The Timer runs on its own thread, so the decrement and text update are
                    // posted to the UI thread, where postData also runs.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            countTimeNum --;
                            long minutes = countTimeNum / 60;
                            int seconds = (int) (countTimeNum % 60);
                            countTime.setText("本场考试剩余 " + minutes + "分 " + seconds + "秒");
                            // At zero the sheet is submitted with whatever is answered, since
                            // hasCountTime is true here, and the timer is stopped so no further
                            // ticks follow.
                            if (countTimeNum == 0){
                                showErrorMessage("考试时间结束");
                                postData();
                                finishTimeCount();
                            }
                        }
                    });
                }
            }, 1000, 1000);
        }
    }


    /**
     * Stops the countdown at time-out by delegating to destoryCountTime.
     */
    private void finishTimeCount(){
        destoryCountTime();
    }

    /**
     * Purges and cancels the Timer, then clears the field so startCalcuCountTime can create a new
     * one; a call with no Timer does nothing.
     */
    private void destoryCountTime(){
        if (countTimer != null){
            countTimer.purge();
            countTimer.cancel();
            countTimer = null;
        }
    }

    /**
     * Supplies no presenter; this screen calls WASU_PageApi directly.
     */
    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    /**
     * Called by the option adapter when the current question has no picks left; clears that
     * question's answered flag on its card. pos is mapped to its block with the same offsets the
     * card listeners use, e.g. with 3 single and 2 multiple, pos 4 is multiData index 1.
     */
    @Override
    public void notifyEmpty() {
        if (pos <= singleData.size() - 1){
            singleData.get(pos).setHasSelected(false);
            singleAdapter.notifyDataSetChanged();
        }else if (pos <= singleData.size() + multiData.size() - 1){
            multiData.get(pos - singleData.size()).setHasSelected(false);
            multiadapter.notifyDataSetChanged();
        }else {
            judgeData.get(pos - singleData.size() - multiData.size()).setHasSelected(false);
            judgeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void notifyHasSelected() {
        if (pos <= singleData.size() - 1){
            singleData.get(pos).setHasSelected(true);
            singleAdapter.notifyDataSetChanged();
        }else if (pos <= singleData.size() + multiData.size() - 1){
            multiData.get(pos - singleData.size()).setHasSelected(true);
            multiadapter.notifyDataSetChanged();
        }else {
            judgeData.get(pos - singleData.size() - multiData.size()).setHasSelected(true);
            judgeAdapter.notifyDataSetChanged();
        }
    }
}
