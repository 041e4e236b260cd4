/*
 * Shows a list of vote questions, each row holding its own nested RecyclerView of options driven
 * by a Vote2Adapter. setNewData builds one Vote2Adapter per question, index-aligned with the data,
 * and each bind hands that adapter its question's options, type and a click handler. Because the
 * child adapters live in this adapter rather than in the rows, selections survive scrolling, and
 * getVoteQuestion collects them back into the questions.
 */
package com.bellelia.zhonghua.zhdj.zh;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.zh.bean.VoteBody;

import java.util.ArrayList;
import java.util.List;

public class Vote1Adapter extends BaseQuickAdapter<VoteBody.VoteQuestion, BaseViewHolder> {
    private Context context;

    /**
     * One child adapter per question at the same index; onBindViewHolder and getVoteQuestion look
     * it up by position, so it must hold at least as many entries as the data.
     */
    private List<Vote2Adapter> adapters;

    public Vote1Adapter(Context context) {
        super(R.layout.zh_adapter_vote, new ArrayList<>());
        this.context = context;
        adapters = new ArrayList<>();
    }

    public Vote1Adapter(int layoutResId, @Nullable List<VoteBody.VoteQuestion> data) {
        super(R.layout.zh_adapter_vote, data);
        adapters = new ArrayList<>();
    }

    @Override
    public void setNewData(@Nullable List<VoteBody.VoteQuestion> data) {
        super.setNewData(data);
        // Rebuilt on every new data set so no child from an earlier list is reused; each starts in
        // single choice mode with an empty option list until its row is bound.
        adapters.clear();
        for (int i = 0; i < data.size(); i++) {
            Vote2Adapter vote2Adapter = new Vote2Adapter(context,1,new ArrayList<>());

            adapters.add(vote2Adapter);
        }

    }

    public List<VoteBody.VoteQuestion> getVoteQuestion(){
        // Overwrites each question's options with only the chosen ones from its child adapter,
        // changing the adapter's own data objects; e.g. if option 2 of 4 was picked in question 0,
        // question 0 then carries just that one option.
        List<VoteBody.VoteQuestion> voteQuestions =getData();
        for (int i = 0; i <voteQuestions.size() ; i++) {
            voteQuestions.get(i).setVoteOption(adapters.get(i).getSelectList());
        }
        return voteQuestions;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        RecyclerView recyclerView = holder.getView(R.id.voteRlv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The row's RecyclerView gets the stored child on every bind, then the child's list is
        // replaced with this question's options.
        recyclerView.setAdapter(adapters.get(position));
        adapters.get(position).setNewData(getItem(position).getVoteOption());
        // getType must parse as an int; the child treats 2 as multiple choice and any other value
        // as single choice.
        adapters.get(position).setItemType(Integer.parseInt(getItem(position).getType()));
        adapters.get(position).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int p) {
                // position is the question index captured at bind time and picks the child; p is
                // the option index inside that child.
                adapters.get(position).updateSelectPostion(p);

            }
        });


    }

    @Override
    protected void convert(BaseViewHolder helper, VoteBody.VoteQuestion item) {
        if (item == null) {
            return;
        }
        TextView voteTitle = (TextView) helper.getView(R.id.voteTitle);
        voteTitle.setText(item.getQuestion());


    }

}
