// Stand-in for the PageIndicatorView library's view, written for this project; not the
// library's code. Draws a centered row of dots with the selected one highlighted, and follows
// the ViewPager named by the app:piv_viewPager attribute.
package com.rd;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.elvetia.pubgcratessimulator.R;
import com.rd.animation.type.AnimationType;

public class PageIndicatorView extends View {

    private static final float SCALE_FACTOR = 1.5f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float spacing;
    private int count;
    private int selection;
    private AnimationType animationType;
    private int viewPagerId = View.NO_ID;
    private ViewPager viewPager;
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            setSelection(position);
        }
    };

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // In this stub the dot radius and gap are fixed at 4 and 10 dp, and onDraw always paints
        // white and gray, whereas the library lets the piv_radius, piv_selectedColor and
        // piv_unselectedColor attributes set them.
        radius = 4 * density;
        spacing = 10 * density;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PageIndicatorView);
            viewPagerId = a.getResourceId(R.styleable.PageIndicatorView_piv_viewPager, View.NO_ID);
            a.recycle();
        }
    }

    public void setCount(int count) {
        this.count = Math.max(0, count);
        requestLayout();
        invalidate();
    }

    public void setAnimationType(AnimationType animationType) {
        // With SCALE this stub only draws the selected dot 1.5 times larger and jumps straight to
        // the new page, unlike the library, which animates the scale between dots as pages change.
        this.animationType = animationType;
        requestLayout();
        invalidate();
    }

    public void setSelection(int position) {
        this.selection = position;
        invalidate();
    }

    private float selectedRadius() {
        return animationType == AnimationType.SCALE ? radius * SCALE_FACTOR : radius;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (viewPagerId != View.NO_ID) {
            View view = getRootView().findViewById(viewPagerId);
            if (view instanceof ViewPager) {
                viewPager = (ViewPager) view;
                viewPager.addOnPageChangeListener(pageListener);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
            viewPager = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float big = selectedRadius();
        int width = (int) Math.ceil(count > 0 ? (count - 1) * spacing + count * 2 * radius + 2 * (big - radius) : 0)
                + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(2 * big) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count <= 0) {
            return;
        }
        float step = 2 * radius + spacing;
        float rowWidth = (count - 1) * step;
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            if (i == selection) {
                paint.setColor(Color.WHITE);
                canvas.drawCircle(cx, cy, selectedRadius(), paint);
            } else {
                paint.setColor(Color.GRAY);
                canvas.drawCircle(cx, cy, radius, paint);
            }
            cx += step;
        }
    }
}
