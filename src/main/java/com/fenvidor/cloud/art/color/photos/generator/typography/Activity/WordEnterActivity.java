/*
 * Keeps a user-edited list of words in the private "word" preferences file under the "wordlist"
 * string-set key and shows it in a ListView whose rows each carry a remove image. onCreate binds
 * the views, routes the four clickable views to onClick, then loads the stored set. Adding,
 * removing and clearing all run the same cycle: edit temparraylist, copy it into a new HashSet,
 * put and apply it, read it back, then rebuild wordlistarraynew and a new CustomList adapter.
 * Saving or going back only sets Share.isWordSave to true or false and leaves through
 * onBackPressed, since each edit is already stored.
 */
package com.fenvidor.cloud.art.color.photos.generator.typography.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvidor.cloud.art.color.photos.generator.R;
import com.fenvidor.cloud.art.color.photos.generator.typography.Instagram.util.TinyDB;
import com.fenvidor.cloud.art.color.photos.generator.typography.StickyStick.Share;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class WordEnterActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String WORD_ACTIVITY = "TAG- Word Activity";
    private ImageView iv_saveword, iv_wordBack;
    private TextView tv_addword, tv_clear;
    private EditText et_wordentertext;
    private ListView lv_wordList;
    private SharedPreferences.Editor editor;
    private SharedPreferences preferences;
    /**
     * Holds the set last read back from preferences; it is only read, and each write puts a newly
     * built HashSet instead.
     */
    private Set<String> wordListset;
    private CustomList customList;
    /**
     * Holds the rows the adapter shows, in HashSet iteration order, so ListView positions index
     * into this list rather than temparraylist.
     */
    private List<String> wordlistarraynew;
    private HashSet wordSet;
    /**
     * Holds the working copy of the words; every add, remove and clear edits this list first and
     * then persists it.
     */
    private ArrayList temparraylist;
    private String tempstring;
    private TinyDB tinyDB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_enter);
        initView();
        initViewListener();
        initViewAction();
    }

    private void initView() {
        iv_saveword = findViewById(R.id.iv_saveword);
        iv_wordBack = findViewById(R.id.iv_wordBack);
        tv_addword = findViewById(R.id.tv_addword);
        tv_clear = findViewById(R.id.tv_clear);
        et_wordentertext = findViewById(R.id.et_wordentertext);
        lv_wordList = findViewById(R.id.lv_wordlist);
        // This default-preferences instance is replaced in initViewAction, which onCreate calls
        // after this method, before anything is read from it.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);

    }

    private void initViewAction() {
        preferences = getSharedPreferences("word", MODE_PRIVATE);
        // Get a SharedPreferences editor to edit and save in your memory
        editor = preferences.edit();

        temparraylist = new ArrayList();
        wordSet = new HashSet();
        // On first launch the key is absent, so the empty wordSet comes back and the list starts
        // empty.
        wordListset = preferences.getStringSet("wordlist", wordSet);
        if (temparraylist != null) {
            if (temparraylist.size() > 0) {
                temparraylist.clear();
            }
        }
        temparraylist.addAll(wordListset);

        // The adapter gets its own list built from the set, so the order shown is the set's order,
        // not the order words were added.
        wordlistarraynew = new ArrayList<>(wordListset);
        customList = new CustomList(WordEnterActivity.this, wordlistarraynew);
        lv_wordList.setAdapter(customList);

    }

    private void initViewListener() {
        iv_saveword.setOnClickListener(this);
        iv_wordBack.setOnClickListener(this);
        tv_addword.setOnClickListener(this);
        tv_clear.setOnClickListener(this);


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Only the four views wired in initViewListener reach this switch; any other id falls
        // through and does nothing.
        switch (v.getId()) {
            case R.id.iv_saveword:
                Share.isWordSave = true;
                saveWord();
                break;

            case R.id.iv_wordBack:
                Share.isWordSave = false;
                onBackPressed();
                break;

            case R.id.tv_addword:
                addNewWord();
                break;

            case R.id.tv_clear:
                clearAll();
                break;
        }
    }

    /**
     * Keyboard errors are only logged, so a failure there still lets the flag be set and the
     * screen close.
     */
    private void saveWord() {
        if (et_wordentertext != null) {
            try {
                hideKeyBoard(et_wordentertext, WordEnterActivity.this);
                Log.e(WORD_ACTIVITY, "keyboard hide::: addtext  et_wordentertext");
            } catch (Throwable er) {
                Log.e(WORD_ACTIVITY, "onClick: Exception:::" + er);
            }
        }
        Share.isWordSave = true;
        onBackPressed();
    }

    private void clearAll() {
        // With no stored words this shows a toast and writes nothing; otherwise it stores an empty
        // set, so the key stays present with zero entries.
        if (temparraylist != null && !temparraylist.isEmpty()) {
            temparraylist.clear();
            et_wordentertext.clearFocus();
            et_wordentertext.setText("");
            wordSet = new HashSet();
            wordSet.addAll(temparraylist);
            editor.putStringSet("wordlist", wordSet);
            editor.apply();
            wordListset = preferences.getStringSet("wordlist", wordSet);
            wordlistarraynew = new ArrayList<>(wordListset);
            customList = new CustomList(WordEnterActivity.this, wordlistarraynew);

            lv_wordList.setAdapter(customList);
        } else {
            Toast.makeText(getApplicationContext(), "No Text Available", Toast.LENGTH_SHORT).show();
        }
    }

    private void addNewWord() {
        if (et_wordentertext != null) {
            try {
                hideKeyBoard(et_wordentertext, WordEnterActivity.this);
                Log.e("TAG: Word Activity", "keyboard hide::: addtext  et_wordentertext");
            } catch (Throwable e) {
                Log.e("TAG: Word Activity", "onClick: Exception:::" + e);
            }
        }
        tempstring = et_wordentertext.getText().toString();
        // Removes every space, not just the ends: "ice cream" becomes "icecream", and input of
        // only spaces becomes "" and gets the "Please Enter Text" toast.
        tempstring = tempstring.replace(" ", "");
        if (tempstring.equals("")) {
            Toast.makeText(getApplicationContext(), "Please Enter Text", Toast.LENGTH_SHORT).show();
        } else {
            // The check runs after spaces are removed and is case-sensitive: typing "a b" is
            // rejected when "ab" is stored, but "AB" is accepted.
            if (!wordlistarraynew.contains(tempstring)) {
                if (temparraylist != null) {
                    // Inserting at index size() appends the word to the end of the working list.
                    temparraylist.add(temparraylist.size(), tempstring);
                    et_wordentertext.clearFocus();
                    et_wordentertext.setText("");
                    wordSet = new HashSet();
                    wordSet.addAll(temparraylist);
                    editor.putStringSet("wordlist", wordSet);
                    editor.apply();
                    // Because apply updates the in-memory preferences at once, this read returns
                    // the set just put, including the new word.
                    wordListset = preferences.getStringSet("wordlist", wordSet);
                    wordlistarraynew = new ArrayList<>(wordListset);
                    customList = new CustomList(WordEnterActivity.this, wordlistarraynew);
                    lv_wordList.setAdapter(customList);
                }
            } else {
                Toast.makeText(getApplicationContext(), "Already Added", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Hides the soft keyboard for the window holding v, then clears v's focus; a null service or
     * view would throw, which the callers catch and log.
     */
    public void hideKeyBoard(View v, Activity activity) {
        Log.e("TAG: Word Activity", "hideKeyBoard: addtext");
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        v.clearFocus();
    }

    /**
     * Adapts the given list to rows; words keeps the same list object the base adapter got, and
     * getView reads titles from it.
     */
    public class CustomList extends ArrayAdapter<String> {
        private final List<String> words;
        private final Context context;
        /**
         * One listener instance serves the remove image of every row; it finds the row from the
         * clicked view rather than storing a position.
         */
        View.OnClickListener removeClickListener = new RemoveClickListener(this);

        public CustomList(Context context, List<String> objects) {
            super(context, R.layout.list_single, objects);
            this.context = context;
            this.words = objects;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            LayoutInflater inflater = getLayoutInflater();
            // A new row is inflated on every call and the recycled view argument is not used, so
            // rows carry no state between calls.
            View rowView = inflater.inflate(R.layout.list_single, null, true);

            ImageView imageView = rowView.findViewById(R.id.img);
            TextView txtTitle = rowView.findViewById(R.id.fontstyle_itemtext);

            txtTitle.setText(words.get(position));

            imageView.setOnClickListener(removeClickListener);
            return rowView;
        }

        class RemoveClickListener implements View.OnClickListener {
            CustomList adapter;

            RemoveClickListener(CustomList adapter) {
                this.adapter = adapter;
            }

            @Override
            public void onClick(View view) {
                // This relies on the image's direct parent being the row view, so
                // getPositionForView can map it to an adapter position.
                View v = (View) view.getParent();
                int pos = lv_wordList.getPositionForView(v);
                // With an empty working list the click does nothing, even if a row is shown.
                if (temparraylist != null && !temparraylist.isEmpty()) {
                    // The list shows wordlistarraynew, whose order can differ from temparraylist
                    temparraylist.remove(wordlistarraynew.get(pos));
                    wordSet = new HashSet();
                    wordSet.addAll(temparraylist);
                    editor.putStringSet("wordlist", wordSet);
                    editor.apply();
                    wordListset = preferences.getStringSet("wordlist", wordSet);
                    wordlistarraynew = new ArrayList<>(wordListset);
                    // Each removal builds a fresh adapter, reusing the old adapter's context, and
                    // stores it in this listener's field before showing it.
                    adapter = new CustomList(adapter.context, wordlistarraynew);

                    lv_wordList.setAdapter(adapter);
                }

            }
        }

    }

}
