/*
 * Lets the user choose which of sixteen bundled asset fonts are enabled, keeping the picks as a
 * list of slot numbers in string form under the "Typeface" key in TinyDB. On create it fills the
 * static mainfontStyleList with one row per face, reads the stored picks (seeding "0" when none
 * exist), marks those rows selected and binds a FontStyleAdapter, whose taps come back through
 * onClick(int, ...) to toggle both the row and the working list fontarray. Save writes fontarray
 * back and raises Share.isFontSave. Back compares fontarray with the stored list: if they differ
 * it asks whether to save, otherwise it rebuilds the rows from storage and finishes.
 */
package com.fenvidor.cloud.art.color.photos.generator.typography.Activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvidor.cloud.art.color.photos.generator.R;
import com.fenvidor.cloud.art.color.photos.generator.typography.Instagram.util.TinyDB;
import com.fenvidor.cloud.art.color.photos.generator.typography.StickyStick.Share;
import com.fenvidor.cloud.art.color.photos.generator.typography.adapter.FontStyleAdapter;
import com.fenvidor.cloud.art.color.photos.generator.typography.model.fontstyleModel;

import java.util.ArrayList;
import java.util.Collections;

public class FontStyleActivity extends AppCompatActivity implements View.OnClickListener, FontStyleAdapter.ItemOnClick {
    private ImageView iv_backfont;
    private ImageView iv_savefont;
    private RecyclerView rv_fontstylelist;
    private FontStyleAdapter fontstyleAdapter;
    /**
     * Replaced by the array from loadTypefaces(Context) during onCreate; index i is the face for
     * slot i.
     */
    private Typeface[] typefaces = new Typeface[16];
    /**
     * Static, so it is shared by every instance of the screen; loadTypefaces() clears and refills
     * it, and row i always stands for font slot i.
     */
    public static ArrayList<fontstyleModel> mainfontStyleList = new ArrayList();
    private ArrayList<fontstyleModel> fontStyleList = new ArrayList();

    /**
     * Working selection as slot numbers in string form, such as "0" and "7"; it is edited by the
     * row callback and only reaches storage on save or through the dialog.
     */
    private ArrayList<String> fontarray = new ArrayList<>();
    /**
     * Holds the stored list during the back comparison; backClick() reassigns it from TinyDB each
     * time.
     */
    public static ArrayList<String> tempfontarray = new ArrayList<>();
    private TinyDB tinyDB;

    /**
     * Set by backClick() to true when the working selection differs from the stored one, which
     * decides whether the save dialog is shown.
     */
    private boolean containsnotSame = false;
    private String TAG = this.getClass().getSimpleName();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_font_style);
        // initView() must run before loadTypefaces(), because that method sets a layout manager
        // and adapter on rv_fontstylelist.
        initView();
        // Created before loadTypefaces(), which reads and may write the "Typeface" list through
        // it.
        tinyDB = new TinyDB(FontStyleActivity.this);
        loadTypefaces();
        initViewListener();
        initViewAction();
    }

    private void initViewAction() {
    }

    private void initViewListener() {
        iv_backfont.setOnClickListener(this);
        iv_savefont.setOnClickListener(this);
    }

    private void initView() {
        iv_backfont = findViewById(R.id.iv_backfont);
        iv_savefont = findViewById(R.id.iv_savefont);
        rv_fontstylelist = findViewById(R.id.rv_fontstyleList);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_savefont:
                // An empty selection is refused with a toast and the screen stays open, so storage
                // never receives an empty list from this button.
                if (fontarray.size() > 0) {
                    try {
                        // The key is removed before the list is written, so the stored list is
                        // replaced as a whole rather than merged.
                        tinyDB.remove("Typeface");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    tinyDB.putListString("Typeface", fontarray);
                    Share.isFontSave = true;
                    finish();
                } else {
                    Toast.makeText(this, "Please select any one style", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_backfont:
                backClick();
                break;

        }
    }

    /**
     * Decides on back whether the selection changed. Sizes are compared first, then each working
     * entry is looked up in the stored list. For example, stored ["0","3"] against working
     * ["3","5"] has equal sizes but "5" is missing, so the dialog is shown. If nothing changed,
     * the rows are rebuilt from storage and the screen finishes.
     */
    private void backClick() {
        NewPhotoEditorActivity newPhotoEditorActivity = NewPhotoEditorActivity.getNewPhotoEditorActivity();
        tempfontarray.clear();
        tempfontarray = tinyDB.getListString("Typeface");
        Collections.sort(tempfontarray);
        Collections.sort(fontarray);
        // A different count alone counts as a change; with equal counts, the loop below checks
        // membership entry by entry.
        if (tempfontarray.size() == fontarray.size()) {
            for (int w = 0; w < tempfontarray.size(); w++) {
                if (tempfontarray.contains(fontarray.get(w))) {
                    containsnotSame = false;
                } else {
                    Log.e(TAG, "showFontSaveDialog: ");
                    containsnotSame = true;
                    // one differing entry is enough; later matches must not clear the flag
                    break;
                }
            }
        } else {
            Log.e(TAG, "else showFontSaveDialog: ");
            containsnotSame = true;
        }
        if (containsnotSame) {
            showFontSaveDialog(newPhotoEditorActivity);
        } else {
            // Nothing changed: every row is cleared, then rows are marked again from the stored
            // list below.
            for (int i = 0; i < mainfontStyleList.size(); i++) {
                fontstyleModel fontstyleModel1 = mainfontStyleList.get(i);
                fontstyleModel1.setSelected(false);
                mainfontStyleList.set(i, fontstyleModel1);
            }
            fontarray = tinyDB.getListString("Typeface");
            Log.e(TAG, "onClick:fontarray on back before null " + fontarray.size());
            // If nothing is stored, slot 0 is selected and persisted, so the stored list is never
            // left empty on this path.
            if (fontarray != null && fontarray.size() == 0) {
                Log.e(TAG, "getView: typfaceList.size() == 0");
                fontarray.clear();
                fontarray.add("0");
                fontstyleModel fontstyleModel1 = new fontstyleModel();
                fontstyleModel1.setSelected(true);
                mainfontStyleList.set(0, fontstyleModel1);
                Log.e(TAG, "getView: fontarray " + fontarray.size());
                try {
                    tinyDB.remove("Typeface");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                tinyDB.putListString("Typeface", fontarray);
            } else {
                fontarray.clear();
                fontarray = tinyDB.getListString("Typeface");
                Log.e(TAG, "onClick:fontarray on back not null " + fontarray.size());
            }

            fontarray = tinyDB.getListString("Typeface");
            Log.e(TAG, "onClick:fontarray on back after " + fontarray.size());

            Log.e(TAG, "Font Array Backpressed : " + fontarray.size());
            // Marks each row whose index appears in the stored list. For stored ["2","9"], rows 2
            // and 9 become selected.
            for (int i = 0; i < mainfontStyleList.size(); i++) {
                if (fontarray.contains(String.valueOf(i))) {
                    Log.e(TAG, "onClick: fontarray.contains:: " + String.valueOf(i));
                    fontstyleModel selectedStyle = new fontstyleModel();
                    selectedStyle.setSelected(true);
                    mainfontStyleList.set(i, selectedStyle);
                }

            }
            Log.e(TAG, "Fontlayout BAck " + fontarray.size());
            // The adapter is rebuilt over the restored rows and list before the activity finishes.
            fontstyleAdapter = new FontStyleAdapter(getApplicationContext(), mainfontStyleList, typefaces, fontarray, FontStyleActivity.this);
            rv_fontstylelist.setLayoutManager(new LinearLayoutManager(FontStyleActivity.this, RecyclerView.VERTICAL, false));
            rv_fontstylelist.setAdapter(fontstyleAdapter);
            finish();
        }
        Log.e(TAG, "onClick back: mainfontStyleList" + mainfontStyleList.size());
    }

    /**
     * Asks whether to keep unsaved font changes. Yes persists fontarray, unless it is empty, and
     * raises Share.isFontSave. No discards the edits and restores the rows from storage, as
     * backClick() does when nothing changed. Both answers that proceed finish the activity.
     */
    private void showFontSaveDialog(NewPhotoEditorActivity editorActivity) {


        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the dialog layout draw its own shape instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.save_dialog_alert_message);
        TextView textView = dialog.findViewById(R.id.tv_message1);
        textView.setText("Do you want to save changes?");
        Button btn_dialogOK = dialog.findViewById(R.id.btn_dialogOK1);
        Button btn_dialogNo = dialog.findViewById(R.id.btn_dialogNo1);

        btn_dialogOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // An empty selection is refused as by the save button; the screen stays open.
                if (fontarray.size() == 0) {
                    Toast.makeText(FontStyleActivity.this, "Please select any one style", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    try {
                        tinyDB.remove("Typeface");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    tinyDB.putListString("Typeface", fontarray);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Raised only after the write, as with the save button.
                Share.isFontSave = true;

                finish();


            }
        });
        // Discard path: it repeats backClick()'s unchanged branch, resetting rows from the stored
        // list and seeding "0" if that list is empty.
        btn_dialogNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                for (int i = 0; i < mainfontStyleList.size(); i++) {
                    fontstyleModel fontstyleModel1 = mainfontStyleList.get(i);
                    fontstyleModel1.setSelected(false);
                    mainfontStyleList.set(i, fontstyleModel1);
                }
                fontarray = tinyDB.getListString("Typeface");
                Log.e(TAG, "onClick:fontarray on back before null " + fontarray.size());
                if (fontarray != null && fontarray.size() == 0) {
                    Log.e(TAG, "getView: typfaceList.size() == 0");
                    fontarray.clear();
                    fontarray.add("0");
                    fontstyleModel fontstyleModel1 = new fontstyleModel();
                    fontstyleModel1.setSelected(true);
                    mainfontStyleList.set(0, fontstyleModel1);
                    Log.e(TAG, "getView: fontarray " + fontarray.size());
                    try {
                        tinyDB.remove("Typeface");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    tinyDB.putListString("Typeface", fontarray);
                } else {
                    fontarray.clear();
                    fontarray = tinyDB.getListString("Typeface");
                    Log.e(TAG, "onClick:fontarray on back not null " + fontarray.size());
                }

                fontarray = tinyDB.getListString("Typeface");
                Log.e(TAG, "onClick:fontarray on back after " + fontarray.size());

                Log.e(TAG, "Font Array Backpressed : " + fontarray.size());
                for (int i = 0; i < mainfontStyleList.size(); i++) {
                    if (fontarray.contains(String.valueOf(i))) {
                        Log.e(TAG, "onClick: fontarray.contains:: " + String.valueOf(i));
                        fontstyleModel selectedStyle = new fontstyleModel();
                        selectedStyle.setSelected(true);
                        mainfontStyleList.set(i, selectedStyle);
                    }

                }
                Log.e(TAG, "Fontlayout BAck " + fontarray.size());
                fontstyleAdapter = new FontStyleAdapter(getApplicationContext(), mainfontStyleList, typefaces, fontarray, FontStyleActivity.this);
                rv_fontstylelist.setLayoutManager(new LinearLayoutManager(FontStyleActivity.this, RecyclerView.VERTICAL, false));
                rv_fontstylelist.setAdapter(fontstyleAdapter);

                finish();


            }
        });


        // The dialog is shown only if it is not already visible.
        if (!dialog.isShowing())
            dialog.show();

    }


    /**
     * Builds the sixteen rows, one per face, then aligns selection with storage. If the stored
     * list is empty it becomes ["0"] and is written back. Then every row whose index is stored is
     * marked, and the list and adapter are bound.
     */
    void loadTypefaces() {
        typefaces = loadTypefaces(this);

        mainfontStyleList.clear();
        for (int i = 0; i < typefaces.length; i++) {
            fontstyleModel fontstyleModel = new fontstyleModel();
            fontstyleModel.setFontTypeface(typefaces[i]);
            mainfontStyleList.add(fontstyleModel);

        }
        Log.e(TAG, "calltypfaces: mainfontStyleList Size:: " + mainfontStyleList.size());

        fontarray.clear();
        fontarray = tinyDB.getListString("Typeface");
        // First use, or a cleared store: slot 0 becomes the default pick and is saved at once.
        if (fontarray != null && fontarray.size() == 0) {
            Log.e(TAG, "onBindViewHolder: fontarray size 0" + fontarray.size());
            fontarray.clear();
            fontarray.add("0");
            fontstyleModel fontstyleModel1 = new fontstyleModel();
            fontstyleModel1.setSelected(true);
            mainfontStyleList.set(0, fontstyleModel1);
            try {
                tinyDB.remove("Typeface");
            } catch (Exception e) {
                e.printStackTrace();
            }
            tinyDB.putListString("Typeface", fontarray);
            Log.e(TAG, "onBindViewHolder: fontarray" + fontarray.size());
        }

        fontarray = tinyDB.getListString("Typeface");
        // The bound 16 matches the length of the array returned by loadTypefaces(Context), so each
        // slot is checked once.
        for (int i = 0; i < 16; i++) {
            if (fontarray.contains("" + i)) {
                fontstyleModel selectedStyle = new fontstyleModel();
                selectedStyle.setSelected(true);
                mainfontStyleList.set(i, selectedStyle);
            }
        }
        fontarray = tinyDB.getListString("Typeface");
        fontstyleAdapter = new FontStyleAdapter(this, mainfontStyleList, typefaces, fontarray, FontStyleActivity.this);

        rv_fontstylelist.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rv_fontstylelist.setAdapter(fontstyleAdapter);
    }

    /**
     * The sixteen asset fonts in slot order. NewPhotoEditorActivity draws the stored positions
     * from the same call, so both read "3" as the same face.
     */
    static Typeface[] loadTypefaces(Context context) {
        // Each call creates fresh Typeface objects from the app's assets, in a fixed order.
        Typeface[] typefaces = new Typeface[16];
        typefaces[0] = Typeface.createFromAsset(context.getAssets(), "h8.ttf");
        typefaces[1] = Typeface.createFromAsset(context.getAssets(), "h20.ttf");
        typefaces[2] = Typeface.createFromAsset(context.getAssets(), "saman.ttf");
        typefaces[3] = Typeface.createFromAsset(context.getAssets(), "DotMatrix.ttf");
        typefaces[4] = Typeface.createFromAsset(context.getAssets(), "font20.ttf");
        typefaces[5] = Typeface.createFromAsset(context.getAssets(), "h2.ttf");
        typefaces[6] = Typeface.createFromAsset(context.getAssets(), "m.ttf");
        typefaces[7] = Typeface.createFromAsset(context.getAssets(), "1.ttf");
        typefaces[8] = Typeface.createFromAsset(context.getAssets(), "font10.ttf");
        typefaces[9] = Typeface.createFromAsset(context.getAssets(), "h.ttf");
        typefaces[10] = Typeface.createFromAsset(context.getAssets(), "Note_this.ttf");
        typefaces[11] = Typeface.createFromAsset(context.getAssets(), "font16.ttf");
        typefaces[12] = Typeface.createFromAsset(context.getAssets(), "h15.ttf");
        typefaces[13] = Typeface.createFromAsset(context.getAssets(), "f22.ttf");
        typefaces[14] = Typeface.createFromAsset(context.getAssets(), "font12.ttf");
        typefaces[15] = Typeface.createFromAsset(context.getAssets(), "o.ttf");
        return typefaces;
    }

    /**
     * System back goes through the same change check as the on-screen back icon.
     */
    @Override
    public void onBackPressed() {
        backClick();
    }

    /**
     * Adapter callback for a row tap. isSelected is the row's state before the tap, so true means
     * deselect. Tapping a selected row 4 shows the unticked image, clears the row and removes "4"
     * from fontarray. Tapping an unselected row does the reverse and appends its number.
     */
    @Override
    public void onClick(int position, fontstyleModel fontstyleModel, ImageView tick, boolean isSelected) {

        if (isSelected) {
            tick.setImageResource(R.drawable.tickunselect);
            mainfontStyleList.get(position).setSelected(false);
            // Passing a String chooses remove(Object), so the value "4" is removed, not the
            // element at index 4.
            fontarray.remove("" + position);
            Log.e("onClick: ", "IF NOT SELECTED");
        } else {
            tick.setImageResource(R.drawable.tickselect);
            mainfontStyleList.get(position).setSelected(true);
            fontarray.add("" + position);
            Log.e("onClick: ", "IF  SELECTED");
        }


    }


}
