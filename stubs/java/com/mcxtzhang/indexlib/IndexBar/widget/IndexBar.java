// Stand-in for SuspensionIndexBar 1.0.0 (mcxtzhang) IndexBar: a vertical strip of index letters;
// touching a letter shows it in the hint TextView and scrolls the list to that letter's first item.
package com.mcxtzhang.indexlib.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.mcxtzhang.indexlib.suspension.BaseIndexPinyinBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class IndexBar extends View {

    private static final String[] DEFAULT_INDEXES = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> mIndexes = new ArrayList<>();
    private List<?> mSourceDatas;
    private TextView mPressedShowTextView;
    private boolean mNeedRealIndex;
    private LinearLayoutManager mLayoutManager;
    private float mCellHeight;
    private float mTop;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(0xFF666666);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
        initIndexes();
    }

    /** The TextView that shows the touched letter; it is hidden when the touch ends. */
    public IndexBar setmPressedShowTextView(TextView pressedShowTextView) {
        mPressedShowTextView = pressedShowTextView;
        return this;
    }

    /** true: only the letters present in the data; false: A-Z and #. */
    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        mNeedRealIndex = needRealIndex;
        initIndexes();
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        return this;
    }

    /** Sorts the list in place by index letter (# last) so each letter's items are together. */
    @SuppressWarnings("unchecked")
    public IndexBar setmSourceDatas(List<?> sourceDatas) {
        mSourceDatas = sourceDatas;
        if (sourceDatas != null && !sourceDatas.isEmpty()) {
            try {
                Collections.sort((List<Object>) sourceDatas, new Comparator<Object>() {
                    @Override
                    public int compare(Object a, Object b) {
                        return sortKey(BaseIndexPinyinBean.tagOf(a)).compareTo(sortKey(BaseIndexPinyinBean.tagOf(b)));
                    }
                });
            } catch (UnsupportedOperationException ignored) {
                // a read-only list keeps its order
            }
        }
        initIndexes();
        return this;
    }

    private static String sortKey(String tag) {
        return tag == null || "#".equals(tag) ? "~" : tag;
    }

    private void initIndexes() {
        mIndexes.clear();
        if (!mNeedRealIndex) {
            Collections.addAll(mIndexes, DEFAULT_INDEXES);
        } else if (mSourceDatas != null) {
            for (Object item : mSourceDatas) {
                String tag = BaseIndexPinyinBean.tagOf(item);
                if (tag != null && !mIndexes.contains(tag)) {
                    mIndexes.add(tag);
                }
            }
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // wrap_content: about two letters wide
        int wanted = (int) (mPaint.getTextSize() * 2) + getPaddingLeft() + getPaddingRight();
        super.onMeasure(MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? widthMeasureSpec
                : MeasureSpec.makeMeasureSpec(resolveSize(wanted, widthMeasureSpec), MeasureSpec.EXACTLY),
                heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mIndexes.isEmpty()) {
            return;
        }
        int available = getHeight() - getPaddingTop() - getPaddingBottom();
        mCellHeight = Math.min(available / (float) mIndexes.size(), mPaint.getTextSize() * 1.6f);
        mTop = getPaddingTop() + (available - mCellHeight * mIndexes.size()) / 2;
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        float baselineOffset = (mCellHeight - metrics.bottom - metrics.top) / 2;
        for (int i = 0; i < mIndexes.size(); i++) {
            canvas.drawText(mIndexes.get(i), getWidth() / 2f, mTop + i * mCellHeight + baselineOffset, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                setBackgroundColor(0x33000000);
                if (!mIndexes.isEmpty() && mCellHeight > 0) {
                    int index = (int) ((event.getY() - mTop) / mCellHeight);
                    index = Math.max(0, Math.min(mIndexes.size() - 1, index));
                    onIndexTouched(mIndexes.get(index));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            default:
                setBackgroundColor(0x00000000);
                if (mPressedShowTextView != null) {
                    mPressedShowTextView.setVisibility(View.GONE);
                }
                return true;
        }
    }

    private void onIndexTouched(String index) {
        if (mPressedShowTextView != null) {
            mPressedShowTextView.setVisibility(View.VISIBLE);
            mPressedShowTextView.setText(index);
        }
        if (mLayoutManager == null || mSourceDatas == null) {
            return;
        }
        for (int i = 0; i < mSourceDatas.size(); i++) {
            if (index.equals(BaseIndexPinyinBean.tagOf(mSourceDatas.get(i)))) {
                mLayoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }
}
