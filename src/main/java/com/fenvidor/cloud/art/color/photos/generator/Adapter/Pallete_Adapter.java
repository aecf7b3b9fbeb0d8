/*
 * Lists colour palettes, and each row holds its own horizontal list of that palette's colours over
 * the palette's background colour. Selection lives in Utils.selectedPalleteID. A tap on an
 * unselected row selects it, redraws the shared word view in WAGWordImage and rebinds every row so
 * the highlight moves. A tap on the row that is already selected opens Color_Pallete_Edit for it.
 * Row colours come from the list passed to the constructor, but the background colour is read from
 * Utils.palleteList at the same index, so the two lists must line up.
 */
package com.fenvidor.cloud.art.color.photos.generator.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvidor.cloud.art.color.photos.generator.Activity.Color_Pallete_Edit;
import com.fenvidor.cloud.art.color.photos.generator.Activity.OnSingleClickListener;
import com.fenvidor.cloud.art.color.photos.generator.Activity.WAGWordImage;
import com.fenvidor.cloud.art.color.photos.generator.R;
import com.fenvidor.cloud.art.color.photos.generator.common.Utils;
import com.fenvidor.cloud.art.color.photos.generator.wordView.WordColor;

import java.util.ArrayList;

public class Pallete_Adapter extends RecyclerView.Adapter<Pallete_Adapter.MyViewHolder> {
    /**
     * Set on every bind, so it holds whichever row was bound last, not the selected one.
     */
    public static RecyclerView.ViewHolder viewHolder;

    Context context;
    Activity activity;
    ArrayList<ArrayList<WordColor>> palettes;

    public Pallete_Adapter(Context context, ArrayList<ArrayList<WordColor>> palettes) {
        this.context = context;
        // The context must be an Activity: the cast throws otherwise, and the activity is needed
        // for the screen transition.
        activity = (Activity) context;
        this.palettes = palettes;
    }

    @Override
    public int getItemCount() {
        return palettes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        viewHolder = holder;
        ImageView glowStar = holder.glowStar;
        // Only row 0 shows the glow star.
        if (position != 0) {
            glowStar.setVisibility(View.GONE);
        } else {
            glowStar.setVisibility(View.VISIBLE);
        }

        // The selected row gets the black frame. Every other row is set fully transparent, so a
        // recycled holder loses an old highlight.
        if (Utils.selectedPalleteID == position) {
            holder.rootLayout.setBackgroundResource(R.drawable.selected_black_background);
        } else {
            holder.rootLayout.setBackgroundColor(Color.parseColor("#00000000"));
        }
        // The bound row's own list: the static MyViewHolder.recyclerView is the most recently
        // constructed holder's.
        RecyclerView recyclerView = holder.itemView.findViewById(R.id.palleet_item_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // A new inner adapter is built on every bind for this row's palette.
        Color_Adapter_Pallete adapter = new Color_Adapter_Pallete(context, this.palettes.get(position));
        recyclerView.setAdapter(adapter);

        // The palette's last colour is its background, so each palette in Utils.palleteList needs
        // at least one entry: an empty one gives index -1 and throws.
        recyclerView.setBackgroundColor(Utils.palleteList.get(position).get(Utils.palleteList.get(position).size() - 1).getColor());

        holder.clickView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // isFirst gates a hint that is shown only on the first tap. It is cleared here,
                // and the tap then goes on as normal.
                if (WAGWordImage.isFirst) {
                    Toast.makeText(context, "Tap Again To Edit Color", Toast.LENGTH_SHORT).show();
                    WAGWordImage.isFirst = false;
                }
                // Second tap on the selected row: opens the editor with the row index and points
                // backColorPosPalleteWise at the palette's last entry, the same entry used as the
                // background above.
                if (Utils.selectedPalleteID == position) {
                    Intent intent = new Intent(context, Color_Pallete_Edit.class);
                    intent.putExtra("position", position);
                    Utils.selectedPalleteID = position;
                    Utils.backColorPosPalleteWise = Utils.palleteList.get(Utils.selectedPalleteID).size() - 1;
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                    return;
                }
                // Tap on any other row: only the selection changes, then the word view is redrawn
                // and every row is rebound.
                Utils.selectedPalleteID = position;
                WAGWordImage.mWordView.redraw();
                notifyDataSetChanged();
            }
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.pallete_item, parent, false));
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView clickView;
        /**
         * Static, so each newly built holder overwrites it, and it always points at the newest
         * holder's list.
         */
        public static RecyclerView recyclerView;
        ImageView glowStar;
        RelativeLayout rootLayout;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.palleet_item_rv);
            // This frame is only the starting look; onBindViewHolder replaces it with the
            // palette's background colour.
            recyclerView.setBackgroundResource(R.drawable.selected_black_background);
            clickView = (ImageView) itemView.findViewById(R.id.imageclick);
            glowStar = (ImageView) itemView.findViewById(R.id.glow_star);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.rl_pallete_item);
        }
    }
}
