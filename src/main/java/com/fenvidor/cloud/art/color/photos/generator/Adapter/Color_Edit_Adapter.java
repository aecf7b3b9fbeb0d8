/*
 * Drives the swatch editor on the Color_Pallete_Edit screen, where each row is one palette color
 * with delete and select controls, plus add controls on the last row. The list's final entry is
 * the background color; it gets no row, and every bind paints the screen's linearLayout with it.
 * The selected index lives in Utils.selectedColorID, with 99 meaning the background. One listener
 * on the screen's color picker writes picker changes into the selected slot of Utils.palleteList
 * at Utils.selectedPalleteID, while taps, adds and deletes use this adapter's own list.
 */
package com.fenvidor.cloud.art.color.photos.generator.Adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorChangedListener;
import com.fenvidor.cloud.art.color.photos.generator.Activity.Color_Pallete_Edit;
import com.fenvidor.cloud.art.color.photos.generator.R;
import com.fenvidor.cloud.art.color.photos.generator.common.Utils;
import com.fenvidor.cloud.art.color.photos.generator.wordView.WordColor;

import java.util.ArrayList;
import java.util.Random;

public class Color_Edit_Adapter extends RecyclerView.Adapter<Color_Edit_Adapter.MyViewHolder> {
    Context context;
    ArrayList<WordColor> colors;
    Random random = new Random();
    ColorPickerView picker;

    /**
     * Computes one minus the weighted luminance (0.299 red, 0.587 green, 0.114 blue, over 255) and
     * calls the color dark when that is at least 0.5. Pure black gives 1.0 and is dark; pure white
     * gives 0.0 and is not.
     */
    public boolean isColorDark(int color) {
        return 1.0d - (Color.red(color) * 0.299d + Color.green(color) * 0.587d + Color.blue(color) * 0.114d) / 255.0d >= 0.5d;
    }

    /**
     * Excludes the trailing background entry; a list of 4 colors shows 3 swatch rows.
     */
    public int getItemCount() {
        return this.colors.size() - 1;
    }


    class SelectedColorChangedListener implements OnColorChangedListener {
        public void onColorChanged(int color) {
            // Selection 99 means the background: the picker color both repaints the screen and
            // replaces the last entry of this adapter's list.
            if (Utils.selectedColorID == 99) {
                Color_Pallete_Edit.linearLayout.setBackgroundColor(Color_Pallete_Edit.colorPickerView.getSelectedColor());
                Color_Edit_Adapter.this.colors.set(Color_Edit_Adapter.this.colors.size() - 1, new WordColor(Color_Pallete_Edit.colorPickerView.getSelectedColor()));
            } else {
                Utils.palleteList.get(Utils.selectedPalleteID).set(Utils.selectedColorID, new WordColor(Color_Pallete_Edit.colorPickerView.getSelectedColor()));
            }
            Color_Edit_Adapter.this.notifyDataSetChanged();
        }
    }


    class AddColorClickListener implements View.OnClickListener {
        public void onClick(View view) {
            // nextInt(900000) gives 0 to 899999, so the new color value 200000 - 5n ranges from
            // 200000 down to -4299995.
            int nextInt = Color_Edit_Adapter.this.random.nextInt(900000);
            // The old row count is the index the new swatch gets. With 3 swatches plus the
            // background, the swatch goes in at index 3 and becomes the selection.
            Utils.selectedColorID = Color_Edit_Adapter.this.getItemCount();
            Color_Pallete_Edit.colorPickerView.setColor(200000 + (nextInt * -5), true);
            // Inserted before the last entry so the background stays at the end.
            Color_Edit_Adapter.this.colors.add(Color_Edit_Adapter.this.colors.size() - 1, new WordColor(200000 + (nextInt * -5)));
            Color_Pallete_Edit.linearLayout.setBackgroundColor(Color_Edit_Adapter.this.colors.get(Color_Edit_Adapter.this.colors.size() - 1).getColor());
            Color_Edit_Adapter.this.notifyDataSetChanged();
        }
    }

    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int position) {
        // The highlighted row gets the black selection background, and the screen's background
        // option loses its own highlight by turning transparent.
        if (Utils.selectedColorID == position) {
            myViewHolder.selectedBackground.setBackgroundResource(R.drawable.selected_black_background);
            Color_Pallete_Edit.color_option_bg.setBackgroundColor(Color.TRANSPARENT);
        } else {
            myViewHolder.selectedBackground.setBackgroundColor(Color.TRANSPARENT);
        }
        if (position < getItemCount()) {
            myViewHolder.colorItem.setBackgroundColor(this.colors.get(position).getColor());
            // A tap selects this row, moves the picker to its color and rebinds every row so the
            // highlight moves.
            myViewHolder.colorItem.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Utils.selectedColorID = position;
                    if (Color_Pallete_Edit.colorPickerView != null) {
                        Color_Pallete_Edit.colorPickerView.setColor(Color_Edit_Adapter.this.colors.get(position).getColor(), true);
                    }
                    Color_Edit_Adapter.this.notifyDataSetChanged();
                }
            });
        }
        myViewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {

            class CancelRemoveListener implements DialogInterface.OnClickListener {
                public void onClick(DialogInterface dialog, int which) {
                }
            }

            class ConfirmRemoveListener implements DialogInterface.OnClickListener {
                public void onClick(DialogInterface dialog, int which) {
                    // The list shrinks by one, so getItemCount in the checks below already
                    // reflects the new row count.
                    Color_Edit_Adapter.this.colors.remove(position);
                    // A selected swatch after the removed one moves up with it; a selection on the
                    // removed last swatch goes to the new last one. The background (99) stays.
                    if (Utils.selectedColorID != 99 && Utils.selectedColorID > position) {
                        Utils.selectedColorID--;
                    }
                    if (Utils.selectedColorID != 99 && Utils.selectedColorID >= getItemCount()) {
                        Utils.selectedColorID = getItemCount() - 1;
                    }
                    Color_Edit_Adapter.this.notifyDataSetChanged();
                }
            }

            public void onClick(View view) {
                // More than two entries means at least two swatches plus the background, so a
                // delete always leaves one swatch. With exactly two entries, a toast refuses the
                // delete.
                if (Color_Edit_Adapter.this.colors.size() > 2) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Color_Edit_Adapter.this.context);
                    builder.setMessage("Are You Sure Want To Remove Color?");
                    builder.setPositiveButton("Yes", new ConfirmRemoveListener());
                    builder.setNegativeButton("No", new CancelRemoveListener());
                    builder.show();
                    return;
                }
                Toast.makeText(Color_Edit_Adapter.this.context, "Use Atleast One Color", Toast.LENGTH_SHORT).show();
            }
        });
        // Runs on every bind so the screen background follows the last list entry after adds,
        // deletes and picker edits.
        Color_Pallete_Edit.linearLayout.setBackgroundColor(this.colors.get(this.colors.size() - 1).getColor());
        // Only the last swatch row may show the add controls, and only below six entries.
        if (position != getItemCount() - 1 || this.colors.size() == 6) {
            myViewHolder.addButton.setVisibility(View.GONE);
            myViewHolder.colorLayout.setVisibility(View.GONE);
        } else {
            myViewHolder.colorLayout.setVisibility(View.VISIBLE);
            myViewHolder.addButton.setVisibility(View.VISIBLE);
            myViewHolder.addButton.setOnClickListener(new AddColorClickListener());
        }
        if (Color_Pallete_Edit.colorPickerView != null && picker != Color_Pallete_Edit.colorPickerView) {
            // One listener on the shared picker, added at the first bind that finds it.
            picker = Color_Pallete_Edit.colorPickerView;
            Color_Pallete_Edit.colorPickerView.addOnColorChangedListener(new SelectedColorChangedListener());
        }
    }

    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new MyViewHolder(LayoutInflater.from(this.context).inflate(R.layout.color_edit_item, viewGroup, false));
    }

    public Color_Edit_Adapter(Context context, ArrayList<WordColor> colors) {
        this.context = context;
        this.colors = colors;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView addButton;
        LinearLayout colorLayout;
        ImageView colorItem;
        ImageView deleteButton;
        RelativeLayout selectedBackground;
        public MyViewHolder(View view) {
            super(view);
            this.colorItem = (ImageView) view.findViewById(R.id.color_edit_item_iv);
            this.addButton = (ImageView) view.findViewById(R.id.add);
            this.deleteButton = (ImageView) view.findViewById(R.id.color_delete);
            this.selectedBackground = (RelativeLayout) view.findViewById(R.id.colo_selelcted_rl);
            this.colorLayout = (LinearLayout) view.findViewById(R.id.color_layout);
        }
    }
}
