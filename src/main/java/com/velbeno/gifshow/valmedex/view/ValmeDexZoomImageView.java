/*
 * An image view that runs its own pinch, pan, double-tap and single-tap handling on top of the
 * base zoom view's attacher. Every touch goes through onTouchEvent, which decides whether the
 * parent may intercept. It then feeds the scale detector, and also the gesture detector when no
 * pinch is in progress. Both listeners change the shared transform matrix and currentScale.
 * fixBounds pulls the image back after it leaves set limits, and resetZoom returns to minScale at
 * the view centre.
 */
package com.velbeno.gifshow.valmedex.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.velbeno.gifshow.image.KwaiZoomImageView;

import image.ZoomLayoutRunnable;

public class ValmeDexZoomImageView extends KwaiZoomImageView {
    public static final int DEFAULT_MODE = 0x0;
    /**
     * Single taps go here, because setOnClickListener stores the listener instead of passing it to
     * the base view.
     */
    public View.OnClickListener clickListener;
    /**
     * The scale is tracked by this view and not read back from the attacher; pinches, double taps
     * and resets update it.
     */
    public float currentScale = 1.0f;
    public float doubleTapScale = 2.f;
    /**
     * Zoom centre, shared with focusY. Zero means unset, and onScale then uses the view centre.
     */
    public float focusX;
    public float focusY;
    public GestureDetector gestureDetector;
    public Matrix imageMatrix;
    /**
     * Set when a second finger goes down, cleared on up or cancel.
     */
    public boolean isMultiTouch = false;
    /**
     * The x of the previous touch event, used to tell which way a move is going.
     */
    public float lastTouchX = 0f;
    /**
     * Caps pinches, and is also handed to the base view as its maximum scale.
     */
    public float maxScale = 4.0f;
    public float minScale = 1.0f;
    public ScaleGestureDetector scaleDetector;

    public ValmeDexZoomImageView(Context context) {
        super(context);
        // 调用 init 方法进行初始化
        initGestureDetectors();
    }

    public ValmeDexZoomImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // 调用 init 方法进行初始化
        initGestureDetectors();
    }

    public final void initGestureDetectors() {
        setClickable(true);
        setMaximumScale(maxScale);
        // The matrix is fetched once here; later pans, pinches and bound fixes all post their
        // changes to this same object.
        imageMatrix = getAttacher().getTransformMatrix();
        scaleDetector = new ScaleGestureDetector(getContext(), new ZoomScaleListener());
        gestureDetector = new GestureDetector(getContext(), new ZoomScrollListener());
    }

    private class ZoomScrollListener extends GestureDetector.SimpleOnGestureListener {
        private ZoomScrollListener() {
        }

        @Override
        public boolean onDoubleTap(MotionEvent motionEvent) {
            // Double tap toggles. Below 2x it zooms to 2x about the stored focus; otherwise it
            // resets. So at 3x a double tap goes back to minScale.
            if (currentScale < doubleTapScale) {
                zoomTo(doubleTapScale, focusX, focusY, true);
                currentScale = doubleTapScale;
                return true;
            }
            resetZoom();
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent downEvent, MotionEvent moveEvent, float distanceX, float distanceY) {
            // Panning applies only when zoomed in. The translation is the negative of the scroll
            // distance, and fixBounds then pulls the image back within limits.
            if (currentScale > minScale) {
                imageMatrix.postTranslate(-distanceX, -distanceY);
                invalidate();
                fixBounds();
            }
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Returns true either way, so the tap is consumed even with no listener.
            if (clickListener == null) {
                return true;
            }
            clickListener.onClick(ValmeDexZoomImageView.this);
            return true;
        }
    };

    private class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        private ZoomScaleListener() {
        }

        @Override
        public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            float scaleFactor = scaleGestureDetector.getScaleFactor();
            // The result is capped at maxScale by shrinking the factor: at 3x a factor of 2
            // becomes 4/3, giving exactly 4x. There is no lower cap here.
            float newScale = currentScale * scaleFactor;
            if (newScale > maxScale) {
                scaleFactor = maxScale / currentScale;
                newScale = maxScale;
            }
            currentScale = newScale;
            // Scaling uses the stored focus, not the detector's focus point. An unset focus
            // becomes the view centre and stays there.
            if (focusX == 0.0f) {
                focusX = getWidth() / 2.0f;
            }
            if (focusY == 0.0f) {
                focusY = getHeight() / 2.0f;
            }
            imageMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
            invalidate();
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
            super.onScaleEnd(scaleGestureDetector);
            // Bounds are fixed only at or above minScale; a pinch that ends below it is reset on
            // finger up in onTouchEvent.
            if (!(currentScale < minScale)) {
                fixBounds();
            }
        }
    };

    /**
     * Works on the attacher's display rect. Vertically, at least a quarter of the view height
     * stays covered at the top and the bottom. Horizontally, an exposed edge is pulled back to the
     * view edge, or the image is centred if it is narrower than the view.
     */
    public void fixBounds() {
        RectF rectF = getAttacher().getDisplayRect();
        // No rect, or an empty one, means there is no image to place, so nothing is moved.
        if (rectF == null || rectF.isEmpty()) {
            return;
        }
        // 图片移出边界时, 计算需要平移回来的距离
        boolean outOfBounds = false;
        float dy = 0.0f;
        float dx = 0.0f;
        // Right is checked after left and top after bottom, so those later checks win; an image
        // narrower than the view is centred instead of pushed to a side. With a height of 800, the
        // image's bottom stays at 200 or more and its top at 600 or less.
        if (rectF.left > 0.0f) {
            outOfBounds = true;
            // With a width of 1000 and an image running from 300 to 800, dx = (1000 - 800 - 300) /
            // 2 = -50, which centres it at 250 to 750.
            dx = rectF.width() < getWidth() ? (getWidth() - rectF.right - rectF.left) / 2.0f : 0.0f - rectF.left;
        }
        if (rectF.bottom < getHeight() / 4.0f) {
            outOfBounds = true;
            dy = getHeight() / 4.0f - rectF.bottom;
        }
        if (rectF.right < getWidth()) {
            outOfBounds = true;
            dx = rectF.width() < getWidth() ? (getWidth() - rectF.right - rectF.left) / 2.0f : getWidth() - rectF.right;
        }
        if (rectF.top > (getHeight() / 4) * 3) {
            outOfBounds = true;
            dy = getHeight() / 4.0f * 3.0f - rectF.top;
        }
        // Both offsets are applied in one translate, and only when some check fired.
        if (outOfBounds) {
            imageMatrix.postTranslate(dx, dy);
            invalidate();
        }
    }

    /**
     * Focus is moved back to the centre, so later pinches scale about the centre; currentScale is
     * set to match the zoomTo target.
     */
    public void resetZoom() {
        focusX = getWidth() / 2.0f;
        focusY = getHeight() / 2.0f;
        zoomTo(minScale, focusX, focusY, true);
        currentScale = minScale;
    }


    /**
     * Reports whether the image sticks out past a side by more than one pixel. A positive
     * direction checks the left side, and any other value checks the right side.
     */
    @Override
    public boolean canScrollHorizontally(int n) {
        // 获取图片显示的矩形区域
        RectF displayRect = getAttacher().getDisplayRect();
        // 如果没有显示矩形区域, 返回false
        if (displayRect == null || displayRect.isEmpty()) {
            return false;
        }
        // 根据滚动方向判断是否可以滚动
        if (n > 0) {
            // 向右滚动时, 判断矩形的左边界是否超出视图左侧
            return displayRect.left < -1;
        } else {
            // 向左滚动时, 判断矩形的右边界是否超出视图宽度
            return displayRect.right > getWidth() + 1;
        }
    }

    /**
     * The same test vertically, with inclusive comparisons. A positive direction checks the bottom
     * against height + 1, and any other value checks the top against -1.
     */
    @Override
    public boolean canScrollVertically(int n) {
        // 获取图片显示的矩形区域
        RectF displayRect = getAttacher().getDisplayRect();
        // 如果没有显示矩形区域, 返回false
        if (displayRect == null || displayRect.isEmpty()) {
            return false;
        }
        // 根据滚动方向判断是否可以滚动
        if (n > 0) {
            // 如果向下滚动, 判断矩形的下边界和视图的下边界
            return displayRect.bottom >= getHeight() + 1;
        } else {
            // 如果向上滚动, 判断矩形的上边界和视图的上边界
            return displayRect.top <= -1;
        }
    }

    /**
     * Skips normal dispatch and hands every event straight to onTouchEvent, which always consumes
     * it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // 处理触摸事件
        return onTouchEvent(motionEvent);
    }

    @Override
    public void onImageSizeUpdated(int imageWidth, int imageHeight) {
        // 调用父类的 onImageSizeUpdated 方法
        super.onImageSizeUpdated(imageWidth, imageHeight);
        // The layout work for the new size is posted to the UI queue, so it runs after this call
        // returns.
        post(new ZoomLayoutRunnable(this, imageWidth, imageHeight));
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // Masking drops the pointer index bits, so ACTION_POINTER_DOWN matches for any finger.
        int maskedAction = action & MotionEvent.ACTION_MASK;
        switch (maskedAction) {
            case MotionEvent.ACTION_DOWN:
                // On down, if the image can pan sideways, the parent is barred from intercepting
                // so it does not take the drag.
                if (canScrollHorizontally(-1) || canScrollHorizontally(1)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A pinch that ended below minScale snaps back to minScale.
                if (isMultiTouch && currentScale < minScale) {
                    resetZoom();
                }
                isMultiTouch = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // During multi-touch the parent stays blocked. Otherwise it is blocked only when
                // the finger moves toward a side the image can still pan, such as x growing while
                // canScrollHorizontally(1) is true. In every other case the parent may intercept.
                if (isMultiTouch) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else if (motionEvent.getX() - lastTouchX <= 0.0f || !canScrollHorizontally(1)) {
                    if (motionEvent.getX() - lastTouchX >= 0.0f || !canScrollHorizontally(-1)) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                isMultiTouch = true;
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
        }
        // The scale detector sees every event. The gesture detector is skipped mid-pinch, so a
        // pinch is not also read as a pan or a tap.
        scaleDetector.onTouchEvent(motionEvent);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(motionEvent);
        }
        // This is updated after the checks above, so the next move compares against this position.
        lastTouchX = motionEvent.getX();
        // Always returns true, so this view takes the whole gesture.
        return true;
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        // Stored for onSingleTapConfirmed and not given to the superclass.
        this.clickListener = onClickListener;
    }

    /**
     * Zoom is reset before the new image is set, so each new photo starts at minScale about the
     * centre.
     */
    @Override
    public void setPhotoUri(Uri uri) {
        // 重置缩放状态
        resetZoom();
        // 调用父类的 setPhotoUri 方法
        super.setPhotoUri(uri);
    }



}
