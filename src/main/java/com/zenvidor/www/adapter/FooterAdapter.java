/*
 * Lays a list out as RecyclerView positions: an optional header at position 0, one three-column
 * row per element, then exactly one footer. getItemViewType maps a position to one of these three
 * kinds, and onCreateViewHolder builds the view for that kind. onBindViewHolder fills data rows
 * through the subclass's row() and shows or hides the footer from showFooter. The adapter keeps
 * the list reference it was given, so elements a caller adds to that list appear at the next bind.
 */
package com.zenvidor.www.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvidor.www.R;

import java.util.List;

/**
 * 列表适配器：可选的头部，三列的数据行，和最后的底部行：还有下一页时显示"正在加载"，否则隐藏
 */
public abstract class FooterAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;

    protected Context context;
    protected List<T> list;
    private View headerView;
    /**
     * Starts true, so a newly built list ends in a visible footer row until a caller turns it off.
     */
    private boolean showFooter = true;

    public FooterAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    /**
     * Only the flag changes here; an on-screen footer changes when it is next bound.
     */
    public void isShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
    }

    public boolean isShowFooter() {
        return showFooter;
    }

    private int headerCount() {
        return headerView == null ? 0 : 1;
    }

    /** 一行三列的文字，index 从 0 起 */
    protected abstract String[] row(T item, int index);

    @Override
    public int getItemCount() {
        // The footer is always counted, so an empty list with no header still has one position; a
        // header plus 20 rows gives 22.
        return headerCount() + list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) {
            return TYPE_HEADER;
        }
        // With a header, position 1 is list index 0; with a header and 20 rows, position 21 is the
        // footer.
        return position - headerCount() < list.size() ? TYPE_ITEM : TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_HEADER) {
            // The header view is handed to RecyclerView as given, with full-width, content-height
            // layout params so it spans the list.
            view = headerView;
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            view = LayoutInflater.from(context).inflate(
                    viewType == TYPE_ITEM ? R.layout.item_row : R.layout.item_footer, parent, false);
        }
        // An empty anonymous subclass, because ViewHolder is abstract and these rows need no extra
        // fields.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == TYPE_FOOTER) {
            // GONE rather than INVISIBLE, so the footer row takes no space once it is switched
            // off.
            holder.itemView.setVisibility(showFooter ? View.VISIBLE : View.GONE);
        } else if (holder.getItemViewType() == TYPE_ITEM) {
            // Subtracting the header keeps index aligned with the list, and the same index goes to
            // row() so subclasses can number rows from it.
            int index = position - headerCount();
            // row() must return at least three strings, one each for the three text views.
            String[] texts = row(list.get(index), index);
            ((TextView) holder.itemView.findViewById(R.id.tv_first)).setText(texts[0]);
            ((TextView) holder.itemView.findViewById(R.id.tv_second)).setText(texts[1]);
            ((TextView) holder.itemView.findViewById(R.id.tv_third)).setText(texts[2]);
        }
    }
}
