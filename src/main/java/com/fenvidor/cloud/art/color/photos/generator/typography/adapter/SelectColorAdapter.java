/*
 * Shows a row of colour swatches built from colour strings, where row 0 shows a default image
 * instead of a filled circle. The selected tick follows the static Share.color_position rather
 * than any state in the adapter. A tap records the colour, passes it to EventListener and then
 * rebinds every row. The adapter never writes Share.color_position itself, so the tick moves only
 * if the listener updates it before the rebind.
 */
package com.fenvidor.cloud.art.color.photos.generator.typography.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvidor.cloud.art.color.photos.generator.R;
import com.fenvidor.cloud.art.color.photos.generator.typography.StickyStick.Share;

public class SelectColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final static String TAG = "SelectColorAdapter";
    private String[] color_array;
    /**
     * Holds the colour string tapped last; before each new tap it is only logged.
     */
    private String selected_color = "";
    private EventListener mEventListener;
    private Context context;

    public SelectColorAdapter(Context context, String[] color_array) {
        this.context = context;
        this.color_array = color_array;
    }

    static String getLogTag() {
        return TAG;
    }

    private void onItemViewClicked(int position, View v, String color) {
        if (mEventListener != null) {
            mEventListener.onItemViewClicked(position, v, color);
        }
    }

    public EventListener getEventListener() {
        return mEventListener;
    }

    @Override
    public int getItemCount() {
        Log.e(TAG, "getItemCount: " + color_array.length);

        return color_array.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.background_color_row, parent, false);

        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;

        // Row 0 swaps the filled circle for the default image.
        if (position == 0) {
            viewHolder.iv_color_default.setVisibility(View.VISIBLE);
            viewHolder.iv_color_circle.setVisibility(View.GONE);
            viewHolder.iv_color_select.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iv_color_default.setVisibility(View.GONE);
            viewHolder.iv_color_circle.setVisibility(View.VISIBLE);
            viewHolder.iv_color_select.setVisibility(View.GONE);
        }

        // This overrides the tick visibility set just above, so even row 0 shows its tick only
        // when it is the selected position.
        if (position == Share.color_position) {
            viewHolder.iv_color_select.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iv_color_select.setVisibility(View.GONE);
        }

        Log.e(TAG, "onBindViewHolder: color===>" + color_array[position]);

        // Color.parseColor throws IllegalArgumentException for strings it cannot read, such as
        // "#12345", so every entry must be a valid colour string.
        viewHolder.iv_color_circle.setBackgroundColor(Color.parseColor(color_array[position]));
        // The circle drawable replaces the flat background, and its GradientDrawable is then
        // filled with the row's colour; the cast requires custom_circle to resolve to a shape
        // drawable.
        viewHolder.iv_color_circle.setBackgroundResource(R.drawable.custom_circle);
        GradientDrawable bgShape = (GradientDrawable) viewHolder.iv_color_circle.getBackground().getCurrent();
        bgShape.setColor(Color.parseColor(color_array[position]));

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG, "onClick: " + selected_color);
                // Captures the colour for the tapped row from the position this bind was made for.
                selected_color = color_array[position];

                onItemViewClicked(position, v, selected_color);

                // A full rebind lets every row re-read Share.color_position once the listener has
                // run.
                notifyDataSetChanged();
            }
        });


    }

    public void setEventListener(SelectColorAdapter.EventListener eventListener) {
        mEventListener = eventListener;
    }

    /**
     * Callbacks the owner registers through setEventListener; onItemViewClicked receives the
     * tapped position, view and colour string.
     */
    public interface EventListener {
        void onItemViewClicked(int position, View view, String color);

        void onDeleteMember(int position, View view, ImageView ivColorSelect, ImageView ivColorDefault);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_color_circle, iv_color_default, iv_color_select;

        public MyViewHolder(View itemView) {
            super(itemView);

            iv_color_default = itemView.findViewById(R.id.iv_color_default);
            iv_color_circle = itemView.findViewById(R.id.iv_color_circle);
            iv_color_select = itemView.findViewById(R.id.iv_color_select);

        }
    }
}
