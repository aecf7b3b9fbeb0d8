/*
 * Shows StickerModel_Assets entries in a RecyclerView grid. onCreateViewHolder inflates
 * item_sticker and keeps its ImageView. onBindViewHolder puts the model's Drawable into that view
 * and wires a click that passes the bound position to the listener from setEventListener. The
 * adapter keeps the caller's list, not a copy, so additions appear once the caller notifies the
 * adapter.
 */
package com.fenvidor.cloud.art.color.photos.generator.typography.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvidor.cloud.art.color.photos.generator.R;
import com.fenvidor.cloud.art.color.photos.generator.typography.model.StickerModel_Assets;

import java.util.ArrayList;

/**
 * Grid of the asset stickers; a tap reports the sticker's position.
 */
public class StickerAdapter_Assets extends RecyclerView.Adapter<StickerAdapter_Assets.MyViewHolder> {
    private Context context;
    private ArrayList<StickerModel_Assets> stickerList;
    private EventListener mEventListener;

    public StickerAdapter_Assets(Context context, ArrayList<StickerModel_Assets> stickerList) {
        this.context = context;
        this.stickerList = stickerList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sticker, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The model's own Drawable is handed to the view as is. A model whose drawable was never
        // set leaves the cell with no image.
        holder.iv_sticker.setImageDrawable(stickerList.get(position).getDrawable());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing.
                if (mEventListener != null) {
                    // This is the position from bind time, not the holder's current adapter
                    // position. It holds only while the list is unchanged or rebound.
                    mEventListener.onItemViewClicked(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return stickerList.size();
    }

    public void setEventListener(EventListener eventListener) {
        mEventListener = eventListener;
    }

    public interface EventListener {
        void onDeleteMember(int position);

        void onItemViewClicked(int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_sticker;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_sticker = itemView.findViewById(R.id.iv_sticker);
        }
    }
}
