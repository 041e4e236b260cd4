/*
 * Shows the answer options of one test question as selectable rows and builds the chosen answer
 * string. setData takes the first question's option list, sorts it by the items' natural order and
 * clears earlier choices. A tap notifies the listener first, then toggles the row in
 * selectPosition, a map from row position to option key. When isCheck is true several options may
 * be chosen at once; otherwise choosing one replaces any other. getAnswer joins the chosen keys
 * with "/".
 */
package com.bellelia.zhonghua.zhdj.zh_view.wasuadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.TestQuestionContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TestAnwserAdapter extends RecyclerView.Adapter<TestAnwserAdapter.ViewHolder> {
    private Context context;
    private List<TestQuestionContent> mData;
    /**
     * Position-to-key map of chosen options. setSelectPosition swaps in the caller's map instance,
     * which onBindViewHolder and getAnswer then read.
     */
    private Map<Integer, String> selectPosition;
    /**
     * True allows several choices, false allows one. setCheck does not redraw; the mode is applied
     * on the next tap.
     */
    private boolean isCheck = false;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public TestAnwserAdapter(Context context) {
        this.context = context;
        mData = new ArrayList<>();
        selectPosition = new HashMap<>();
    }

    /**
     * Needs at least one element, since only data.get(0) is read. mData becomes that question's
     * option list, sorted in place below.
     */
    public void setData(List<TestQuestionContent> data) {
        mData = data.get(0).getAllOptions();

        // Requires TestQuestionContent to be Comparable. The sorted order sets the row positions,
        // and the positions become the selection keys.
        Collections.sort(mData);

        Log.i("selectOptionsSize:", mData.size() + "");
        // Earlier keys refer to positions in the old option list, so they are dropped before the
        // new rows are drawn.
        selectPosition.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends items to the current option list and leaves existing selections as they are.
     */
    public void addData(List<TestQuestionContent> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public TestQuestionContent getItem(int pos) {
        return mData != null ? mData.get(pos) : null;
    }

    public void setOnItemClickListener(VideoCourseAdapterOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public TestAnwserAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.wasu_adapter_selectanwser, parent, false);
        return new TestAnwserAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TestAnwserAdapter.ViewHolder holder, final int position) {
        TestQuestionContent item = getItem(position);
        if (item == null) return;
        Log.i("options:", item.getKey() + " : " + item.getContent());
        holder.title.setText(item.getKey() + " : " + item.getContent());
        // The mark is recomputed from the map on each bind because holders are recycled between
        // options.
        if (selectPosition.containsKey(position)) {
            holder.image.setImageResource(R.drawable.select_selected);
        } else {
            holder.image.setImageResource(R.drawable.select_normal);
        }
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onVideoCourseItemClick(view, position);
                }

                // Multi-choice toggles only the tapped row. For example, {0:"A"} followed by a tap
                // on row 2 gives {0:"A", 2:"C"}.
                if (isCheck) {
                    if (selectPosition.containsKey(position)) {
                        selectPosition.remove(position);
                    } else {
                        selectPosition.put(position, mData.get(position).getKey());
                    }
                    notifyDataSetChanged();
                } else {
                    //单选
                    if (selectPosition.containsKey(position)) {
                        selectPosition.remove(position);
                    } else {
                        selectPosition.clear();
                        selectPosition.put(position, mData.get(position).getKey());
                    }
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Builds "/A/C" from chosen keys "A" and "C", then drops the leading slash to return "A/C".
     * Order follows HashMap iteration, not the order of the taps. With nothing chosen the result
     * is the empty string.
     */
    public String getAnswer() {
        String answer = "";
        Iterator iter = selectPosition.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            String value = (String) entry.getValue();
            answer = answer+"/"+value;
        }
        if (!answer.isEmpty()) {
            answer=answer.substring(1);
        }
        return answer;
    }

    public Map<Integer, String> getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(Map<Integer, String> selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Holds the option mark and text from wasu_adapter_selectanwser; binding uses only image and
     * title.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        protected View item;
        protected ImageView image;
        protected TextView title;
        protected TextView startTime;
        private Button button;

        public ViewHolder(View itemView) {
            super(itemView);
            item = itemView;
            image = (ImageView) itemView.findViewById(R.id.selectImg);
            title = (TextView) itemView.findViewById(R.id.content_wasu_test);
            button = (Button) itemView.findViewById(R.id.startBtn);
        }
    }

    private VideoCourseAdapterOnItemClickListener onItemClickListener;

    public interface VideoCourseAdapterOnItemClickListener {
        void onVideoCourseItemClick(View view, int position);
    }
}
