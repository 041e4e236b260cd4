package com.bellelia.zhonghua.zhdj.view.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 线性列表的分割线，画在相邻两项之间（最后一项之后不画）。
 * orientation 取 LinearLayoutManager.VERTICAL(1) 或 HORIZONTAL(0)；
 * startOffSet / endOffSet 是分割线两端缩进的像素，竖直列表即左右缩进。
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int dividerSize;
    private final Paint paint;
    private int startOffSet;
    private int endOffSet;

    public DividerDecoration(Context context, int orientation) {
        this.orientation = orientation;
        // 1dp，至少 1px
        this.dividerSize = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#E5E5E5"));
        paint.setStyle(Paint.Style.FILL);
    }

    public void setStartOffSet(int startOffSet) {
        this.startOffSet = startOffSet;
    }

    public void setEndOffSet(int endOffSet) {
        this.endOffSet = endOffSet;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        if (position == RecyclerView.NO_POSITION || position >= count - 1) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= count - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                int left = parent.getPaddingLeft() + startOffSet;
                int right = parent.getWidth() - parent.getPaddingRight() - endOffSet;
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                c.drawRect(left, top, right, top + dividerSize, paint);
            } else {
                int top = parent.getPaddingTop() + startOffSet;
                int bottom = parent.getHeight() - parent.getPaddingBottom() - endOffSet;
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                c.drawRect(left, top, left + dividerSize, bottom, paint);
            }
        }
    }
}
