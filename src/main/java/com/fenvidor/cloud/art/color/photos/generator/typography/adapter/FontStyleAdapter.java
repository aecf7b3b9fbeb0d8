/*
 * Binds one row per typeface, each showing the sample word "Typography" drawn in that typeface
 * with a tick image beside it. Whether the tick is selected is decided by whether the row's
 * position, as a decimal string, is in fontarray. A tap on a row is passed to ItemOnClick along
 * with the row's model from fontstyleList and the tick view, so the caller can update the tick.
 * Row count comes from typefaceArr, so fontstyleList must have at least that many entries or a tap
 * throws IndexOutOfBoundsException.
 */
package com.fenvidor.cloud.art.color.photos.generator.typography.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvidor.cloud.art.color.photos.generator.R;
import com.fenvidor.cloud.art.color.photos.generator.typography.model.fontstyleModel;

import java.util.ArrayList;

public class FontStyleAdapter extends RecyclerView.Adapter<FontStyleAdapter.MyViewHolder> {

    private ArrayList<fontstyleModel> checkedPositions = new ArrayList();
    private Context context;
    private ItemOnClick itemOnClick;
    private ArrayList<fontstyleModel> fontstyleList;
    private ArrayList<String> selectedItem = new ArrayList<>();
    private Typeface[] typefaceArr;
    private final SparseBooleanArray array = new SparseBooleanArray();
    private ArrayList<String> fontarray = new ArrayList<>();
    private String TAG = this.getClass().getSimpleName();
    private boolean isButtonClick;

    // Constructor
    public FontStyleAdapter(Context context, ArrayList<fontstyleModel> fontstyleList, Typeface[] typefaceArr,
                            ArrayList<String> fontarray, ItemOnClick itemOnClick) {
        this.context = context;
        this.fontstyleList = fontstyleList;
        this.typefaceArr = typefaceArr;
        // Only the reference is stored, so changes the caller makes to this list show up on the
        // next bind; entries are positions written as strings, e.g. "3" for the fourth row.
        this.fontarray = fontarray;
        this.itemOnClick = itemOnClick;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        ImageView tickImage;
        View dividerView;

        public MyViewHolder(View view) {
            super(view);

            titleText = view.findViewById(R.id.fontstyle_itemtext);

            tickImage = view.findViewById(R.id.checkbox);

            RelativeLayout rl_text = view.findViewById(R.id.rl_text);

            dividerView = view.findViewById(R.id.dividerView);
        }
    }

    public interface ItemOnClick {
        void onClick(int position, fontstyleModel model, ImageView tick, boolean isSelected);
    }

    @Override
    public FontStyleAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listfont, parent, false);

        return new FontStyleAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final FontStyleAdapter.MyViewHolder holder, final int position) {
        // A non-recyclable holder is not put back into the pool for reuse by another position.
        holder.setIsRecyclable(false);

        holder.tickImage.setVisibility(View.VISIBLE);
        // The position is turned into a string before the lookup, so row 2 matches the entry "2"
        // and never an Integer.
        if (fontarray.contains(position + "")) {
            Log.e("isSelected", "Selected");

            holder.tickImage.setImageResource(R.drawable.tickselect);
        } else {
            Log.e("isSelected", "Not Selected");

            holder.tickImage.setImageResource(R.drawable.tickunselect);
        }

        holder.titleText.setText("Typography");

        // Indexing is in range because the item count is typefaceArr.length.
        holder.titleText.setTypeface(typefaceArr[position]);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemOnClick != null) {
                    // The selected flag is read from the model when the tap happens, not from
                    // fontarray, so the two can disagree.
                    itemOnClick.onClick(position, fontstyleList.get(position), holder.tickImage, fontstyleList.get(position).isSelected());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        Log.e("TAG", "getItemCount: " + fontstyleList.size());

        // The count is taken from typefaceArr; the size of fontstyleList is only logged.
        return typefaceArr.length;
    }
}
