// Stand-in for the radish framelibrary's BaseRecyclerViewAdapter: a RecyclerView adapter over the
// very list it is given; binds each row through setEntityView and reports row taps.
package com.radish.framelibrary.base;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseRecyclerViewAdapter<VH extends BaseRecyclerViewHolder<T>, T> extends RecyclerView.Adapter<VH> {

    protected Context context;
    protected List<T> entityList;
    protected OnItemClickListener onItemClickListener;

    public BaseRecyclerViewAdapter(Context context, List<T> entityList) {
        this.context = context;
        this.entityList = entityList;
    }

    public T getItem(int position) {
        return entityList.get(position);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.setEntityView(getItem(position));
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener == null) {
                return;
            }
            int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(v, adapterPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return entityList == null ? 0 : entityList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
