/*
 * Hosts the word-cloud editor screen: it rebuilds a WordContent from the shared tag strings in
 * Utils, hands it to a WordView, and lets the user change font, shape, word colour, background
 * palette, fill and word size through panels under the view. Only one panel is meant to be open at
 * a time, so each toolbar button hides the other panels and highlights its own button. The
 * content, view and progress bar live in static fields, which the inner listener and tasks use.
 * Saving draws the word-view frame into a bitmap on a background task, writes a PNG, then opens
 * the preview screen.
 */
package com.fenvidor.cloud.art.color.photos.generator.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvidor.cloud.art.color.photos.generator.Adapter.Color_Adapter;
import com.fenvidor.cloud.art.color.photos.generator.Adapter.Pallete_Adapter;
import com.fenvidor.cloud.art.color.photos.generator.Adapter.WAGFontTypeAdapter;
import com.fenvidor.cloud.art.color.photos.generator.Adapter.WAGShapeRecyclerAdapter;
import com.fenvidor.cloud.art.color.photos.generator.R;
import com.fenvidor.cloud.art.color.photos.generator.WordCloudApplication;
import com.fenvidor.cloud.art.color.photos.generator.common.Utils;
import com.fenvidor.cloud.art.color.photos.generator.newInAppCode.AdsManager;
import com.fenvidor.cloud.art.color.photos.generator.typography.StickyStick.Share;
import com.fenvidor.cloud.art.color.photos.generator.utils.AppHelper;
import com.fenvidor.cloud.art.color.photos.generator.wordView.Fonts;
import com.fenvidor.cloud.art.color.photos.generator.wordView.TypefaceFactory;
import com.fenvidor.cloud.art.color.photos.generator.wordView.WordColor;
import com.fenvidor.cloud.art.color.photos.generator.wordView.WordContent;
import com.fenvidor.cloud.art.color.photos.generator.wordView.WordDrawer;
import com.fenvidor.cloud.art.color.photos.generator.wordView.WordView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class WAGWordImage extends AppCompatActivity implements View.OnClickListener {

    /**
     * Gap in font size between two neighbouring slider positions; the two conversion helpers below
     * both depend on it.
     */
    private static int FONT_SIZE_STEP = 5;
    /**
     * Used as the size slider's maximum position, so the largest size it can set is 40 * 5 + 15 =
     * 215.
     */
    private static int MAX_FONT_SIZE = 40;
    public static int currentBackgroundColor = 0xFFC8C8C8;
    /**
     * Set back to true each time onCreate runs.
     */
    public static boolean isFirst = true;
    /**
     * Read in onResume; together with a nonzero Utils.numCount it makes the shape list reload
     * there.
     */
    public static boolean flagShape = false;
    /**
     * The content on screen, replaced by drawWordView on every create and resume. Code that keeps
     * an older reference ends up working on a stale object.
     */
    public static WordContent mContent;
    public static WordView mWordView;
    /**
     * While this bar is visible the save button refuses to save and shows a "please wait" toast
     * instead.
     */
    public static ProgressBar wordView_Progress;
    /**
     * Shared by every FontLoadTask: onPreExecute creates and shows it, and onPostExecute dismisses
     * it.
     */
    ProgressDialog loadingDialog;
    ArrayList<Integer> colorIcons;
    ArrayList<String> shapeNames;
    Context context;
    private ImageView toolbar_back, toolbar_home, toolbar_delete, toolbar_save, toolbar_share;
    /**
     * flag_fill mirrors the state shown by the fill button: 1 when it shows selected, 0 when not.
     */
    private int flag_fill = 0, flag_rotate = 0;
    /**
     * isFillChecked holds the value the next fill click passes to setAllowFill, and it flips after
     * each click. onCreate flips it once, so after start-up it is false.
     */
    private boolean isFillChecked = true, isRotateChecked = true;

    private RecyclerView recyclerViewFonts;

    private RecyclerView mHorizontalListView;

    private RecyclerView lv_color_selector, color_pallete;
    private Color_Adapter color_adapter;
    private Pallete_Adapter pallete_adapter;

    private LinearLayout ll_font, ll_shape, ll_size, ll_other, ll_wordSize, ll_img_bg_color, ll_fill,
            ll_color_shape;

    private FrameLayout mFrameLayout, card_view;
    private TypefaceFactory mTypefaceFactory;

    private ImageView imgFont, imgShape, imgSize, img_color, img_bg_color, img_fill;

    private ImageView img_rotate;

    private TextView textHint;
    /**
     * Never assigned in this class, so it stays 0 and the size slider always works on bucket 0.
     */
    private int mBucket;
    private SharedPreferences preferences;
    private TextView toolbar_title, txt_fill, txt_rotate;
    private Typeface typeFace;
    private SeekBar sb_size;

    private String shapeName;

    private Bitmap bitmap;

    private File file;
    private String folder;

    /**
     * Inverse of getFontSizeFromSliderPos. For font size 30: (30 - 10) / 5 - 1 = 3. Integer
     * division truncates, so sizes between two steps round down to a lower position.
     */
    private int getSliderPosFromFontSize(int fontSize) {
        return (fontSize - 10) / FONT_SIZE_STEP - 1;
    }

    /**
     * Maps a slider position to a font size: position 0 gives 15 and each step adds 5. For
     * example, 3 gives 3 * 5 + 10 + 5 = 30, and position 40 gives 215.
     */
    private int getFontSizeFromSliderPos(int pos) {
        return pos * FONT_SIZE_STEP + 10 + FONT_SIZE_STEP;
    }

    /**
     * Asks the user to confirm before leaving; onBackPressed calls it only when no panel it checks
     * is open. The dialog cannot be dismissed by tapping outside it.
     */
    public void backpressDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(
                        "Are you sure to leave this page?")
                .setCancelable(false).setPositiveButton(
                        "Yes", new AlertDialog.OnClickListener() {

                            public void onClick(DialogInterface dialog, int id) {
                                // Leaving resets the shared word counter and the chosen palette
                                // index in Utils, so the next visit starts without them.
                                WAGWordImage.this.finish();
                                Utils.numCount = 0;
                                Utils.selectedPalleteID = 0;
                                WAGWordImage.this.overridePendingTransition(R.anim.back_exit, R.anim.back_enter);
                                dialog.dismiss();
                            }
                        }).setNegativeButton(
                        "No", new AlertDialog.OnClickListener() {

                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

        AlertDialog alert = builder.create();
        alert.setTitle(
                "Leave page");

        alert.show();
    }

    /**
     * Rebuilds mContent from Utils.tagStrings with the app preferences, attaches the typeface
     * factory, and redraws mWordView. mWordView and mTypefaceFactory must already be set before
     * this runs.
     */
    public void drawWordView() {

        try {
            // Logs each tag only. The loop runs to the size of Utils.tags but reads
            // Utils.tagStrings.
            for (int i = 0; i < Utils.tags.size(); i++) {
                Log.e("drawWordViewas", "drawWordView: " + Utils.tagStrings[i]);
            }
            // A new list is built so the WordContent gets its own resizable copy of the tag array.
            ArrayList<String> tags = new ArrayList<>(Arrays.asList(Utils.tagStrings));
            mContent = new WordContent(tags, getSharedPreferences(Utils.PREFERENCES, MODE_PRIVATE));
            mContent.initTypefaceFactory(mTypefaceFactory);
            mWordView.setContent(mContent);
            mWordView.redraw();
        } catch (Exception e) {

        }
    }

    /**
     * Highlights the font button and resets the other four panel buttons to their plain
     * background.
     */
    public void fontSelected() {
        ll_font.setBackgroundColor(getResources().getColor(R.color.bgColor));
        ll_color_shape.setBackground(getResources().getDrawable(R.drawable.btn_back));
        ll_shape.setBackground(getResources().getDrawable(R.drawable.btn_back));
        ll_size.setBackground(getResources().getDrawable(R.drawable.btn_back));
        ll_img_bg_color.setBackground(getResources().getDrawable(R.drawable.btn_back));
    }

    /**
     * Highlights the background-palette button and resets the other four.
     */
    public void moreSelected() {
        ll_img_bg_color.setBackgroundColor(getResources().getColor(R.color.bgColor));
        ll_shape.setBackground(getResources().getDrawable(R.drawable.btn_back));
        ll_font.setBackground(getResources().getDrawable(R.drawable.btn_back));
        ll_color_shape.setBackground(getResources().getDrawable(R.drawable.btn_back));
        ll_size.setBackground(getResources().getDrawable(R.drawable.btn_back));
    }

    /**
     * Each back press closes one panel, tested in the order shape list, fonts, word size, other
     * options. The leave dialog appears only when none of those is visible. The palette and colour
     * lists are not tested, so with only one of them open the dialog shows.
     */
    public void onBackPressed() {
        // Back always resets the drawer's default word colour to black first, whatever it goes on
        // to do.
        WordDrawer.DEF_COLOR = Color.parseColor("#000000");
        if (mHorizontalListView.getVisibility() == View.VISIBLE) {
            mHorizontalListView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_out));
            mHorizontalListView.setVisibility(View.GONE);
            // Closing the shape list returns here without calling selectedNone, so its button
            // stays highlighted. The other closing branches fall through to selectedNone.
            return;
        } else if (recyclerViewFonts.getVisibility() == View.VISIBLE) {
            recyclerViewFonts.setVisibility(View.GONE);
        } else if (mHorizontalListView.getVisibility() == View.VISIBLE) {
            mHorizontalListView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_out));
            mHorizontalListView.setVisibility(View.GONE);
        } else if (ll_wordSize.getVisibility() == View.VISIBLE) {
            ll_wordSize.setVisibility(View.GONE);
        } else if (ll_other.getVisibility() == View.VISIBLE) {
            ll_other.setVisibility(View.GONE);
        } else {
            backpressDialog();
            return;
        }
        selectedNone();
    }

    /**
     * Handles every panel button, the back icon and the preview card. Most panel cases toggle
     * their panel: the first click opens it and hides the others, and a second click closes it and
     * clears all highlights.
     */
    @SuppressLint("WrongConstant")
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.card_view:
                // Tapping the preview card opens the word-entry screen to edit the tags. CLEAR_TOP
                // removes any activities above an existing instance of that screen in the task.
                Intent intent = new Intent(this, WAGWordInsert.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("FromWhere", "WordImage");
                startActivity(intent);
                break;

            case R.id.toolbar_back:
                onBackPressed();
                break;

            // Example: after onCreate isFillChecked is false, so the first click takes the else
            // branch. It shows the unselected icon, passes false to setAllowFill and sets
            // isFillChecked back to true.
            case R.id.ll_fill:
                if (isFillChecked) {
                    flag_fill = 1;
                    img_fill.setBackgroundResource(R.drawable.fillselected);
                    txt_fill.setTextColor(getResources().getColor(R.color.textColor));
                    mContent.setAllowFill(isFillChecked);
                    mWordView.redraw();
                    isFillChecked = false;
                } else {
                    flag_fill = 0;
                    img_fill.setBackgroundResource(R.drawable.fillunselected);
                    txt_fill.setTextColor(getResources().getColor(R.color.textUnselected));
                    mContent.setAllowFill(isFillChecked);
                    mWordView.redraw();
                    isFillChecked = true;
                }
                break;

            case R.id.ll_color_shape:
                ll_color_shape.setBackgroundColor(getResources().getColor(R.color.bgColor));
                ll_img_bg_color.setBackground(getResources().getDrawable(R.drawable.btn_back));
                ll_shape.setBackground(getResources().getDrawable(R.drawable.btn_back));
                ll_font.setBackground(getResources().getDrawable(R.drawable.btn_back));
                ll_size.setBackground(getResources().getDrawable(R.drawable.btn_back));
                color_pallete.setVisibility(View.GONE);
                recyclerViewFonts.setVisibility(View.GONE);
                ll_wordSize.setVisibility(View.GONE);
                // Any state other than GONE, including INVISIBLE, counts as open here, so a second
                // click closes the list.
                if (lv_color_selector.getVisibility() != View.GONE) {
                    lv_color_selector.setVisibility(View.GONE);
                    selectedNone();

                } else {
                    if (mHorizontalListView.getVisibility() == View.VISIBLE) {
                        mHorizontalListView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_out));
                    }
                    mHorizontalListView.setVisibility(View.GONE);
                    ll_wordSize.setVisibility(View.GONE);
                    ll_other.setVisibility(View.GONE);
                    lv_color_selector.setVisibility(View.VISIBLE);
                    // These static Utils flags mark the shape-colour mode as active and the
                    // background mode as off. They keep their values after this activity closes.
                    Utils.isBgColor = false;
                    Utils.isshapeColor = true;
                }
                break;

            case R.id.ll_img_bg_color:
                moreSelected();
                // Opening the background palette sets the Utils flags the opposite way to the
                // colour-list case above.
                if (color_pallete.getVisibility() == View.VISIBLE) {
                    color_pallete.setVisibility(View.GONE);
                    selectedNone();

                } else {
                    color_pallete.setVisibility(View.VISIBLE);
                    recyclerViewFonts.setVisibility(View.GONE);
                    ll_wordSize.setVisibility(View.GONE);
                    if (mHorizontalListView.getVisibility() == View.VISIBLE) {
                        mHorizontalListView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_out));
                    }
                    mHorizontalListView.setVisibility(View.GONE);
                    lv_color_selector.setVisibility(View.GONE);
                    Utils.isshapeColor = false;
                    Utils.isBgColor = true;
                }
                break;

            case R.id.ll_shape:
                shapeSelected();
                color_pallete.setVisibility(View.GONE);
                lv_color_selector.setVisibility(View.GONE);
                // The grid and its adapter are rebuilt each time the shape panel opens, so shape
                // files added to the assets folder appear without any extra step.
                if (mHorizontalListView.getVisibility() == View.GONE) {
                    recyclerViewFonts.setVisibility(View.GONE);
                    ll_wordSize.setVisibility(View.GONE);
                    ll_other.setVisibility(View.GONE);
                    mHorizontalListView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in));
                    mHorizontalListView.setVisibility(View.VISIBLE);
                    mHorizontalListView.setLayoutManager(new GridLayoutManager(this, 4));
                    try {
                        // Lists the asset folder "shapethumb" and sorts the file names
                        // case-insensitively, so for example "b.png" comes before "C.png". If the
                        // listing fails, the grid shows with no adapter set.
                        shapeNames = new ArrayList<String>(Arrays.asList(getAssets().list("shapethumb")));
                        Collections.sort(shapeNames, new ShapeNameComparator());
                        // Uses four columns per row.
                        WAGShapeRecyclerAdapter shapeAdapter = new WAGShapeRecyclerAdapter(context, shapeNames, mHorizontalListView);
                        mHorizontalListView.setAdapter(shapeAdapter);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } else {
                    if (mHorizontalListView.getVisibility() == View.VISIBLE) {
                        mHorizontalListView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_out));
                    }
                    mHorizontalListView.setVisibility(View.GONE);
                    selectedNone();
                }
                break;

            case R.id.ll_font:
                fontSelected();
                color_pallete.setVisibility(View.GONE);
                lv_color_selector.setVisibility(View.GONE);
                if (recyclerViewFonts.getVisibility() == View.GONE) {
                    if (mHorizontalListView.getVisibility() == View.VISIBLE) {
                        mHorizontalListView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_out));
                    }
                    mHorizontalListView.setVisibility(View.GONE);
                    ll_wordSize.setVisibility(View.GONE);
                    ll_other.setVisibility(View.GONE);
                    recyclerViewFonts.setVisibility(View.VISIBLE);
                } else {
                    recyclerViewFonts.setVisibility(View.GONE);
                    selectedNone();
                }
                break;

            case R.id.ll_size:
                sizeSelected();
                color_pallete.setVisibility(View.GONE);
                lv_color_selector.setVisibility(View.GONE);
                if (ll_wordSize.getVisibility() == View.GONE) {
                    if (mHorizontalListView.getVisibility() == View.VISIBLE) {
                        mHorizontalListView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_out));
                    }
                    mHorizontalListView.setVisibility(View.GONE);
                    recyclerViewFonts.setVisibility(View.GONE);
                    ll_other.setVisibility(View.GONE);
                    ll_wordSize.setVisibility(View.VISIBLE);
                    // The maximum is reset every time the panel opens. Progress is then taken from
                    // the current size of bucket mBucket, converted to a slider position.
                    sb_size.setMax(MAX_FONT_SIZE);
                    sb_size.setProgress(getSliderPosFromFontSize(mContent.getSize(mBucket)));
                    Log.e("this is", "onClick: " + mContent);
                    // A new listener is attached each time the panel opens; it resizes the
                    // current mContent, which drawWordView replaces on every resume.
                    sb_size.setOnSeekBarChangeListener(new WordSizeListener(mBucket, mContent));

                    // Highlights the size button again, repeating what sizeSelected already did at
                    // the top of this case.
                    ll_size.setBackgroundColor(getResources().getColor(R.color.bgColor));
                    ll_shape.setBackground(getResources().getDrawable(R.drawable.btn_back));
                    ll_font.setBackground(getResources().getDrawable(R.drawable.btn_back));
                    ll_color_shape.setBackground(getResources().getDrawable(R.drawable.btn_back));
                    ll_img_bg_color.setBackground(getResources().getDrawable(R.drawable.btn_back));

                } else {
                    ll_wordSize.setVisibility(View.GONE);
                    selectedNone();
                }
                break;
        }
    }

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_image);

        // Resets the static flag, which would otherwise keep its value from an earlier instance of
        // this screen.
        isFirst = true;

        context = this;

        toolbar_back = findViewById(R.id.toolbar_back);
        toolbar_save = findViewById(R.id.toolbar_save);

        toolbar_back.setVisibility(View.VISIBLE);
        toolbar_save.setVisibility(View.VISIBLE);


        toolbar_save.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {

                // Saving is refused while the progress bar shows, so the bitmap is only taken
                // after the words have been laid out.
                if (wordView_Progress.getVisibility() != View.VISIBLE) {
                    mFrameLayout.setDrawingCacheEnabled(true);
                    mFrameLayout.refreshDrawableState();
                    mFrameLayout.buildDrawingCache();
                    // The bitmap takes the word view's size, but saveWordImage draws the whole
                    // frame layout into it. Anything in the frame outside that area is clipped.
                    bitmap = Bitmap.createBitmap(mWordView.getWidth(), mWordView.getHeight(), Bitmap.Config.ARGB_8888);
                    new SaveImage().execute();
                } else {
                    Toast.makeText(getApplicationContext(), "Word Art Generating, Please Wait...", Toast.LENGTH_SHORT).show();
                }
            }
        });

        toolbar_back.setOnClickListener(this);

        toolbar_title = findViewById(R.id.toolbar_title);
        textHint = findViewById(R.id.text_hint);

        // The app name is stored in the folder field; saveWordImage gets its folder from
        // Utils.getSaveFolder instead.
        folder = context.getString(R.string.app_name);

        typeFace = Typeface.createFromAsset(getAssets(), "MyriadPro-Regular.ttf");

        toolbar_title.setTypeface(typeFace);
        textHint.setTypeface(typeFace);


        // Passes this activity's Resources to Utils as a static field, for other code that reads
        // it there.
        Utils.res = getResources();

        wordView_Progress = findViewById(R.id.wordView_Progress);

        card_view = findViewById(R.id.card_view);
        card_view.setOnClickListener(this);

        // Ten swatch icons for the word-colour list, in the same order as the ten colours in
        // Utils.color below.
        colorIcons = new ArrayList<>();
        colorIcons.add(R.drawable.ic_color_wheel);
        colorIcons.add(R.drawable.ic_black);
        colorIcons.add(R.drawable.ic_white);
        colorIcons.add(R.drawable.ic_red);
        colorIcons.add(R.drawable.ic_blue);
        colorIcons.add(R.drawable.ic_aqua);
        colorIcons.add(R.drawable.ic_gray);
        colorIcons.add(R.drawable.ic_yellow);
        colorIcons.add(R.drawable.ic_orange);
        colorIcons.add(R.drawable.ic_pink);

        Utils.color = new ArrayList<>();
        // Entry 0 is fully transparent and lines up with the colour-wheel icon at index 0 of
        // colorIcons. The other nine match their icons one by one.
        Utils.color.add(Color.parseColor("#00000000"));
        Utils.color.add(Color.parseColor("#000000"));
        Utils.color.add(Color.parseColor("#ffffff"));
        Utils.color.add(Color.parseColor("#ff0202"));
        Utils.color.add(Color.parseColor("#0202ff"));
        Utils.color.add(Color.parseColor("#02ffff"));
        Utils.color.add(Color.parseColor("#818181"));
        Utils.color.add(Color.parseColor("#ffff02"));
        Utils.color.add(Color.parseColor("#ff9900"));
        Utils.color.add(Color.parseColor("#fc11c0"));

        // Builds five preset palettes of six colours each. Utils.colorList gets a new list after
        // each palette is added, so the earlier palettes are not changed; after the last add it
        // still refers to the fifth palette.
        Utils.colorList = new ArrayList<>();
        Utils.palleteList = new ArrayList<>();


        Utils.colorList.add(new WordColor(Color.parseColor("#581a46")));
        Utils.colorList.add(new WordColor(Color.parseColor("#910e3f")));
        Utils.colorList.add(new WordColor(Color.parseColor("#c7023a")));
        Utils.colorList.add(new WordColor(Color.parseColor("#ff5834")));
        Utils.colorList.add(new WordColor(Color.parseColor("#ffc302")));
        Utils.colorList.add(new WordColor(Color.parseColor("#ffffff")));
        Utils.palleteList.add(Utils.colorList);
        Utils.colorList = new ArrayList<>();
        Utils.colorList.add(new WordColor(Color.parseColor("#97ceb4")));
        Utils.colorList.add(new WordColor(Color.parseColor("#ffeeae")));
        Utils.colorList.add(new WordColor(Color.parseColor("#ff706a")));
        Utils.colorList.add(new WordColor(Color.parseColor("#ffcc5d")));
        Utils.colorList.add(new WordColor(Color.parseColor("#89d8b1")));
        Utils.colorList.add(new WordColor(Color.parseColor("#000000")));
        Utils.palleteList.add(Utils.colorList);
        Utils.colorList = new ArrayList<>();
        Utils.colorList.add(new WordColor(Color.parseColor("#022d52")));
        Utils.colorList.add(new WordColor(Color.parseColor("#18617e")));
        Utils.colorList.add(new WordColor(Color.parseColor("#fff1ce")));
        Utils.colorList.add(new WordColor(Color.parseColor("#ff9313")));
        Utils.colorList.add(new WordColor(Color.parseColor("#ffc302")));
        Utils.colorList.add(new WordColor(Color.parseColor("#65b5c1")));
        Utils.palleteList.add(Utils.colorList);
        Utils.colorList = new ArrayList<>();
        Utils.colorList.add(new WordColor(Color.parseColor("#f56239")));
        Utils.colorList.add(new WordColor(Color.parseColor("#312a50")));
        Utils.colorList.add(new WordColor(Color.parseColor("#1b9c8b")));
        Utils.colorList.add(new WordColor(Color.parseColor("#e71f37")));
        Utils.colorList.add(new WordColor(Color.parseColor("#e7d451")));
        Utils.colorList.add(new WordColor(Color.parseColor("#89d8b1")));
        Utils.palleteList.add(Utils.colorList);
        Utils.colorList = new ArrayList<>();
        Utils.colorList.add(new WordColor(Color.parseColor("#c9f1f2")));
        Utils.colorList.add(new WordColor(Color.parseColor("#65b5c1")));
        Utils.colorList.add(new WordColor(Color.parseColor("#f2a05b")));
        Utils.colorList.add(new WordColor(Color.parseColor("#e2d7b1")));
        Utils.colorList.add(new WordColor(Color.parseColor("#857a69")));
        Utils.colorList.add(new WordColor(Color.parseColor("#000000")));
        Utils.palleteList.add(Utils.colorList);
        // The view and typeface factory are set up before drawWordView because it uses both.
        // Reversing these lines would make drawWordView fail and its catch would hide the error.
        mWordView = findViewById(R.id.wordView);
        mTypefaceFactory = new TypefaceFactory(getApplicationContext().getAssets());
        preferences = getSharedPreferences(Utils.PREFERENCES, MODE_PRIVATE);
        drawWordView();


        recyclerViewFonts = findViewById(R.id.recycler_view_fonts);
        LinearLayoutManager layoutManagerFonts
                = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewFonts.setLayoutManager(layoutManagerFonts);
        // Fonts get a horizontal list whose adapter shares this activity's typeface factory with
        // the word content.
        recyclerViewFonts.setAdapter(new WAGFontTypeAdapter(Fonts.getFonts(), mTypefaceFactory, this));

        ll_font = findViewById(R.id.ll_font);
        ll_shape = findViewById(R.id.ll_shape);
        ll_color_shape = findViewById(R.id.ll_color_shape);
        ll_img_bg_color = findViewById(R.id.ll_img_bg_color);
        ll_size = findViewById(R.id.ll_size);

        ll_font.setOnClickListener(this);
        ll_shape.setOnClickListener(this);
        ll_color_shape.setOnClickListener(this);
        ll_img_bg_color.setOnClickListener(this);
        ll_size.setOnClickListener(this);

        imgFont = findViewById(R.id.img_font);
        img_color = findViewById(R.id.img_color);
        img_bg_color = findViewById(R.id.img_bg_color);
        imgShape = findViewById(R.id.img_shape);
        imgSize = findViewById(R.id.img_size);

        mHorizontalListView = findViewById(R.id.lvShapeOverlay);
        lv_color_selector = findViewById(R.id.lv_color_selector);
        color_pallete = findViewById(R.id.color_pallete);

        mFrameLayout = findViewById(R.id.flWordView);

        ll_wordSize = findViewById(R.id.ll_wordSize);
        sb_size = findViewById(R.id.sb_size);

        ll_other = findViewById(R.id.ll_other);
        ll_fill = findViewById(R.id.ll_fill);

        img_fill = findViewById(R.id.img_fill);


        txt_rotate = findViewById(R.id.txt_rotate);
        txt_fill = findViewById(R.id.txt_fill);

        txt_fill.setTypeface(typeFace, Typeface.BOLD);

        ll_fill.setOnClickListener(this);

        // At start-up isFillChecked is true, so this branch runs. It shows the fill button as
        // selected and flips the flag to false. setAllowFill is not called here, unlike the click
        // handler.
        if (isFillChecked) {
            flag_fill = 1;
            img_fill.setBackgroundResource(R.drawable.fillselected);
            mWordView.redraw();
            isFillChecked = false;
        } else {
            flag_fill = 0;
            img_fill.setBackgroundResource(R.drawable.fillunselected);
            mWordView.redraw();
            isFillChecked = true;
        }

        // The colour list uses the icons built above, and the palette list uses the five palettes
        // from Utils.palleteList. Each list has its own horizontal layout manager, because a
        // RecyclerView cannot share one.
        color_adapter = new Color_Adapter(this, colorIcons);
        pallete_adapter = new Pallete_Adapter(this, Utils.palleteList);
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager palleteLayoutManager
                = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        lv_color_selector.setLayoutManager(layoutManager);
        color_pallete.setLayoutManager(palleteLayoutManager);

        lv_color_selector.setAdapter(color_adapter);
        color_pallete.setAdapter(pallete_adapter);

        // The screen opens with the background palette visible and its button highlighted.
        ll_img_bg_color.setBackgroundColor(getResources().getColor(R.color.bgColor));
        color_pallete.setVisibility(View.VISIBLE);
    }

    /**
     * Returning from the word-entry screen runs drawWordView again, so tag edits made there are
     * picked up here.
     */
    protected void onResume() {
        super.onResume();
        drawWordView();
        // The shape names are reloaded only when the shape flag is set and Utils.numCount is not
        // 0; no adapter is updated in this step.
        if (flagShape && Utils.numCount != 0) {
            try {
                shapeNames = new ArrayList<String>(Arrays.asList(getAssets().list("shapethumb")));
                Collections.sort(shapeNames, new ShapeListComparator());
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        if(mWordView!=null)
            mWordView.redraw();
        // Refreshes the palette list and sets its adapter again so palette state changed elsewhere
        // shows up.
        pallete_adapter.notifyDataSetChanged();
        color_pallete.setAdapter(pallete_adapter);
    }

    /**
     * Runs on SaveImage's background thread. It draws the frame layout into the bitmap made by the
     * save button, writes it as a PNG, and asks the media scanner to index the file. On failure
     * file is null, which onPostExecute checks.
     */
    public void saveWordImage() {
        Canvas canvas = new Canvas(bitmap);
        mFrameLayout.draw(canvas);
        // mkdirs does nothing if the folder already exists; its result is not checked, and a
        // failure shows up later when the file is opened.
        File myDir = Utils.getSaveFolder(this);

        myDir.mkdirs();
        Log.e("Devon", "saveWordImage: myDir path ==>" + myDir);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HH_mm_ss");
        String timestamp = sdf.format(new Date());
        // The name is "word-" plus the time in seconds, so two saves in the same second use the
        // same name. FileOutputStream then overwrites the earlier file.
        String imgname = "word-" + timestamp + ".png";
        file = new File(myDir, imgname);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }

            FileOutputStream fos = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 has no effect on it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);

            fos.flush();
            fos.close();
            // The scan makes the new image visible to gallery apps; both callbacks are empty, so
            // nothing waits for the scan to finish.
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{file.getAbsolutePath()}, null,
                    new MediaScannerConnection.MediaScannerConnectionClient() {
                        public void onMediaScannerConnected() {
                        }

                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
            // Tells onPostExecute that nothing was saved.
            file = null;
        }
    }

    /**
     * Resets all five panel buttons to their plain background.
     */
    public void selectedNone() {
        ll_font.setBackground(getResources().getDrawable(R.drawable.btn_back));
        ll_color_shape.setBackground(getResources().getDrawable(R.drawable.btn_back));
        ll_shape.setBackground(getResources().getDrawable(R.drawable.btn_back));
        ll_size.setBackground(getResources().getDrawable(R.drawable.btn_back));
        ll_img_bg_color.setBackground(getResources().getDrawable(R.drawable.btn_back));

    }

    /**
     * Highlights the shape button and resets the other four.
     */
    public void shapeSelected() {
        ll_shape.setBackgroundColor(getResources().getColor(R.color.bgColor));
        ll_font.setBackground(getResources().getDrawable(R.drawable.btn_back));
        ll_color_shape.setBackground(getResources().getDrawable(R.drawable.btn_back));
        ll_size.setBackground(getResources().getDrawable(R.drawable.btn_back));
        ll_img_bg_color.setBackground(getResources().getDrawable(R.drawable.btn_back));

    }

    /**
     * Highlights the size button and resets the other four.
     */
    public void sizeSelected() {
        ll_size.setBackgroundColor(getResources().getColor(R.color.bgColor));
        ll_shape.setBackground(getResources().getDrawable(R.drawable.btn_back));
        ll_font.setBackground(getResources().getDrawable(R.drawable.btn_back));
        ll_color_shape.setBackground(getResources().getDrawable(R.drawable.btn_back));
        ll_img_bg_color.setBackground(getResources().getDrawable(R.drawable.btn_back));
    }

    /**
     * Applies a new word size only when the user lets go of the slider, not on each step. The font
     * size is set first, then a redraw is posted.
     */
    private class WordSizeListener implements SeekBar.OnSeekBarChangeListener {
        /**
         * Created when the size panel opens in onClick, so it posts to the main thread.
         */
        private Handler mHandler = new Handler();
        private Runnable mRunnable;
        private int mNum;
        private WordContent mContent;
        FontLoadTask fontLoadTask;

        /**
         * num is the size bucket to change, and content is the WordContent when the size panel was
         * opened; a release resizes WAGWordImage.mContent, the one shown now.
         */
        public WordSizeListener(int num, WordContent content) {
            mNum = num;
            mContent = content;
            mRunnable = new Runnable() {
                public void run() {
                    mWordView.redraw();
                }
            };
        }

        /**
         * Left empty, so dragging the slider changes nothing until it is released.
         */
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
            // Each release starts a new task with the slider position at that moment.
            fontLoadTask = new FontLoadTask(mNum, seekBar.getProgress());
            fontLoadTask.execute();
        }

        /**
         * doInBackground does no work. The task only shows the "Font resizing..." dialog before
         * its post-execute step, which runs on the main thread.
         */
        public class FontLoadTask extends AsyncTask<Void, Void, Void> {
            int bucket, progress;

            public FontLoadTask(int bucket, int progress) {
                this.bucket = bucket;
                this.progress = progress;
            }

            @Override
            protected Void doInBackground(Void... params) {

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                loadingDialog.dismiss();
                // Changes the content on screen through the static field, not the one this
                // listener was built with. A listener left over from before a resume therefore
                // still resizes the current words.
                WAGWordImage.mContent.setSize(bucket, getFontSizeFromSliderPos(progress));
                // Removing the pending redraw first means quick releases lead to one redraw, 100
                // ms after the last size change.
                mHandler.removeCallbacks(mRunnable);
                mHandler.postDelayed(mRunnable, 100);

            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The dialog cannot be cancelled, so the user waits until onPostExecute dismisses
                // it.
                loadingDialog = new ProgressDialog(context);
                loadingDialog.setMessage("Font resizing...");
                loadingDialog.setCancelable(false);
                loadingDialog.show();
            }
        }
    }

    /**
     * Orders shape file names alphabetically, ignoring case.
     */
    class ShapeNameComparator implements Comparator<String> {
        public int compare(String f1, String f2) {
            return f1.compareToIgnoreCase(f2);
        }
    }

    /**
     * Same case-insensitive order as ShapeNameComparator; onResume uses this one.
     */
    class ShapeListComparator implements Comparator<String> {
        public int compare(String f1, String f2) {
            return f1.compareToIgnoreCase(f2);
        }
    }

    /**
     * Does the same as the Yes button in backpressDialog: it finishes its activity, resets the
     * Utils counter and palette index, and plays the back transition.
     */
    class ExitPageListener implements DialogInterface.OnClickListener {
        WAGWordImage activity;

        public void onClick(DialogInterface dialog, int which) {
            activity.finish();
            Utils.numCount = 0;
            Utils.selectedPalleteID = 0;
            activity.overridePendingTransition(R.anim.back_exit, R.anim.back_enter);
        }
    }

    @SuppressLint("StaticFieldLeak")
    class SaveImage extends AsyncTask<Void, Void, Void> {
        ProgressDialog savingDialog;

        @SuppressLint("NewApi")
        protected Void doInBackground(Void... params) {
            saveWordImage();
            return null;
        }

        protected void onPostExecute(Void result) {
            savingDialog.dismiss();
            // A null file means saveWordImage failed, so only a toast is shown and the preview
            // screen does not open.
            if (file == null) {
                Toast.makeText(context, "Image not saved", Toast.LENGTH_SHORT).show();
                return;
            }
            // With ads due and a network connection, the preview opens only when
            // requestNewInterstitial returns false. When it returns true, this method opens
            // nothing.
            if (new AdsManager((Activity) context).isNeedToShowAds() && AppHelper.isOnline(context)) {
                if (!WordCloudApplication.getInstance().requestNewInterstitial()) {

                    Intent i = new Intent(WAGWordImage.this, WAGPreviewImage.class);
                    Share.Fragment = "MyPhotosFragment";
                    i.putExtra("avairy", "");
                    // Passes the File object itself as the extra, not a path string.
                    i.putExtra("editedImgPath", file);
                    i.putExtra("from", "From Edit");
                    startActivity(i);
                    overridePendingTransition(R.anim.right_in, R.anim.left_out);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                    Toast.makeText(context, "Image Save Successfully", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Without ads or without a network, the preview opens straight away.
                Intent i = new Intent(WAGWordImage.this, WAGPreviewImage.class);
                Share.Fragment = "MyPhotosFragment";
                i.putExtra("avairy", "");
                i.putExtra("editedImgPath", file);
                i.putExtra("from", "From Edit");
                startActivity(i);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                byte[] byte_arr = bos.toByteArray();
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        }

        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is bound to this activity and is dismissed in onPostExecute once the file
            // has been written or has failed.
            savingDialog = new ProgressDialog(WAGWordImage.this);
            savingDialog.setMessage("Saving....");
            savingDialog.show();
        }
    }
}
