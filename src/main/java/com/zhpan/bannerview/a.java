/*
 * Abstract RecyclerView adapter for banner pages. onCreateViewHolder inflates the layout id
 * returned by i and hands the view to g, and onBindViewHolder passes the item at the real position
 * to l. When b is set and the list holds more than one item, it reports 500 items.
 * BannerUtils.getRealPosition maps each adapter position back into the list, both for binding and
 * for the view type from k.
 */
package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.BannerUtils;
import unnamed.BannerViewHolder;

public abstract class a<T, VH extends BannerViewHolder<T>> extends
        RecyclerView.Adapter<VH> {
    protected List<T> a_4;
    private boolean b;
    /**
     * 创建视图保持者
     *
     * @param itemView 该视图将用作创建的视图保持者的itemview
     * @param viewType 视图类型，{@link #k(int)}返回值
     * @return 新创建的视图保持者
     */
    public abstract VH g(View itemView, int viewType);

    /**
     * 获取布局ID
     *
     * @param viewType {@link #k(int)}返回
     * @return 这个视图持有人的布局ID
     */
    public abstract int i(int viewType);

    /**
     * 将数据绑定到视图中。
     *
     */
    protected abstract void l(VH holder, T data, int position, int pageSize);

    protected int k(int position) {
        return 0;
    }

    @Override
    public final int getItemCount() {
        // A single item never loops: with b set and one item the count stays 1, and an empty list
        // gives 0.
        if (b && a_4.size() > 1) {
            return 500;
        }
        return a_4.size();
    }

    @Override
    public final int getItemViewType(int position) {
        int realPosition = BannerUtils.getRealPosition(b, position, a_4.size());
        return k(realPosition);
    }

    @Override
    public final void onBindViewHolder(VH holder, int position) {
        int realPosition = BannerUtils.getRealPosition(b, position, a_4.size());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        l(holder, a_4.get(realPosition), realPosition, a_4.size());
    }

    @Override
    public final VH onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflate = LayoutInflater.from(viewGroup.getContext());
        View itemView = inflate.inflate(i(i), viewGroup, false);
        return g(itemView, i);
    }

    /**
     * 设置无限循环数据。
     */
    void o(boolean canLoop) {
        b = canLoop;
    }
    List<T> h() {
        return a_4;
    }

    int j() {
        return a_4.size();
    }

    /**
     * 设置页面单击侦听器
     */
    void setPageClickListener(BannerViewPager.c listener) {
    }
}
