/*
 * Shows a fixed list of language names in a vertical RecyclerView through Lang_Adapter, and
 * returns to the previous screen from its back arrow. Both the toolbar arrow and the system back
 * key go through onBackPressed. That method finishes the activity with the reverse transition.
 */
package com.fenvidor.cloud.art.color.photos.generator.Adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvidor.cloud.art.color.photos.generator.R;

import java.util.ArrayList;

public class WAGLangauge extends AppCompatActivity {
    Lang_Adapter langAdapter;
    ImageView backButton;
    RecyclerView langList;
    ArrayList<String> languages;

    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            WAGLangauge.this.onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called: finish() ends the activity, and the back animations replace the
        // default ones.
        finish();
        overridePendingTransition(R.anim.back_exit, R.anim.back_enter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waglangauge);
        this.langList = (RecyclerView) findViewById(R.id.list_rv_lang);
        this.langList.setLayoutManager(new LinearLayoutManager(this));
        this.backButton = (ImageView) findViewById(R.id.toolbar_back_lang);
        // Eleven entries, each written in its own language; the order here is the order shown.
        this.languages = new ArrayList<>();
        this.languages.add("English");
        this.languages.add("हिन्दी");
        this.languages.add("Español");
        this.languages.add("français");
        this.languages.add("中文");
        this.languages.add("Deutsche");
        this.languages.add("bahasa Indonesia");
        this.languages.add("日本語");
        this.languages.add("नेपाली");
        this.languages.add("ไทย");
        this.languages.add("Tiếng Việt");
        // Passes this activity as the context, together with the list.
        this.langAdapter = new Lang_Adapter(this, this.languages);
        this.langList.setAdapter(this.langAdapter);
        this.backButton.setOnClickListener(new BackClickListener());
    }
}
