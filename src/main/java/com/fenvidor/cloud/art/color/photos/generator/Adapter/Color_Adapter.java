/*
 * Lets the user tap a color swatch to recolor the word image on the WAGWordImage screen: its
 * background, its shape, or both, depending on static mode flags in Utils. Row 0 opens a color
 * wheel dialog. Every other row takes its color from Utils.color at the same index, while the
 * adapter's own list only supplies the image each row shows. After a change the shared word view
 * is redrawn.
 */
package com.fenvidor.cloud.art.color.photos.generator.Adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.fenvidor.cloud.art.color.photos.generator.Activity.WAGWordImage;
import com.fenvidor.cloud.art.color.photos.generator.R;
import com.fenvidor.cloud.art.color.photos.generator.common.Utils;
import com.fenvidor.cloud.art.color.photos.generator.wordView.WordDrawer;

import java.util.ArrayList;

public class Color_Adapter extends RecyclerView.Adapter<Color_Adapter.MyViewHolder>  {

    Context context;
    /**
     * Image resource IDs shown per row, not the colors applied on click.
     */
    ArrayList<Integer> colors;

    public class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView colorView;
        public MyViewHolder(View view) {
            super(view);
            this.colorView = (ImageView) view.findViewById(R.id.color_view);
        }
    }

    @Override
    public int getItemCount() { return this.colors.size(); }

    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        myViewHolder.colorView.setImageResource(this.colors.get(position));
        myViewHolder.colorView.setOnClickListener(view -> {
            onColorClicked(position, view);
        });
    }

    public Color_Adapter(Context context, ArrayList<Integer> colors) {
        this.context = context;
        this.colors = colors;
    }


    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.colors, viewGroup, false));
    }


    /**
     * With both Utils.isBgColor and Utils.isshapeColor set, one tap changes both the background
     * and the shape color. Shape coloring needs Utils.numCount to be nonzero; otherwise a toast is
     * shown and the shape color and final redraw are skipped.
     */
    private void onColorClicked(int tag, View view) {
        if (tag == 0) {
            // The wheel starts at the current background color. Only the OK button acts, and
            // through setShapeColor it changes only the shape color.
            ColorPickerDialogBuilder.with(this.context).setTitle("Choose color").initialColor(Utils.imageBackColor).wheelType(ColorPickerView.WHEEL_TYPE.FLOWER).density(12).setOnColorSelectedListener(selectedColor -> {
            }).setPositiveButton("ok", (dialog, selectedColor, allColors) -> setShapeColor(dialog, selectedColor, allColors)).setNegativeButton("cancel", (dialog, which) -> {
            }).build().show();
            return;
        }
        if (Utils.isBgColor) {
            Utils.imageBackColor = Utils.color.get(tag);
            WAGWordImage.mWordView.redraw();
        }
        if (Utils.isshapeColor) {
            if (Utils.numCount == 0) {
                Toast.makeText(this.context, "First select the shape..", Toast.LENGTH_LONG).show();
                return;
            }
            WordDrawer.DEF_COLOR = Utils.color.get(tag);
        }
        WAGWordImage.mWordView.redraw();
    }


    /**
     * Does nothing unless shape mode is on, so in background-only mode the dialog's OK button has
     * no effect.
     */
    private void setShapeColor(DialogInterface dialog, int selectedColor, Integer[] allColors) {
        if (!Utils.isshapeColor) {
            return;
        }
        if (Utils.numCount == 0) {
            Toast.makeText(this.context, "First select the shape..", Toast.LENGTH_LONG).show();
            return;
        }
        WordDrawer.DEF_COLOR = selectedColor;
        WAGWordImage.mWordView.redraw();
    }

}
