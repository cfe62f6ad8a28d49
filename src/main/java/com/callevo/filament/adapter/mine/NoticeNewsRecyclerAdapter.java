/*
 * Drives an endlessly scrolling notice list. The item count is Integer.MAX_VALUE, and each
 * position wraps onto the notice list with a modulo. One shared click listener reads the position
 * tagged on the clicked row and passes it to an optional OnItemClickListener.
 */
package com.callevo.filament.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.callevo.filament.R;
import com.callevo.filament.entity.advertisement.NoticeBean;

import java.util.List;

public class NoticeNewsRecyclerAdapter extends RecyclerView.Adapter<NoticeNewsViewHolder> implements View.OnClickListener {

    List<NoticeBean> entityList;
    Context context;
    public NoticeNewsRecyclerAdapter(Context context, List<NoticeBean> entityList){
        this.context = context;
        this.entityList = entityList;
    }

    @Override
    public NoticeNewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_item_notice_list, parent, false);
        return new NoticeNewsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NoticeNewsViewHolder holder, int position) {
        holder.itemView.setTag(position);   // 将position保存在itemView的Tag中，以便点击时进行获取
        holder.itemView.setOnClickListener(this);
        // With an empty list the text is left unbound, which keeps the modulo from dividing by
        // zero.
        if( entityList.size()>0 ){
            // With three notices, for example, position 7 shows notice 7 % 3 = 1.
            holder.setEntityView(getItem(position % entityList.size()));
        }
    }

    private NoticeBean getItem(int position) {
        return entityList.get(position);
    }

    private OnItemClickListener mOnItemClickListener = null;

    @Override
    public void onClick(View view) {
        try {
            // The listener receives the raw adapter position, not the wrapped one, so it must
            // apply the modulo itself, for example 7 % 3. Any exception the listener throws is
            // caught and printed.
            if (mOnItemClickListener != null) {
                //注意这里使用getTag方法获取position
                mOnItemClickListener.onItemClick(view,(int) view.getTag());
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }

    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }
}
