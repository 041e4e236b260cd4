/*
 * Lists questions, each showing its title and a nested list of candidate options driven by its own
 * Test2Adapter. setNewData builds one child adapter per question and keeps it in adapters at the
 * same index. onBindViewHolder attaches that child to the row's nested RecyclerView, feeds it the
 * question's candidates and type, and forwards option clicks to it. Because the child adapters
 * outlive recycled rows, each question's selection stays with its own adapter.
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
import com.bellelia.zhonghua.zhdj.zh.bean.SubjectItem;

import java.util.ArrayList;
import java.util.List;

public class Test1Adapter extends BaseQuickAdapter<SubjectItem, BaseViewHolder> {
    private Context context;
    private List<Test2Adapter> adapters;

    public Test1Adapter(Context context) {
        // context is kept for the child adapters and nested layout managers; the second
        // constructor leaves it null.
        super(R.layout.zh_adapter_vote, new ArrayList<SubjectItem>());
        this.context = context;
        adapters = new ArrayList<>();
    }

    public Test1Adapter(int layoutResId, @Nullable List<SubjectItem> data) {
        super(R.layout.zh_adapter_vote, data);
        adapters = new ArrayList<>();
    }

    @Override
    public void setNewData(@Nullable List<SubjectItem> data) {
        super.setNewData(data);
        // Replaces every child adapter, dropping all earlier selections; each child's index
        // matches its question's index in data.
        adapters.clear();
        for (int i = 0; i < data.size(); i++) {
            Test2Adapter adapter = new Test2Adapter(context, 1, new ArrayList<SubjectItem.SubjectOptionItem>());
            adapters.add(adapter);
        }

    }

    public List<SubjectItem> getVoteQuestion() {
        List<SubjectItem> list = getData();
        for (int i = 0; i < list.size(); i++) {

        }
        return list;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        RecyclerView rlv = holder.getView(R.id.voteRlv);
        rlv.setLayoutManager(new LinearLayoutManager(context));
        rlv.setAdapter(adapters.get(position));
        // Candidates and type are set again on every bind; the child's selectData keeps earlier
        // picks by position across these rebinds.
        adapters.get(position).setNewData(getItem(position).getCandidates());
        // The question type is stored as a string and parsed to an int here, so a non-numeric
        // value throws NumberFormatException.
        adapters.get(position).setItemType(Integer.parseInt(getItem(position).getTestPaper().getType()));
        adapters.get(position).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position2) {
                // position is the outer question index captured at bind, and position2 is the
                // clicked option row within that question's child.
                adapters.get(position).updateSelectPostion(position2);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, SubjectItem item) {
        if (item == null) {
            return;
        }
        TextView title = helper.getView(R.id.voteTitle);
        // The title shows the paper's title name, followed by its getXzKey value in parentheses.
        title.setText(item.getTestPaper().getTitleName()+ "(答案:" + item.getTestPaper().getXzKey() + ")");
    }
}
