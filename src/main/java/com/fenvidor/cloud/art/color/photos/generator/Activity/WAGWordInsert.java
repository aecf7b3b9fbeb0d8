/*
 * Holds an editable list of words, fed by typing, by category picks from the database, and by row
 * removal. On Done it publishes the list to Utils as both Tag objects and a String array before
 * leaving. The list lives only in this screen; Utils.tagStrings carries it between the drawing and
 * this screen.
 */
package com.fenvidor.cloud.art.color.photos.generator.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvidor.cloud.art.color.photos.generator.R;
import com.fenvidor.cloud.art.color.photos.generator.common.Tag;
import com.fenvidor.cloud.art.color.photos.generator.common.Utils;
import com.fenvidor.cloud.art.color.photos.generator.database.DBAdapter;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Word list for the word art. "FromWhere" = "WordImage" means the drawing is open below this
 * screen: the list starts from its words and Done returns to it. Otherwise Done opens the drawing.
 */
public class WAGWordInsert extends AppCompatActivity implements View.OnClickListener {

    /**
     * Matched in onActivityResult to tell the category reply from any other result.
     */
    int CATEGORY_REQUEST_CODE = 101;
    private EditText et_word;
    private ArrayList<String> words;
    private WordListAdapter adapter;
    private boolean fromWordImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_insert);

        // Calling equals on the literal gives false, not an exception, when the extra is absent.
        fromWordImage = "WordImage".equals(getIntent().getStringExtra("FromWhere"));

        words = new ArrayList<>();
        // If the drawing opened this screen but tagStrings is still null, the sample-list branch
        // is tried instead. If defaultWord is also false, the list starts empty.
        if (fromWordImage && Utils.tagStrings != null) {
            words.addAll(Arrays.asList(Utils.tagStrings));
        } else if (Utils.defaultWord) {
            // The starters set the flag so that a new creation begins with a sample list.
            words.addAll(Arrays.asList("Word", "Cloud", "Art", "Love", "Color", "Shape", "Happy", "Create"));
            // Cleared at once, so later visits start empty unless a starter sets it again.
            Utils.defaultWord = false;
        }

        et_word = findViewById(R.id.et_word);
        ListView lv_words = findViewById(R.id.lv_words);
        adapter = new WordListAdapter();
        lv_words.setAdapter(adapter);

        findViewById(R.id.toolbar_back).setOnClickListener(this);
        findViewById(R.id.btn_add).setOnClickListener(this);
        findViewById(R.id.btn_category).setOnClickListener(this);
        findViewById(R.id.btn_done).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                onBackPressed();
                break;

            case R.id.btn_add:
                // Trimmed, so "  sun " is stored as "sun" and a spaces-only entry counts as empty.
                // Duplicates are kept.
                String word = et_word.getText().toString().trim();
                if (word.isEmpty()) {
                    Toast.makeText(this, "Please enter a word", Toast.LENGTH_SHORT).show();
                    return;
                }
                words.add(word);
                et_word.setText("");
                adapter.notifyDataSetChanged();
                break;

            case R.id.btn_category:
                startActivityForResult(new Intent(this, WAGCategory.class), CATEGORY_REQUEST_CODE);
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;

            case R.id.btn_done:
                // WAGWordImage reads both lists and expects them to be the same length.
                Utils.tags = new ArrayList<>();
                // One Tag per word, in list order, so index i of tags and tagStrings name the same
                // word.
                for (int i = 0; i < words.size(); i++) {
                    Utils.tags.add(new Tag(words.get(i)));
                }
                Utils.tagStrings = words.toArray(new String[0]);
                // When the drawing is already open, nothing is started and only finish runs.
                if (!fromWordImage) {
                    startActivity(new Intent(this, WAGWordImage.class));
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                }
                // Not kept below the drawing, so the word card opens a new copy above it and this
                // finish returns to the drawing, which redraws in onResume.
                finish();
                break;
        }
    }

    /**
     * WAGCategory returns the chosen category index under WAGCategory.POSITION; its words are read
     * in the language WAGCategory.lang and added to the list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CATEGORY_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            // A missing extra reads as category 0.
            int category = data.getIntExtra(WAGCategory.POSITION, 0);
            DBAdapter dbAdapter = new DBAdapter(this);
            // On any exception the trace is printed and the list keeps whatever was added before
            // the failure. The refresh below still runs.
            try {
                dbAdapter.open();
                words.addAll(dbAdapter.getWords(category, WAGCategory.lang));
                dbAdapter.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * One row per word with a button that removes it.
     */
    class WordListAdapter extends ArrayAdapter<String> {

        WordListAdapter() {
            // Backed by the activity's own words list, so changes made straight to words show once
            // notifyDataSetChanged runs.
            super(WAGWordInsert.this, R.layout.row_word_insert, words);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A recycled row is reused, and its text and listener are both set again below.
            View row = convertView != null ? convertView
                    : LayoutInflater.from(getContext()).inflate(R.layout.row_word_insert, parent, false);
            ((TextView) row.findViewById(R.id.tv_word)).setText(getItem(position));
            ImageView remove = row.findViewById(R.id.iv_remove);
            // Set on every bind, so the captured position always matches the row's current item.
            // Removing by index shifts later words up one place.
            remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    words.remove(position);
                    notifyDataSetChanged();
                }
            });
            return row;
        }
    }
}
