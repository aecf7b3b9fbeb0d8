/*
 * Shows the swatches of one palette as narrow tiles and ties them to the color picker on the
 * Color_Pallete_Edit screen. Tapping a tile records its index in Utils.selectedColorID and moves
 * the picker to that color. Later picker changes are written back into Utils.palleteList at
 * Utils.selectedPalleteID and that index, or, for index 6, to the edit screen's background. The
 * last palette entry is a background color and gets no tile of its own.
 */
package com.fenvidor.cloud.art.color.photos.generator.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorChangedListener;
import com.fenvidor.cloud.art.color.photos.generator.Activity.Color_Pallete_Edit;
import com.fenvidor.cloud.art.color.photos.generator.R;
import com.fenvidor.cloud.art.color.photos.generator.common.Utils;
import com.fenvidor.cloud.art.color.photos.generator.wordView.WordColor;

import java.util.ArrayList;

public class Color_Adapter_Pallete extends RecyclerView.Adapter<Color_Adapter_Pallete.MyViewHolder> {

   Context context;
   ArrayList<WordColor> palette;
   /**
    * Static, so it is shared by every instance of this adapter: once any instance has registered
    * on a given picker, no other instance adds a second listener to it.
    */
   static ColorPickerView picker;

   public class MyViewHolder extends RecyclerView.ViewHolder{
      ImageView imageView;
      public MyViewHolder(@NonNull View itemView) {
         super(itemView);
         imageView = itemView.findViewById(R.id.image_color);
      }
   }

   class PalleteColorChangedListener implements OnColorChangedListener{
      @Override
      public void onColorChanged(int color) {
         // Index 6 here marks the background; in that case the stored palette is left unchanged.
         if(Utils.selectedColorID == 6)
            Color_Pallete_Edit.linearLayout.setBackgroundColor(Color_Pallete_Edit.colorPickerView.getSelectedColor());
         else
            Utils.palleteList.get(Utils.selectedPalleteID).set(Utils.selectedColorID, new WordColor(Color_Pallete_Edit.colorPickerView.getSelectedColor()));
         notifyDataSetChanged();
      }
   }

   @Override
   public int getItemCount() {
      // One fewer than the list size, leaving out the trailing background entry; a palette of 5
      // entries shows 4 tiles.
      return palette.size()-1;
   }

   @Override
   public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

      if(position < palette.size()-1) {
         holder.imageView.setBackgroundColor(palette.get(position).getColor());
         holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               Utils.selectedColorID = position;

               if(Color_Pallete_Edit.colorPickerView != null)
                  Color_Pallete_Edit.colorPickerView.setColor(palette.get(position).getColor(),true);

               notifyDataSetChanged();
            }
         });
      }else{
         Pallete_Adapter.MyViewHolder.recyclerView.setBackgroundColor(palette.get(palette.size()-1).getColor());
      }

      // One listener on the edit screen's picker, added at the first bind that finds it.
      if(Color_Pallete_Edit.colorPickerView != null && picker != Color_Pallete_Edit.colorPickerView) {
         picker = Color_Pallete_Edit.colorPickerView;
         Color_Pallete_Edit.colorPickerView.addOnColorChangedListener(new PalleteColorChangedListener());
      }

   }

   @NonNull
   @Override
   public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      View item = LayoutInflater.from(context).inflate(R.layout.color_list,parent,false);
      // Integer division splits a fixed width over the entries, for example 220 / 5 = 44 pixels
      // per tile.
      item.getLayoutParams().width = 220 / palette.size();
      return new MyViewHolder(item);
   }

   public Color_Adapter_Pallete(Context context, ArrayList<WordColor> palette) {
      this.context = context;
      this.palette = palette;
   }
}
