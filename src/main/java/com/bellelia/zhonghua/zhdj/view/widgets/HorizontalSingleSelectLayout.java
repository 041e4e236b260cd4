/*
 * Horizontal scrolling row of text tabs in which at most one tab is selected at a time, with an
 * attribute setting how many tabs fit across the width. reset rebuilds the tabs from a string
 * array, or from a default list in Constant chosen by the dayType attribute, and clears any
 * selection first. Tapping a tab's text, or calling setSelect, marks that tab selected, reports
 * its text and index to the listener and switches an optional companion ImageView to the checked
 * drawable. removeSelected reverses this and reports an empty name with index -1.
 */
package com.bellelia.zhonghua.zhdj.view.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.Constant;
import com.bellelia.zhonghua.zhdj.R;

import java.util.LinkedList;
import java.util.List;

public class HorizontalSingleSelectLayout extends HorizontalScrollView implements View.OnClickListener {

    /**
     * The single child that holds every tab, since a HorizontalScrollView hosts one child.
     */
    private LinearLayout linearLayout;
    /**
     * How many tabs share the measured width; read from attribute index 0 with a default of 5.
     */
    private int capacity;
    /**
     * Inflated tab layouts in display order; a tab's position here is the index reported to the
     * listener.
     */
    private List<View> tabs;
    /**
     * The TextView currently selected, or null when there is none.
     */
    private View selectedView;
    private ImageView checkView;
    private boolean dayType;
    private OnSelectedListener listener;

    public HorizontalSingleSelectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,context.obtainStyledAttributes(attrs, R.styleable.HorizontalSingleSelectLayout));
    }

    public HorizontalSingleSelectLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context,context.obtainStyledAttributes(attrs, R.styleable.HorizontalSingleSelectLayout));
    }

    public HorizontalSingleSelectLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context,context.obtainStyledAttributes(attrs, R.styleable.HorizontalSingleSelectLayout));
    }

    /**
     * Reads attributes by index (0 for capacity, 1 for dayType) and recycles the array before
     * calling reset(null, null), so a new layout shows the default list with no selection and no
     * check view.
     */
    private void init(Context context, TypedArray array) {
        linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(lp);
        capacity = array.getInteger(0,5);
        dayType = array.getBoolean(1,false);
        array.recycle();
        tabs = new LinkedList<>();
        addView(linearLayout);
        reset(null, null);
    }

    /**
     * Rebuilds every tab; a null strings array falls back to Constant.daysList when dayType is
     * set, otherwise to Constant.portList.
     */
    public void reset(String[] strings, ImageView imageView){
        // The old selection is dropped first, so its listener and check view are cleared with it.
        removeSelected();
        //imageView可为null
        checkView = imageView;

        tabs.clear();
        linearLayout.removeAllViews();
        if(strings==null){
            if(dayType){
                strings = Constant.daysList;
            }else {
                strings = Constant.portList;
            }
        }
        //非dayType时底部留出滚动条的高度
        if(!dayType){
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) linearLayout.getLayoutParams();
            lp.bottomMargin = getHorizontalScrollbarHeight();
            linearLayout.setLayoutParams(lp);
        }
        for (int i=0;i<strings.length;i++) {
            RelativeLayout relativeLayout;
            if(!dayType){
                relativeLayout = (RelativeLayout) LayoutInflater.from(getContext())
                        .inflate(R.layout.horizontal_single_select_layout_item, linearLayout, false);
            }else {
                relativeLayout = (RelativeLayout) LayoutInflater.from(getContext())
                        .inflate(R.layout.horizontal_single_select_layout_item_daytype, linearLayout, false);
                // In day mode the last item drops child 0 of its inflated layout.
                if(i==strings.length-1){
                    relativeLayout.removeViewAt(0);
                }
            }
            // The label is taken as the last child, which stays correct after the removal above;
            // onClick and setSelect find it the same way.
            TextView textView = (TextView) relativeLayout.getChildAt(relativeLayout.getChildCount() - 1);
            textView.setText(strings[i]);
            textView.setOnClickListener(this);
            tabs.add(relativeLayout);
            linearLayout.addView(relativeLayout);
        }
        // Requesting layout makes onMeasure apply the per-tab width to the new tabs.
        requestLayout();
    }

    public void setSelect(int position){
        // Negative positions, such as the -1 for no selection, and positions at or beyond the
        // tab count are ignored.
        if(position>=0&&position<tabs.size()){
            RelativeLayout parent = (RelativeLayout) tabs.get(position);
            View tv = parent.getChildAt(parent.getChildCount() - 1);
            // performClick goes through onClick, so the listener and check view update exactly as
            // they do for a tap.
            tv.performClick();
        }
    }

    /**
     * Each tab is given width = available width / capacity before the row is measured. For
     * example, 1080px with capacity 5 gives 216px tabs, so more tabs than capacity overflow and
     * scroll. Integer division drops any remainder.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMeasureSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int itemWidth = widthMeasureSpecSize/capacity;
        for (View view:tabs){
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)view.getLayoutParams();
            lp.width = itemWidth;
            view.setLayoutParams(lp);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Finds the tapped TextView among the tabs to get its index; tapping the tab that is already
     * selected selects it again and reports it again.
     */
    @Override
    public void onClick(View v) {
        View textView;

        for(int i=0;i<tabs.size();i++){
            RelativeLayout parent = (RelativeLayout) tabs.get(i);
            textView= parent.getChildAt(parent.getChildCount() - 1);
            if(textView == v){
                if(selectedView != null){
                    selectedView.setSelected(false);
                }
                textView.setSelected(true);
                selectedView = textView;
                if(listener != null){
                    listener.onSelected(((TextView)selectedView).getText().toString(),i);
                }
                if(checkView != null){
                    checkView.setSelected(true);
                    checkView.setImageResource(R.drawable.checked);
                }
                break;
            }
        }

    }

    /**
     * Does nothing, and reports nothing, when no tab is selected.
     */
    public void removeSelected(){
        if(selectedView != null){
            selectedView.setSelected(false);
            if(listener != null){
                listener.onSelected("",-1);
            }
            if(checkView != null){
                checkView.setSelected(false);
                checkView.setImageResource(R.drawable.unchecked);
            }
            selectedView = null;
        }
    }

    /**
     * An index of -1 with an empty name means the selection was cleared.
     */
    public interface OnSelectedListener{
        void onSelected(String name, int index);
    }

    public void setOnSelectedListener(OnSelectedListener listener){
        this.listener = listener;
    }
}
