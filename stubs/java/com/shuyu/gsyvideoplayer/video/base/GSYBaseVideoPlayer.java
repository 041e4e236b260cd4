// Stand-in for GSYVideoPlayer (CarGuo, com.shuyu.gsyvideoplayer): the player view. A real view on a
// black frame: the cover image, a top bar with back button and title, a start button in the middle
// and a full-screen button at the bottom right. It takes the address and title from setUp(); there is
// no video engine here, so starting (or going full screen) shows that the video cannot play here.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

public abstract class GSYBaseVideoPlayer extends FrameLayout {

    private FrameLayout thumbContainer;
    private ImageView backButton;
    private TextView titleTextView;
    private ImageView startButton;
    private ImageView fullscreenButton;
    private TextView messageView;
    private String url;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(0xff000000);

        thumbContainer = new FrameLayout(context);
        addView(thumbContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout topBar = new LinearLayout(context);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        topBar.setBackgroundColor(0x66000000);
        backButton = new ImageView(context);
        backButton.setImageDrawable(new IconDrawable(IconDrawable.BACK, dp(2)));
        backButton.setPadding(dp(12), dp(12), dp(12), dp(12));
        topBar.addView(backButton, new LinearLayout.LayoutParams(dp(44), dp(44)));
        titleTextView = new TextView(context);
        titleTextView.setTextColor(0xffffffff);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleTextView.setSingleLine(true);
        titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        topBar.addView(titleTextView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        startButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(startButton, new LayoutParams(dp(56), dp(56), Gravity.CENTER));

        messageView = new TextView(context);
        messageView.setTextColor(0xffffffff);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageView.setBackgroundColor(0x99000000);
        messageView.setPadding(dp(10), dp(4), dp(10), dp(4));
        messageView.setVisibility(GONE);
        LayoutParams messageParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        messageParams.bottomMargin = dp(12);
        addView(messageView, messageParams);

        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageDrawable(new IconDrawable(IconDrawable.FULLSCREEN, dp(2)));
        fullscreenButton.setPadding(dp(12), dp(12), dp(12), dp(12));
        addView(fullscreenButton, new LayoutParams(dp(44), dp(44), Gravity.BOTTOM | Gravity.END));

        OnClickListener start = new OnClickListener() {
            @Override
            public void onClick(View v) {
                startPlayLogic();
            }
        };
        startButton.setOnClickListener(start);
        thumbContainer.setOnClickListener(start);
        fullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startWindowFullscreen(getContext(), true, true);
            }
        });
    }

    /** Takes the address and title; returns false when there is no address. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        titleTextView.setText(title);
        messageView.setVisibility(GONE);
        startButton.setVisibility(VISIBLE);
        return !TextUtils.isEmpty(url);
    }

    /** Shows the given view (the cover image) under the controls. */
    public void setThumbImageView(View view) {
        thumbContainer.removeAllViews();
        if (view.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) view.getParent()).removeView(view);
        }
        if (view instanceof ImageView) {
            ((ImageView) view).setScaleType(GSYVideoType.getShowType() == GSYVideoType.SCREEN_TYPE_FULL
                    ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
        }
        thumbContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** There is no video engine here: tells the user the video cannot be played. */
    public void startPlayLogic() {
        showMessage(TextUtils.isEmpty(url) ? "暂无视频地址" : "此处无法播放视频");
    }

    /** Without playback there is nothing to show full screen: tells the user and stays as it is. */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        showMessage("此处无法全屏播放视频");
        return this;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    private void showMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(VISIBLE);
    }

    /** Without a fixed height the player takes 16:9 of its width. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY
                && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int height = MeasureSpec.getSize(widthMeasureSpec) * 9 / 16;
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** White line icons: a back arrow and the four corners of "full screen". */
    private static class IconDrawable extends Drawable {
        static final int BACK = 0;
        static final int FULLSCREEN = 1;

        private final int type;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        IconDrawable(int type, int strokeWidth) {
            this.type = type;
            paint.setColor(0xffffffff);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            float l = b.left, t = b.top, r = b.right, btm = b.bottom;
            float w = b.width(), h = b.height();
            Path path = new Path();
            if (type == BACK) {
                path.moveTo(l + w * 0.65f, t + h * 0.15f);
                path.lineTo(l + w * 0.3f, t + h * 0.5f);
                path.lineTo(l + w * 0.65f, t + h * 0.85f);
            } else {
                float c = w * 0.3f;
                path.moveTo(l, t + c); path.lineTo(l, t); path.lineTo(l + c, t);
                path.moveTo(r - c, t); path.lineTo(r, t); path.lineTo(r, t + c);
                path.moveTo(r, btm - c); path.lineTo(r, btm); path.lineTo(r - c, btm);
                path.moveTo(l + c, btm); path.lineTo(l, btm); path.lineTo(l, btm - c);
            }
            canvas.drawPath(path, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
