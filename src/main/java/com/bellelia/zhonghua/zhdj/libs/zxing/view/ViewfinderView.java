package com.bellelia.zhonghua.zhdj.libs.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.bellelia.zhonghua.zhdj.libs.zxing.camera.CameraManager;

/**
 * 盖在摄像头预览上的取景框：框外半透明遮罩、四角标记、上下移动的扫描线和提示文字。
 * The square is CameraManager.FRAME_RATIO of the shorter side, centred, like the decoded area.
 */
public final class ViewfinderView extends View {
    private static final long ANIMATION_DELAY_MS = 20L;
    private static final int MASK_COLOR = 0x60000000;
    private static final int FRAME_COLOR = Color.parseColor("#C21E36");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();
    private final float density;
    private int laserTop = -1;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * 重新画取景框(开始/重新扫描时调用)。
     */
    public void drawViewfinder() {
        laserTop = -1;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        int side = (int) (Math.min(width, height) * CameraManager.FRAME_RATIO);
        frame.left = (width - side) / 2;
        frame.top = (height - side) / 2;
        frame.right = frame.left + side;
        frame.bottom = frame.top + side;

        // 框外遮罩
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(MASK_COLOR);
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        // 四角
        int cornerLength = (int) (20 * density);
        int cornerWidth = (int) (4 * density);
        paint.setColor(FRAME_COLOR);
        canvas.drawRect(frame.left, frame.top, frame.left + cornerLength, frame.top + cornerWidth, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + cornerWidth, frame.top + cornerLength, paint);
        canvas.drawRect(frame.right - cornerLength, frame.top, frame.right, frame.top + cornerWidth, paint);
        canvas.drawRect(frame.right - cornerWidth, frame.top, frame.right, frame.top + cornerLength, paint);
        canvas.drawRect(frame.left, frame.bottom - cornerWidth, frame.left + cornerLength, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - cornerLength, frame.left + cornerWidth, frame.bottom, paint);
        canvas.drawRect(frame.right - cornerLength, frame.bottom - cornerWidth, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - cornerWidth, frame.bottom - cornerLength, frame.right, frame.bottom, paint);

        // 扫描线，每次下移一点，到底后回到顶部
        if (laserTop < frame.top || laserTop > frame.bottom - cornerWidth) {
            laserTop = frame.top;
        } else {
            laserTop += (int) (3 * density);
        }
        canvas.drawRect(frame.left + cornerWidth, laserTop, frame.right - cornerWidth, laserTop + (int) (2 * density), paint);

        // 提示文字
        paint.setColor(Color.WHITE);
        paint.setTextSize(14 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText("将二维码放入框内，即可自动扫描", width / 2f, frame.bottom + 30 * density, paint);

        postInvalidateDelayed(ANIMATION_DELAY_MS, frame.left, frame.top, frame.right, frame.bottom);
    }
}
