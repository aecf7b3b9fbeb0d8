/*
 * Lets the user type text, choose a bundled font from a three-column grid and a colour from a
 * wheel dialog, then renders that text to a bitmap and adds it as a sticker to the editor's shared
 * sticker view. onCreate wires the views only when Share.RestartApp returns true, initView fills
 * the font grid, and onClick routes the colour, close and done buttons. Done runs setSticker,
 * whose onPostExecute waits 350 ms, builds the bitmap with createBitmapFromLayoutWithText, writes
 * text, colour and font state into static Share fields and adds the sticker to
 * NewPhotoEditorActivity before finishing. onResume installs a layout listener that hides the ad
 * container while the soft keyboard is open.
 */
package com.fenvidor.cloud.art.color.photos.generator.typography.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.fenvidor.cloud.art.color.photos.generator.R;
import com.fenvidor.cloud.art.color.photos.generator.typography.StickyStick.DrawableSticker;
import com.fenvidor.cloud.art.color.photos.generator.typography.StickyStick.Share;
import com.fenvidor.cloud.art.color.photos.generator.typography.StickyStick.Sticker;
import com.fenvidor.cloud.art.color.photos.generator.typography.adapter.FontAdapter;
import com.fenvidor.cloud.art.color.photos.generator.typography.model.FontModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity itself is the click listener for the colour, close and done icons, and onClick
 * tells them apart by comparing view references.
 */
public class FontActivity extends AppCompatActivity implements View.OnClickListener {
    private FontAdapter fontAdapter;
    /**
     * Holds one FontModel per font_array entry, in the same order, so an adapter position is also
     * an index into font_array.
     */
    private ArrayList<FontModel> list = new ArrayList<>();

    FrameLayout frameLayout;
    private EditText et_text;
    private Toolbar toolbar_top;
    private LinearLayout ll_font_color;
    private ImageView iv_color, iv_close, iv_done;
    private RecyclerView rv_font;
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Each entry is an asset file name without ".ttf"; the click handler lowercases it before
     * loading, so "C" loads "c.ttf" and "h15" loads "h15.ttf". The order here is the order of the
     * grid.
     */
    private String[] font_array = new String[]{
            "1",
            "6",
            "ardina_script",
            "beyondwonderland",
            "C",
            "coventry_garden_nf",
            "font3",
            "font6",
            "font10",
            "font16",
            "font20",
            "g",
            "h",
            "h2",
            "h3",
            "h6",
            "h7",
            "h8",
            "h15",
            "h18",
            "h19",
            "h20",
            "m",
            "o",
            "saman",
            "variane",
            "youmurdererbb",
    };

    /**
     * Created with the no-argument constructor while the activity is built, so it posts to the
     * main thread; both tasks use it for their 350 ms delayed work.
     */
    private Handler handler = new Handler();
    /**
     * Kept in a field so the next onResume can remove this exact listener before registering a new
     * one.
     */
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener;
    private String TAG = getClass().getSimpleName();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All layout inflation and view lookups happen only when this returns true; otherwise the
        // activity shows no content.
        if (Share.RestartApp(this)) {
            setContentView(R.layout.activity_font);

            frameLayout = findViewById(R.id.framelayout);

            et_text = findViewById(R.id.et_text);

            toolbar_top = findViewById(R.id.toolbar_top);
            ll_font_color = findViewById(R.id.ll_font_color);
            iv_color = findViewById(R.id.iv_color);
            iv_close = findViewById(R.id.iv_close);
            iv_done = findViewById(R.id.iv_done);
            rv_font = findViewById(R.id.rv_font);

            // Three font tiles per row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
            rv_font.setLayoutManager(gridLayoutManager);


            // The grid takes the screen height minus the toolbar and colour bar heights, read once
            // they are laid out, e.g. 1920 - 112 - 160 = 1648 px.
            rv_font.post(() -> {
                rv_font.getLayoutParams().height = Share.screenHeight - toolbar_top.getHeight() - ll_font_color.getHeight();
                rv_font.requestLayout();
            });

            et_text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the Done action hides the keyboard. Returning false leaves the event
                    // unconsumed for any default handling.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        InputMethodManager imm = (InputMethodManager) v.getContext()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                    return false;
                }
            });


            iv_color.setOnClickListener(this);
            iv_close.setOnClickListener(this);
            iv_done.setOnClickListener(this);

            // Runs last because it needs rv_font, which is found above.
            initView();
        }
    }

    private void initView() {

        // Builds the model list from font_array so each tile carries its font name.
        for (int i = 0; i < font_array.length; i++) {
            FontModel fontModel = new FontModel();
            fontModel.setFont_name(font_array[i]);
            list.add(fontModel);
        }

        fontAdapter = new FontAdapter(this, list);
        rv_font.setAdapter(fontAdapter);
        fontAdapter.setEventListener(new FontAdapter.EventListener() {
            @Override
            public void onItemViewClicked(int position) {
                // The lowercased name is stored in Share so setSticker can load the same font file
                // again later; the typeface is applied to the edit text at once as a preview.
                Share.FONT_EFFECT = font_array[position].toLowerCase();
                Typeface face_effect = Typeface.createFromAsset(getAssets(), font_array[position].toLowerCase() + ".ttf");
                et_text.setTypeface(face_effect);
            }

            @Override
            public void onDeleteMember(int position) {
            }
        });


    }

    /**
     * Both parameters are ignored; the keyboard is hidden from whichever view currently has focus,
     * and nothing happens when no view has focus.
     */
    public void hideKeyBoard(View v, Activity activity) {

        Log.e("TAG", "hideKeyBoard: addtext");
        View openActivityView = getCurrentFocus();
        if (openActivityView != null) {
            InputMethodManager inputManager = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(openActivityView.getWindowToken(),
                    0);
        }

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; finish alone closes the screen after the keyboard is
        // hidden.
        hideKeyBoard(et_text, FontActivity.this);
        finish();
        Log.e("TAG: FonActivity", "onBackPressed: called");
        return;
    }

    /**
     * Inflates row_bitmap on its own, fills tv_custom_text1 with the text broken into lines,
     * applies colour and typeface, then measures, lays out and draws the view into an ARGB_8888
     * bitmap exactly the view's measured size.
     */
    public static Bitmap createBitmapFromLayoutWithText(Context context, String text, int textColor, int itemLayoutViewResourceId, Typeface typeface) {
        // Inflate the layout into a view and configure it the way you like
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final View rowView = inflater.inflate(R.layout.row_bitmap, null);


        TextView tv = rowView.findViewById(R.id.tv_custom_text1);


        // Break the text into lines of at most 40 characters
        int lineLength = 40;
        // Trace for 95 characters: i=0 sets chars 0–39, i=40 (40 <= 55) appends a newline and
        // chars 40–79, i=80 (80 > 55) appends a newline and chars 80–94. Text shorter than 40 is
        // set whole on the single pass; empty text skips the loop and leaves the layout's own
        // text.
        for (int i = 0; i < text.length(); i = i + lineLength) {

            if (text.length() >= lineLength) {
                if (i <= text.length() - lineLength) {
                    if (i == 0) {
                        // The first chunk uses setText so any text from the layout is replaced;
                        // later chunks only append.
                        tv.setText(text.substring(0, lineLength));
                    } else {
                        tv.append("\n");
                        tv.append(text.substring(i, i + lineLength));
                    }
                } else {
                    tv.append("\n");
                    tv.append(text.substring(i, text.length()));
                }
            } else {
                tv.setText(text);
            }
        }

        // Colour and typeface are set after the text so they apply to every line.
        tv.setTextColor(textColor);
        tv.setTypeface(typeface);

        // Provide it with a layout params. It should necessarily be wrapping the
        // content as we not really going to have a parent for it.
        rowView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Pre-measure the view so that height and width don't remain null.
        rowView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        // Assign a size and position to the view and all of its descendants
        rowView.layout(0, 0, rowView.getMeasuredWidth(), rowView.getMeasuredHeight());

        // Create the bitmap
        Bitmap bitmap = Bitmap.createBitmap(rowView.getMeasuredWidth(), rowView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        // Create a canvas that can be used to draw into the bitmap
        Canvas canvas = new Canvas(bitmap);
        // Render this view (and all of its children) to the given Canvas
        rowView.draw(canvas);


        return bitmap;
    }


    @Override
    public void onClick(View v) {
        // The dialog only changes the colour on "ok": the live selection listener and the cancel
        // button do nothing.
        if (v == iv_color) {
            ColorPickerDialogBuilder
                    .with(FontActivity.this)
                    .setTitle("Choose color")
                    .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                    .density(12)
                    .setOnColorSelectedListener(new OnColorSelectedListener() {
                        @Override
                        public void onColorSelected(int selectedColor) {
                        }
                    })
                    .setPositiveButton("ok", new ColorPickerClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                            // The chosen colour goes to the edit text for preview and to
                            // Share.COLOR for later use by other screens.
                            et_text.setTextColor(selectedColor);
                            Share.COLOR = selectedColor;

                        }
                    })
                    .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .
                            build()
                    .show();
        } else if (v == iv_close) {
            // Close finishes after the delay in CloseSticker without adding any sticker.
            hideKeyBoard(et_text, FontActivity.this);
            new CloseSticker().execute();
        } else if (v == iv_done) {
            // Trimming rejects input made only of spaces, but setSticker reads the untrimmed text,
            // so leading and trailing spaces still reach the bitmap.
            String str_text = et_text.getText().toString().trim();
            if (str_text.isEmpty()) {
                Toast.makeText(this, "Please Enter Text", Toast.LENGTH_SHORT).show();
            } else {

                hideKeyBoard(et_text, FontActivity.this);
                new setSticker().execute();

            }
        }
    }

    /**
     * Does no background work; onPreExecute hides the keyboard and onPostExecute finishes the
     * activity 350 ms later on the main thread.
     */
    private class CloseSticker extends AsyncTask<Void, Void, Void> {
        private Dialog loadDialog1;

        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.e(TAG, "Dialog: POST execute async");
                    if (loadDialog1 != null) {
                        Log.e(TAG, "Dialog: not null");
                        if (loadDialog1.isShowing()) {
                            Log.e(TAG, "Dialog: is Showing");
                        } else {
                            Log.e(TAG, "Dialog: not Showing");
                        }
                    } else {
                        Log.e(TAG, "Dialog: null");
                    }
                    // Dismissal failures are only logged, so finish below still runs.
                    try {

                        if (loadDialog1 != null && loadDialog1.isShowing()) {
                            loadDialog1.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e(TAG, "close sticker catch:::  " + e.getLocalizedMessage());
                    }

                    // Reached whatever happened to the dialog, so close always ends the activity.
                    finish();

                }
            }, 350);

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            hideKeyBoard(et_text, FontActivity.this);
        }
    }

    /**
     * onPreExecute shows a progress dialog; onPostExecute waits 350 ms, dismisses it, then renders
     * the text and hands the sticker to the editor.
     */
    private class setSticker extends AsyncTask<Void, Void, Void> {
        private Dialog loadDialog;

        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.e(TAG, "Dialog: POST execute async");
                    if (loadDialog != null) {
                        Log.e(TAG, "Dialog: not null");
                        if (loadDialog.isShowing()) {
                            Log.e(TAG, "Dialog: is Showing");
                        } else {
                            Log.e(TAG, "Dialog: not Showing");
                        }
                    } else {
                        Log.e(TAG, "Dialog: null");
                    }


                    // The progress dialog is dismissed before rendering, so it is gone even when
                    // the empty-text branch below shows a toast instead of finishing.
                    if (loadDialog != null && loadDialog.isShowing()) {
                        loadDialog.dismiss();
                    }

                    String text = et_text.getText().toString();



                    // Uses the edit text's current colour and typeface, so the bitmap matches what
                    // the user sees in the field, not only what was stored in Share.
                    Bitmap bitmap = createBitmapFromLayoutWithText(getApplicationContext(), et_text.getText().toString(), et_text.getCurrentTextColor(), 0, et_text.getTypeface());
                    BitmapDrawable iconsStored = new BitmapDrawable(getResources(), bitmap);

                    // The done button already rejected blank input, so this branch mainly guards
                    // an empty field at the moment the delayed task runs.
                    if (!text.equals("")) {
                        Share.FONT_FLAG = true;
                        Share.FONT_TEXT = et_text.getText().toString();

                        // Two separate DrawableSticker objects share one BitmapDrawable: this one
                        // is stored in Share.TEXT_DRAWABLE and the one below goes into the sticker
                        // view.
                        DrawableSticker icon = new DrawableSticker(iconsStored);

                        Typeface.createFromAsset(getAssets(), Share.FONT_EFFECT + ".ttf");

                        // A colour of 0 is treated as "none chosen" and replaced by colorPrimary,
                        // so picking fully transparent black in the dialog also ends up as
                        // colorPrimary here.
                        if (Share.COLOR == 0) {
                            Share.COLOR = getResources().getColor(R.color.colorPrimary);
                        }


                        Share.TEXT_DRAWABLE = icon;


                        Sticker sticker = new DrawableSticker(iconsStored);
                        // The "text" tag marks this sticker as a text sticker among the editor's
                        // stickers.
                        sticker.setTag("text");
                        NewPhotoEditorActivity.stickerView.addSticker(sticker);


                        // When the editor's list is null the sticker is only in the sticker view,
                        // not in that list.
                        List drawables_sticker = NewPhotoEditorActivity.drawables_sticker;
                        if (drawables_sticker != null) {
                            drawables_sticker.add(sticker);

                        }

                        // These flags record in Share that a sticker now exists and is being
                        // touched.
                        Share.isStickerAvail = true;
                        Share.isStickerTouch = true;

                        // Shown and unlocked so the new sticker can be moved right away after this
                        // screen finishes.
                        NewPhotoEditorActivity.stickerView.setVisibility(View.VISIBLE);
                        NewPhotoEditorActivity.stickerView.setLocked(false);

                        finish();

                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.text_null), Toast.LENGTH_LONG).show();
                    }

                }
            }, 350);

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            hideKeyBoard(et_text, FontActivity.this);
            // Share.showProgress may return null; the dialog is shown only when it exists and is
            // not already showing, and a failure to show is only printed.
            loadDialog = Share.showProgress(FontActivity.this, "Loading...");
            if (loadDialog != null) {
                try {
                    if (!loadDialog.isShowing()) {
                        loadDialog.show();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        super.onResume();

        // When ads are not needed the ad container is hidden for good here, and the listener below
        // never shows it again.
        if (!Share.isNeedToAdShow(this)) {
            frameLayout.setVisibility(View.GONE);
        }


        // The listener of an earlier resume is replaced, not added to.
        findViewById(R.id.ll_main).getViewTreeObserver().removeOnGlobalLayoutListener(keyboardLayoutListener);
        // Runs on every global layout pass of ll_main, so ad visibility follows the keyboard as it
        // opens and closes.
        keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

            public void onGlobalLayout() {
                Rect r = new Rect();

                // r will be populated with the coordinates of your view that area still visible.
                findViewById(R.id.ll_main).getWindowVisibleDisplayFrame(r);

                // The part of the root view below the visible frame counts as keyboard height,
                // e.g. root 2000 px with visible bottom 1250 px gives 750 px.
                int heightDiff = findViewById(R.id.ll_main).getRootView().getHeight() - r.bottom;
                Log.d("TAG", "keypadHeight = " + heightDiff);


                // The keyboard counts as open when more than 15% of the root height is covered,
                // e.g. root 2000 px gives a 300 px threshold. The ad container is hidden while it
                // is open, and shown again on close only when ads are to be shown.
                if (heightDiff > findViewById(R.id.ll_main).getRootView().getHeight() * 0.15) { // if more than 15% of the screen
                    // keyboard is opened
                    Log.e("Keyboard", "onGlobalLayout: Open");
                    findViewById(R.id.framelayout).setVisibility(View.GONE);
                } else if (Share.isNeedToAdShow(FontActivity.this)) {
                    // keyboard is closed
                    findViewById(R.id.framelayout).setVisibility(View.VISIBLE);
                }
            }
        };
        // Registered on each resume, after the previous listener was removed above, so at most one
        // of these listeners is active.
        findViewById(R.id.ll_main).getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);

    }
}
