/*
 * Grid of row × column text cells, of which at most one is selected at a time. reset rebuilds the
 * grid from a flat string array in row-major order and binds clicks only to cells that received
 * text. onClick finds the tapped cell's flat index, moves the selected flag to it, and reports its
 * text, row and column to the OnSelectedListener; an optional ImageView shows a checked icon.
 * removeSelected clears the choice and reports empty text with -1 for both indices.
 */
package com.bellelia.zhonghua.zhdj.view.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 单选表格，二维单选
 */

public class SingleSelectTable extends LinearLayout implements View.OnClickListener {
	public interface OnSelectedListener {
		void onSelected(String data, int row, int column);
	}

	private OnSelectedListener listener;
	/**
	 * Grid size from XML: rows default to 2 and columns to 4.
	 */
	private int row, column;
	/**
	 * The currently selected cell, or null; only one cell carries the selected flag at a time.
	 */
	private View selectedView;
	/**
	 * Cells in row-major order, so a cell's position in this list is its flat index.
	 */
	private List<View> tabs;
	private ImageView checkView;

	public SingleSelectTable(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SingleSelectTable);
		init(typedArray);
	}

	public SingleSelectTable(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SingleSelectTable);
		init(typedArray);
	}

	public SingleSelectTable(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SingleSelectTable);
		init(typedArray);
	}

	private void init(TypedArray a) {
		// Styleable index 1 is read as the row count and index 0 as the column count.
		row = a.getInteger(1, 2);
		column = a.getInteger(0, 4);
		a.recycle();
		tabs = new ArrayList<>();
		setOrientation(VERTICAL);
		// Builds an empty grid with no text and no clickable cells.
		reset(null, null);
	}

	/**
	 * Rebuilds every cell from data in row-major order. With 4 columns, data[5] lands in row 1,
	 * column 1; cells beyond data.length stay blank and unclickable.
	 */
	public void reset(String[] data, ImageView checkView) {
		this.checkView = checkView;
		tabs.clear();
		removeAllViews();
		// Each row gets weight 1 out of a sum equal to the row count, so rows share the height
		// evenly.
		setWeightSum(row);
		for (int i = 0; i < row; i++) {
			LinearLayout me = new LinearLayout(getContext());
			me.setOrientation(HORIZONTAL);
			me.setWeightSum(column);
			LayoutParams meParams = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
			meParams.weight = 1;
			me.setLayoutParams(meParams);
			// Only the last row gets an extra 8 dp of bottom padding.
			if (i == row - 1) {
				me.setPadding(0, 0, 0, ScreenUtil.dp2px(8));
			}
			for (int j = 0; j < column; j++) {
				RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(getContext())
						.inflate(R.layout.single_select_table_item,
								 me, false);
				// The item layout's first child is used as the cell's TextView.
				TextView tx = (TextView) relativeLayout.getChildAt(0);
				int index = i * column + j;
				if (data != null && data.length > index) {
					tx.setText(data[index]);
					tx.setOnClickListener(this);
				}
				me.addView(relativeLayout);
				tabs.add(tx);
			}
			addView(me);
		}
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < tabs.size(); i++) {
			View view = tabs.get(i);
			// Matches by identity. The loop index is the flat index, split into row i / column and
			// column i % column; index 6 with 4 columns gives row 1, column 2.
			if (view == v) {
				if (selectedView != null) {
					selectedView.setSelected(false);
				}
				view.setSelected(true);
				selectedView = view;// 这里必定是 TextView类型
				if (listener != null) {
					listener.onSelected(((TextView) selectedView).getText().toString(), i / column, i % column);
				}
				if (checkView != null) {
					checkView.setSelected(true);
					checkView.setImageResource(R.drawable.checked);
				}
				break;
			}
		}
	}

	/**
	 * Does nothing when no cell is selected, so the listener is not notified twice.
	 */
	public void removeSelected() {
		if (selectedView != null) {
			selectedView.setSelected(false);
			if (listener != null) {
				listener.onSelected("", -1, -1);
			}
			if (checkView != null) {
				checkView.setSelected(false);
				checkView.setImageResource(R.drawable.unchecked);
			}
			selectedView = null;
		}
	}

	public void setOnSelectedListener(OnSelectedListener listener) {
		this.listener = listener;
	}
}
