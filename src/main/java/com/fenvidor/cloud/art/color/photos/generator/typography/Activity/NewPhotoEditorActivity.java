/*
 * Builds the typography picture in createTypography from three inputs read fresh on every render:
 * the words from the "word" preferences, the font indices from TinyDB, and the colour index in
 * Share.color_position. renderTypography runs on create, on a colour tap, and on resume, but only
 * when a sub-screen raised a save flag in Share. The static fields expose the current instance and
 * its sticker layer to the other screens. saveImage flattens picture and stickers into a PNG and
 * opens the preview.
 */
package com.fenvidor.cloud.art.color.photos.generator.typography.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvidor.cloud.art.color.photos.generator.Activity.WAGPreviewImage;
import com.fenvidor.cloud.art.color.photos.generator.R;
import com.fenvidor.cloud.art.color.photos.generator.common.Utils;
import com.fenvidor.cloud.art.color.photos.generator.typography.Instagram.util.TinyDB;
import com.fenvidor.cloud.art.color.photos.generator.typography.StickyStick.Share;
import com.fenvidor.cloud.art.color.photos.generator.typography.StickyStick.Sticker;
import com.fenvidor.cloud.art.color.photos.generator.typography.StickyStick.StickerView;
import com.fenvidor.cloud.art.color.photos.generator.typography.adapter.SelectColorAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;

/**
 * The typography editor: the cropped photo (extra "image_path") redrawn as rows of the user's
 * words in the ticked font styles, each word coloured from the photo under it ("typoeffect") or
 * in its grey level ("typosketch"), on the background colour picked in the colour row. Text and
 * picture stickers are added by FontActivity and StickerActivity through the static stickerView.
 */
public class NewPhotoEditorActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Replaced on every onCreate, so other screens reach the sticker layer of the latest editor.
     */
    public static StickerView stickerView;
    /**
     * Reset to a new empty list on every onCreate.
     */
    public static ArrayList<Sticker> drawables_sticker;
    private static NewPhotoEditorActivity newPhotoEditorActivity;

    /**
     * Background colours of the colour row; row 0 is the default one.
     */
    private String[] color_array = new String[]{"#000000", "#FFFFFF", "#F44336", "#2196F3", "#4CAF50", "#FFEB3B", "#9C27B0", "#795548"};

    private ImageView iv_typo;
    private RecyclerView rv_color;
    private Bitmap photo, typoBitmap;
    /** FontStyleActivity's sixteen faces, loaded once; the stored positions pick from them. */
    private Typeface[] typefaces;

    public static NewPhotoEditorActivity getNewPhotoEditorActivity() {
        return newPhotoEditorActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_photo_editor);
        // Stored first, so the getter returns this instance while the later screens are open.
        newPhotoEditorActivity = this;

        iv_typo = findViewById(R.id.iv_typo);
        stickerView = findViewById(R.id.stickerView);
        drawables_sticker = new ArrayList<>();
        rv_color = findViewById(R.id.rv_color);

        findViewById(R.id.tv_back).setOnClickListener(this);
        findViewById(R.id.tv_save).setOnClickListener(this);
        findViewById(R.id.tv_words).setOnClickListener(this);
        findViewById(R.id.tv_fontstyle).setOnClickListener(this);
        findViewById(R.id.tv_text).setOnClickListener(this);
        findViewById(R.id.tv_sticker).setOnClickListener(this);

        rv_color.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        SelectColorAdapter colorAdapter = new SelectColorAdapter(this, color_array);
        colorAdapter.setEventListener(new SelectColorAdapter.EventListener() {
            @Override
            public void onItemViewClicked(int position, View view, String color) {
                // Set before the adapter rebinds, so the tick moves to the tapped swatch.
                Share.color_position = position;
                renderTypography();
            }

            @Override
            public void onDeleteMember(int position, View view, ImageView ivColorSelect, ImageView ivColorDefault) {
            }
        });
        rv_color.setAdapter(colorAdapter);

        photo = BitmapFactory.decodeFile(getIntent().getStringExtra("image_path"));
        if (photo == null) {
            Toast.makeText(this, "Image not found", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Must be loaded before the first render, because getTypefaces indexes this array.
        typefaces = FontStyleActivity.loadTypefaces(this);
        renderTypography();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // WordEnterActivity and FontStyleActivity set these when they saved a change.
        if (Share.isWordSave || Share.isFontSave) {
            // Both flags are cleared before rendering, so a later resume without a new save does
            // not redraw.
            Share.isWordSave = false;
            Share.isFontSave = false;
            if (photo != null) {
                renderTypography();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_save:
                saveImage();
                break;
            case R.id.tv_words:
                startActivity(new Intent(this, WordEnterActivity.class));
                break;
            case R.id.tv_fontstyle:
                startActivity(new Intent(this, FontStyleActivity.class));
                break;
            case R.id.tv_text:
                startActivity(new Intent(this, FontActivity.class));
                break;
            case R.id.tv_sticker:
                startActivity(new Intent(this, StickerActivity.class));
                break;
        }
    }

    private void renderTypography() {
        // Any index at or beyond the list length falls back to colour 0.
        int position = Share.color_position < color_array.length ? Share.color_position : 0;
        // Sketch mode is chosen only when Share.activiychoose equals "typosketch"; any other
        // value, including empty, gives the coloured effect.
        typoBitmap = createTypography(photo, getWords(), getTypefaces(), "typosketch".equals(Share.activiychoose), Color.parseColor(color_array[position]));
        iv_typo.setImageBitmap(typoBitmap);
    }

    /**
     * The words of WordEnterActivity (preferences "word", key "wordlist"), sorted; one default
     * word when there are none.
     */
    private ArrayList<String> getWords() {
        ArrayList<String> words = new ArrayList<>(getSharedPreferences("word", MODE_PRIVATE).getStringSet("wordlist", new HashSet<String>()));
        // A string set has no fixed order, so sorting keeps the word sequence the same between
        // renders.
        Collections.sort(words);
        if (words.isEmpty()) {
            words.add("Typography");
        }
        return words;
    }

    /**
     * The font styles ticked in FontStyleActivity (TinyDB "Typeface" holds indices into its slot
     * order); the default typeface while none is stored.
     */
    private ArrayList<Typeface> getTypefaces() {
        ArrayList<Typeface> faces = new ArrayList<>();
        for (String index : new TinyDB(this).getListString("Typeface")) {
            // The faces keep the stored order, which is the order createTypography cycles through.
            faces.add(typefaces[Integer.parseInt(index)]);
        }
        if (faces.isEmpty()) {
            faces.add(Typeface.DEFAULT);
        }
        return faces;
    }

    /**
     * Fills a picture of the photo's size with rows of words, each word in the next typeface and
     * in the colour (or grey level, for the sketch) of the photo under the word's middle.
     */
    static Bitmap createTypography(Bitmap photo, ArrayList<String> words, ArrayList<Typeface> faces, boolean sketch, int background) {
        int w = photo.getWidth(), h = photo.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(background);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The text size is a 25th of the longer side, with a floor of 12 px: a 1000 x 800 photo
        // gets 40 px, and a 200 x 200 photo gets 12 px.
        float textSize = Math.max(12f, Math.max(w, h) / 25f);
        paint.setTextSize(textSize);
        int i = 0, row = 0;
        // Baselines step by the text size and may pass the bottom by less than one line, so a row
        // at the bottom edge is drawn even when part of it falls outside. With h 800 and size 40
        // there are 20 rows, with baselines from 40 to 800.
        for (float y = textSize; y < h + textSize; y += textSize, row++) {
            // Each row starts a little further left than the one above, so the words do not line up
            // in columns.
            float x = -(row % 4) * textSize;
            // Start offsets cycle through 0, 1, 2 and 3 text sizes, so with size 40 the rows start
            // at 0, -40, -80 and -120. Words are added until the next start would be past the
            // right edge.
            while (x < w) {
                // The counter i runs on across rows, so the word and face sequences continue from
                // one row to the next. With three words and two faces, a word meets a different
                // face on each cycle.
                String word = words.get(i % words.size());
                paint.setTypeface(faces.get(i % faces.size()));
                float width = paint.measureText(word + " ");
                // The colour is sampled at the word's horizontal middle and a third of the text
                // size above the baseline, roughly the middle of the letters. Both coordinates are
                // clamped into the photo, so words hanging over an edge read its border pixels.
                int pixel = photo.getPixel(Math.max(0, Math.min(w - 1, (int) (x + width / 2))), Math.max(0, Math.min(h - 1, (int) (y - textSize / 3))));
                if (sketch) {
                    // Grey uses the 0.299, 0.587 and 0.114 luma weights in integer thousandths;
                    // pure red (255, 0, 0) becomes 76.
                    int grey = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
                    pixel = Color.rgb(grey, grey, grey);
                }
                // Forcing full alpha keeps words visible where the photo is transparent.
                paint.setColor(pixel | 0xFF000000);
                canvas.drawText(word, x, y, paint);
                // Advancing by the width measured with a trailing space leaves one space between
                // words.
                x += width;
                i++;
            }
        }
        return bitmap;
    }

    /**
     * Writes the picture with its stickers as a PNG into the saved-images folder and opens it in
     * WAGPreviewImage.
     */
    private void saveImage() {
        // A mutable copy, so drawing the stickers leaves the shown typography bitmap unchanged.
        Bitmap bitmap = typoBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bitmap);
        // The stickers are placed in view coordinates; the inverse of the picture's on-screen
        // matrix puts them onto the full-size picture.
        Matrix matrix = new Matrix();
        iv_typo.getImageMatrix().invert(matrix);
        canvas.concat(matrix);
        stickerView.draw(canvas);

        // mkdirs does nothing when the folder already exists.
        File myDir = Utils.getSaveFolder(this);
        myDir.mkdirs();
        // The file name carries the date and time to the second.
        String timestamp = new SimpleDateFormat("yyyyMMdd_HH_mm_ss").format(new Date());
        File file = new File(myDir, "typo-" + timestamp + ".png");
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            Intent intent = new Intent(this, WAGPreviewImage.class);
            intent.putExtra("from", "From Edit");
            // The File itself is passed as a Serializable extra.
            intent.putExtra("editedImgPath", file);
            startActivity(intent);
        } catch (IOException e) {
            e.printStackTrace();
            // A failed write shows a message and stays on the editor.
            Toast.makeText(this, "Image not saved", Toast.LENGTH_SHORT).show();
        }
    }
}
