/*
 * Binds a list of FontModel entries to a RecyclerView grid. onCreateViewHolder inflates item_font
 * and keeps its tv_font view in the holder. onBindViewHolder loads each cell's typeface from the
 * app assets and wires a click that passes the bound position to whatever listener
 * setEventListener installed. The list is stored as given, not copied, so the caller's later edits
 * show up after a notify call.
 */
package com.fenvidor.cloud.art.color.photos.generator.typography.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvidor.cloud.art.color.photos.generator.R;
import com.fenvidor.cloud.art.color.photos.generator.typography.model.FontModel;

import java.util.ArrayList;

/**
 * Font grid of the text screen: each cell shows a sample in the asset font
 * "<font name lower-case>.ttf" and reports its position when tapped.
 */
public class FontAdapter extends RecyclerView.Adapter<FontAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<FontModel> fontList;
    private EventListener mEventListener;

    public FontAdapter(Context context, ArrayList<FontModel> fontList) {
        this.context = context;
        this.fontList = fontList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_font, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // A new Typeface is built from the asset file on every bind, including each rebind while
        // scrolling. A name "H8" turns into "h8.ttf". A null font name throws here, and so does an
        // asset that cannot be found.
        holder.tv_font.setTypeface(Typeface.createFromAsset(context.getAssets(), fontList.get(position).getFont_name().toLowerCase() + ".ttf"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until setEventListener is called, taps are silently dropped.
                if (mEventListener != null) {
                    // The position is the one captured when this cell was bound. If the list
                    // changes without a rebind, it can point at a different entry.
                    mEventListener.onItemViewClicked(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return fontList.size();
    }

    public void setEventListener(EventListener eventListener) {
        mEventListener = eventListener;
    }

    /**
     * The host screen's callbacks. This adapter reports a tap only through onItemViewClicked.
     */
    public interface EventListener {
        void onItemViewClicked(int position);

        void onDeleteMember(int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_font;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_font = itemView.findViewById(R.id.tv_font);
        }
    }
}
