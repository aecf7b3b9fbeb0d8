/*
 * Edits one palette from the shared Utils.palleteList, chosen by the "position" intent extra, with
 * a colour picker and a horizontal swatch list. The selection lives in the static
 * Utils.selectedPalleteID and Utils.selectedColorID, where 99 stands for the palette's last,
 * background entry. The picker and two layouts are kept in public static fields, so code outside
 * the activity can reach them.
 */
package com.fenvidor.cloud.art.color.photos.generator.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flask.colorpicker.ColorPickerView;
import com.fenvidor.cloud.art.color.photos.generator.Adapter.Color_Edit_Adapter;
import com.fenvidor.cloud.art.color.photos.generator.R;
import com.fenvidor.cloud.art.color.photos.generator.common.Utils;
import com.fenvidor.cloud.art.color.photos.generator.wordView.WordColor;

public class Color_Pallete_Edit extends AppCompatActivity {

    SeekBar seekBar;
    RecyclerView recyclerView;
    Color_Edit_Adapter adapter;
    /**
     * These static fields are reassigned on every onCreate, so they hold the views of the most
     * recently created instance.
     */
    public static LinearLayout linearLayout, color_option_bg;
    public static ColorPickerView colorPickerView;
    ImageView backButton, closeButton;

    /**
     * Index into Utils.palleteList; defaults to 0 when the intent carries no "position" extra.
     */
    int position = 0;

    /**
     * The empty body ignores the system back key, so the screen closes only through closeButton.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color__pallete__edit);

        // Any exception, such as an out-of-range palette index, silently skips the rest of setup
        // and can leave listeners unattached.
        try {
            colorPickerView = findViewById(R.id.color_picker_view);
            recyclerView = findViewById(R.id.edit_rv_pallete);
            linearLayout = findViewById(R.id.background_color_pallete);
            color_option_bg = findViewById(R.id.color_option_bg);
            backButton = findViewById(R.id.back_color_pallete);
            closeButton = findViewById(R.id.iv_back_colorpallete);
            seekBar = findViewById(R.id.glow_seekbar);

            position = getIntent().getIntExtra("position", 0);

            seekBar.setMax(100);
            seekBar.setProgress(75);

            recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            adapter = new Color_Edit_Adapter(this, Utils.palleteList.get(position));

            // A swatch selected in a longer palette falls back to this palette's last swatch.
            if (Utils.selectedColorID != 99 && Utils.selectedColorID >= Utils.palleteList.get(position).size() - 1) {
                // For a five-entry palette, index 4 is the background, so a selected index of 4 or
                // more becomes 3.
                Utils.selectedColorID = Utils.palleteList.get(position).size() - 2;
            }
            // 99 marks the background (last) colour of the palette as selected
            if (Utils.selectedColorID == 99) {
                colorPickerView.setColor(Utils.palleteList.get(Utils.selectedPalleteID).get(Utils.palleteList.get(position).size() - 1).getColor(), false);
            } else {
                colorPickerView.setColor(Utils.palleteList.get(Utils.selectedPalleteID).get(Utils.selectedColorID).getColor(), false);
            }


            recyclerView.setAdapter(adapter);
            backButton.setOnClickListener(new SelectLastColorListener());
            // The background strip takes the last entry's colour, the same one used when 99 is
            // selected.
            linearLayout.setBackgroundColor(Utils.palleteList.get(Utils.selectedPalleteID).get(Utils.palleteList.get(position).size() - 1).getColor());

            closeButton.setOnClickListener(new BackClickListener());
            seekBar.setOnSeekBarChangeListener(new GlowSeekBarListener());


        } catch (Exception e) {
        }
    }

    /**
     * Every callback is empty, so moving the glow bar from its initial 75 of 100 changes nothing.
     */
    class GlowSeekBarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    //Click Listener
    class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            finish();
            // Called after finish() so the closing screen uses the app's own back animations.
            overridePendingTransition(R.anim.back_exit, R.anim.back_enter);
        }
    }

    /**
     * Selects the background colour: it stores the 99 marker, shows that colour in the picker, and
     * redraws the swatch rows.
     */
    class SelectLastColorListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            try {
                Utils.selectedColorID = 99;
                colorPickerView.setColor(Utils.palleteList.get(Utils.selectedPalleteID).get(Utils.palleteList.get(position).size() - 1).getColor(), false);
                adapter.notifyDataSetChanged();

                // Marks the background option as the selected one.
                color_option_bg.setBackgroundResource(R.drawable.selected_black_background);
            } catch (Exception e) {

            }
        }
    }
}
