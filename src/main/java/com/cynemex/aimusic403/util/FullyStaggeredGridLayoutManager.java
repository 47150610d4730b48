/*
 * Lets a StaggeredGridLayoutManager size itself to its content when its size is not fixed on both
 * axes. onMeasure measures each item through measureChild, records the item heights and packs them
 * into columns the way a staggered grid fills its shortest column. It then reports the tallest
 * column plus padding as the height, capped by any AT_MOST limit. cachedSize is the scratch slot
 * that measureChild writes and onMeasure reads after each item. Reflection keeps decoration insets
 * fresh and switches itself off for good after the first failure.
 */
package com.cynemex.aimusic403.util;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.lang.reflect.Field;

/**
 * 瀑布流布局管理器
 */
public class FullyStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    private static final int CHILD_WIDTH = 0;
    private static final int CHILD_HEIGHT = 1;
    private static final int DEFAULT_CHILD_SIZE = 100;

    /**
     * Holds the last measured item's size, including margins and decorations. Because the slot is
     * reused, an item whose view cannot be fetched reads the previous item's size.
     */
    private final int[] cachedSize = new int[2];
    private int defaultSize = DEFAULT_CHILD_SIZE;

    /**
     * Static, so once a failure turns reflection off it stays off for every instance for the life
     * of the process. The looked-up Field is cached beside it.
     */
    private static boolean reflectionEnabled = true;
    private static Field insetsDirtyField = null;

    private final Rect decorInsets = new Rect();
    private boolean layoutFinished;
    private int[] itemHeights;
    private int spanCount = 0;

    public FullyStaggeredGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr,
                                           int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 标记子项装饰边界为脏状态（用于强制重新计算）
     */
    private static void markInsetsDirty(RecyclerView.LayoutParams lp) {
        if (!reflectionEnabled) {
            return;
        }
        try {
            if (insetsDirtyField == null) {
                // Sets RecyclerView.LayoutParams' private mInsetsDirty flag, so the next
                // decoration query recomputes the insets instead of reusing stored ones.
                insetsDirtyField = RecyclerView.LayoutParams.class.getDeclaredField("mInsetsDirty");
                insetsDirtyField.setAccessible(true);
            }
            insetsDirtyField.set(lp, true);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            disableReflection();
        }
    }

    private static int getUnspecifiedMeasureSpec() {
        return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }

    /**
     * 禁用反射，避免崩溃
     */
    private static void disableReflection() {
        reflectionEnabled = false;
    }


    /**
     * 计算并缓存尺寸
     */
    private void computeCachedSize(int width, int height, boolean isVertical) {
        // Seeds the cache only while both entries are 0, which is before the first measurement or
        // after setOrientation resets it. Vertically it stores the full width and a height of 100,
        // and horizontally the reverse.
        if (cachedSize[CHILD_WIDTH] == 0 && cachedSize[CHILD_HEIGHT] == 0) {
            if (isVertical) {
                cachedSize[CHILD_WIDTH] = width;
                cachedSize[CHILD_HEIGHT] = defaultSize;
            } else {
                cachedSize[CHILD_WIDTH] = defaultSize;
                cachedSize[CHILD_HEIGHT] = height;
            }
        }
    }

    /**
     * 测量子项
     */
    private void measureChild(RecyclerView.Recycler recycler, int position, int parentWidth,
                              int parentHeight, int[] cacheSize) {
        View child;
        try {
            // getViewForPosition throws IndexOutOfBoundsException for a position the adapter
            // lacks. The method then returns without touching cacheSize.
            child = recycler.getViewForPosition(position);
        } catch (IndexOutOfBoundsException e) {
            return;
        }

        final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();

        // 计算总的水平和垂直空间（包括内边距和外边距）
        int actualHorizontalSpace = getPaddingLeft() + getPaddingRight() +
                lp.leftMargin + lp.rightMargin;
        int actualVerticalSpace = getPaddingTop() + getPaddingBottom() +
                lp.topMargin + lp.bottomMargin;

        // Marked dirty before measuring so the decoration widths read next are fresh for this
        // child. It is marked again afterwards so the real layout pass recomputes them.
        markInsetsDirty(lp);
        calculateItemDecorationsForChild(child, decorInsets);
        actualHorizontalSpace += getRightDecorationWidth(child) + getLeftDecorationWidth(child);
        actualVerticalSpace += getTopDecorationHeight(child) + getBottomDecorationHeight(child);

        // 创建测量规范
        final int childWidthSpec = getChildMeasureSpec(parentWidth, actualHorizontalSpace,
                lp.width, canScrollHorizontally());
        final int childHeightSpec = getChildMeasureSpec(parentHeight, actualVerticalSpace,
                lp.height, canScrollVertically());

        child.measure(childWidthSpec, childHeightSpec);

        // 存储测量结果
        cacheSize[CHILD_WIDTH] = getDecoratedMeasuredWidth(child) +
                lp.leftMargin + lp.rightMargin;
        cacheSize[CHILD_HEIGHT] = getDecoratedMeasuredHeight(child) +
                lp.bottomMargin + lp.topMargin;

        markInsetsDirty(lp);
        recycler.recycleView(child);
    }

    /**
     * 跳过项
     */
    private void skipItem(int i) {
    }

    //---------------- 测量相关 ----------------
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);
        final boolean widthAtMost = (widthMode != View.MeasureSpec.UNSPECIFIED);
        final boolean heightAtMost = (heightMode != View.MeasureSpec.UNSPECIFIED);
        final boolean widthExact = (widthMode == View.MeasureSpec.EXACTLY);
        final boolean heightExact = (heightMode == View.MeasureSpec.EXACTLY);

        // 获取未指定常量
        final int unspecified = getUnspecifiedMeasureSpec();

        // With both sides fixed there is nothing to fit to content, so the stock measurement is
        // used.
        if (widthExact && heightExact) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }
        final boolean vertical = (getOrientation() == VERTICAL);
        computeCachedSize(widthSize, heightSize, vertical);
        recycler.clear();
        int totalWidth = 0;
        int totalHeight = 0;
        final int stateItemCount = state.getItemCount();
        final int itemCount = getItemCount();

        // Sized to the adapter's count. Positions at or past state.getItemCount() are not measured
        // and copy whatever cachedSize holds, and entries after an early break stay 0.
        itemHeights = new int[itemCount];

        for (int i = 0; i < itemCount; i++) {

            if (vertical) {
                if (!layoutFinished) {
                    if (i < stateItemCount) {
                        measureChild(recycler, i, widthSize, unspecified, cachedSize);
                    } else {
                        skipItem(i);
                    }
                }

                itemHeights[i] = cachedSize[CHILD_HEIGHT];

                if (i == 0) {
                    totalWidth = cachedSize[CHILD_WIDTH];
                }

                if (heightAtMost && totalHeight >= heightSize) {
                    break;
                }
            } else {
                // 计算水平滚动的宽度
                if (!layoutFinished) {
                    if (i < stateItemCount) {
                        measureChild(recycler, i, unspecified, heightSize, cachedSize);
                    } else {
                        skipItem(i);
                    }
                }

                totalWidth += cachedSize[CHILD_WIDTH];
                if (i == 0) {
                    totalHeight = cachedSize[CHILD_HEIGHT];
                }
                if (widthAtMost && totalWidth >= widthSize) {
                    break;
                }
            }
        }

        //通过我的计算，计算出包括分割线在内的每列的高度
        spanCount = getSpanCount();
        int[] columnHeights = new int[spanCount];
        // The first spanCount items go one per column in order. Each later item goes to the
        // shortest column, with the lowest index winning ties. With 2 spans and heights 100, 60,
        // 50, 80, the columns start at [100, 60], then 50 joins column 1 (110) and 80 joins column
        // 0 (180).
        for (int n = 0; n < itemCount; n++) {

            int itemIndex = n % spanCount;
            if (n < spanCount) {
                columnHeights[itemIndex] = columnHeights[itemIndex] + itemHeights[n];
            } else {
                if (itemIndex < spanCount) {
                    int minHeight = columnHeights[0];
                    int index = 0;
                    for (int j = 0; j < spanCount; j++) {
                        if (minHeight > columnHeights[j]) {
                            minHeight = columnHeights[j];
                            index = j;
                        }
                    }
                    columnHeights[index] = columnHeights[index] + itemHeights[n];
                }
            }
        }

        //根据列的高度数组，进行排序
        for (int i = 0; i < spanCount; i++) {
            for (int j = 0; j < spanCount - i - 1; j++) {
                if (columnHeights[j] < columnHeights[j + 1]) {
                    int temp = columnHeights[j];
                    columnHeights[j] = columnHeights[j + 1];
                    columnHeights[j + 1] = temp;
                }
            }
        }
        totalHeight = columnHeights[0];
        int measuredWidth, measuredHeight;

        if (widthExact) {
            measuredWidth = widthSize;
        } else {
            // 使用计算的宽度加上内边距
            totalWidth += (getPaddingLeft() + getPaddingRight());

            // widthAtMost is also true for EXACTLY, but exact widths were handled above, so this
            // cap applies only to AT_MOST. For example, content of 500 plus padding of 20 against
            // a 400 limit gives 400.
            if (widthAtMost) {
                measuredWidth = Math.min(totalWidth, widthSize);
            } else {
                measuredWidth = totalWidth;
            }
        }

        if (heightExact) {
            measuredHeight = heightSize;
        } else {
            // 使用计算的高度加上内边距
            totalHeight += (getPaddingTop() + getPaddingBottom());
            if (heightAtMost) {
                measuredHeight = Math.min(totalHeight, heightSize);
            } else {
                measuredHeight = totalHeight;
            }
        }

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    public void setOrientation(int orientation) {
        // 当方向改变时重置缓存
        if (cachedSize != null && getOrientation() != orientation) {
            cachedSize[CHILD_WIDTH] = 0;
            cachedSize[CHILD_HEIGHT] = 0;
        }
        super.setOrientation(orientation);
    }
}
