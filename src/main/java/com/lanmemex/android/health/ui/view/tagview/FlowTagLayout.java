/*
 * Creates one child per adapter item and rebuilds all of them whenever the adapter reports a
 * change. Measure and layout both walk the children left to right and start a new line when the
 * next child would overflow the width inside the padding. Both passes stop counting at maxLine:
 * measure leaves out the height of further lines, and layout collapses the extra children to zero
 * size. The child-handling code casts every child's parameters to MarginLayoutParams, which the
 * overrides at the end supply.
 */
package com.lanmemex.android.health.ui.view.tagview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * 流式标签布局：标签由 adapter 提供，一行放不下就换行，最多 maxLine 行
 */
public class FlowTagLayout extends ViewGroup {

    private ListAdapter adapter;
    private OnTagClickListener onTagClickListener;
    /**
     * 0：点击不保留选中状态，其他：点击切换标签的选中状态
     */
    private int tagCheckMode;
    /**
     * No line limit by default.
     */
    private int maxLine = Integer.MAX_VALUE;
    /**
     * Any adapter change rebuilds every tag view.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            reloadData();
        }
    };

    public FlowTagLayout(Context context) {
        super(context);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        // The new adapter is used directly, so it must not be null.
        adapter.registerDataSetObserver(observer);
        reloadData();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public void setTagCheckedMode(int mode) {
        tagCheckMode = mode;
    }

    /**
     * Only measuring and layout read maxLine, so a new layout pass is enough.
     */
    public void setmMaxLine(int maxLine) {
        this.maxLine = maxLine;
        requestLayout();
    }

    private void reloadData() {
        // The views are rebuilt with a null convertView, so selection states toggled by clicks are
        // lost on every data change.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View tag = adapter.getView(i, null, this);
            addView(tag);
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tagCheckMode != 0) {
                        // The selection is toggled before the listener runs, so the listener sees
                        // the new state.
                        tag.setSelected(!tag.isSelected());
                    }
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagSelected(FlowTagLayout.this, tag, position);
                    }
                }
            });
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Available line width is the spec size minus horizontal padding.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int height = 0;
        int width = 0;
        int lines = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The lineWidth > 0 check puts a child wider than the whole line on a line of its own,
            // instead of leaving an empty line before it.
            if (lineWidth > 0 && lineWidth + childWidth > maxWidth) {
                lines++;
                if (lines > maxLine) {
                    break;
                }
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            // The measured width is the widest line.
            width = Math.max(width, lineWidth);
        }
        height += lineHeight;
        setMeasuredDimension(
                resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The right limit is in local coordinates and left starts at the left padding. When r − l
        // equals the measured width, this wraps at the same children as onMeasure.
        int maxWidth = r - l - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        int lines = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            if (left > getPaddingLeft() && left + childWidth > maxWidth) {
                lines++;
                left = getPaddingLeft();
                top += lineHeight;
                lineHeight = 0;
            }
            if (lines > maxLine) {
                // 超出最多行数的标签不显示
                child.layout(0, 0, 0, 0);
                continue;
            }
            child.layout(left + lp.leftMargin, top + lp.topMargin,
                    left + lp.leftMargin + child.getMeasuredWidth(), top + lp.topMargin + child.getMeasuredHeight());
            left += childWidth;
            // Line height includes vertical margins, matching onMeasure.
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
    }

    /**
     * The children need MarginLayoutParams for the casts in onMeasure and onLayout; this and the
     * next two overrides provide and check them.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
