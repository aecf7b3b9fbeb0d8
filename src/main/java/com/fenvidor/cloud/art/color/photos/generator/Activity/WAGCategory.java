/*
 * Screen that lists ten greeting and topic categories in one of eleven languages, chosen by the
 * static lang value. loadCategory appends that language's names to categoryNames and attaches a
 * new Category_Adapter to the list. The language button opens WAGLangauge for a result, and
 * onActivityResult stores the returned position in lang, clears the list and reloads it. Because
 * lang is static, the chosen language is kept across instances until SplashMenuActivity resets it
 * to 0.
 */
package com.fenvidor.cloud.art.color.photos.generator.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvidor.cloud.art.color.photos.generator.Adapter.Category_Adapter;
import com.fenvidor.cloud.art.color.photos.generator.Adapter.WAGLangauge;
import com.fenvidor.cloud.art.color.photos.generator.R;

import java.util.ArrayList;

public class WAGCategory extends AppCompatActivity {

    public static String POSITION = "position";
    Category_Adapter adapter;
    RecyclerView recyclerView;

    ImageView backButton, langButton;

    /**
     * Shared language index, 0 to 10. It is static so other screens can set it before this one
     * opens, and a new instance reloads the same language.
     */
    public static int lang;

    /**
     * Backing list for the adapter. loadCategory only appends, so it must be empty before each
     * load.
     */
    ArrayList<String> categoryNames;

    /**
     * Request code for the language picker; onActivityResult reloads the list only for this code.
     */
    int LANG_REQUEST_CODE = 102;

    /**
     * Appends ten names for the given language and sets a fresh adapter on the list. Every case
     * adds its topics in the same order, so a given position means the same category in any
     * language. A value outside 0 to 10 matches no case, adds nothing and leaves the current
     * adapter in place.
     */
    public void loadCategory(int lang) {
        switch (lang) {
            case 0: {

                // Case 0 is the list shown by default, since SplashMenuActivity resets lang to 0
                // before starting the word flow.
                categoryNames.add("Good Morning");
                categoryNames.add("Good Night");
                categoryNames.add("Valentines Day");
                categoryNames.add("Love");
                categoryNames.add("Birthday");
                categoryNames.add("Food");
                categoryNames.add("Christmas");
                categoryNames.add("Music");
                categoryNames.add("Cars");
                categoryNames.add("Architecture");

                // A new adapter is built on each load rather than notifying the old one, so the
                // list is redrawn from the updated names.
                adapter = new Category_Adapter(this, categoryNames);
                recyclerView.setAdapter(adapter);
                break;
            }

            case 1: {

                categoryNames.add("शुभ प्रभात");
                categoryNames.add("शुभ रात्रि");
                categoryNames.add("वैलेंटाइन दिवस");
                categoryNames.add("मोहब्बत");
                categoryNames.add("जन्मदिन");
                categoryNames.add("भोजन");
                categoryNames.add("क्रिसमस");
                categoryNames.add("संगीत");
                categoryNames.add("कारें");
                categoryNames.add("आर्किटेक्चर");

                adapter = new Category_Adapter(this, categoryNames);
                recyclerView.setAdapter(adapter);
                break;
            }

            case 2: {

                categoryNames.add("Buenos días");
                categoryNames.add("Buenas noches");
                categoryNames.add("Día de San Valentín");
                categoryNames.add("Amor");
                categoryNames.add("Cumpleaños");
                categoryNames.add("Comida");
                categoryNames.add("Navidad");
                categoryNames.add("Música");
                categoryNames.add("Carros");
                categoryNames.add("Arquitectura");

                adapter = new Category_Adapter(this, categoryNames);
                recyclerView.setAdapter(adapter);
                break;
            }


            case 3: {
                categoryNames.add("Bonjour");
                categoryNames.add("Bonne nuit");
                categoryNames.add("La Saint Valentin");
                categoryNames.add("Amour");
                categoryNames.add("Anniversaire");
                categoryNames.add("Aliments");
                categoryNames.add("Noël");
                categoryNames.add("La musique");
                categoryNames.add("Des voitures");
                categoryNames.add("Architecture");

                adapter = new Category_Adapter(this, categoryNames);
                recyclerView.setAdapter(adapter);
                break;
            }

            case 4: {

                categoryNames.add("早上好");
                categoryNames.add("晚安");
                categoryNames.add("情人节");
                categoryNames.add("爱");
                categoryNames.add("生日");
                categoryNames.add("餐饮");
                categoryNames.add("圣诞");
                categoryNames.add("音乐");
                categoryNames.add("汽车");
                categoryNames.add("建筑");

                adapter = new Category_Adapter(this, categoryNames);
                recyclerView.setAdapter(adapter);
                break;
            }

            case 5: {
                categoryNames.add("Guten Morgen");
                categoryNames.add("Gute Nacht");
                categoryNames.add("Valentinstag");
                categoryNames.add("Liebe");
                categoryNames.add("Geburtstag");
                categoryNames.add("Essen");
                categoryNames.add("Weihnachten");
                categoryNames.add("Musik");
                categoryNames.add("Autos");
                categoryNames.add("Die Architektur");

                adapter = new Category_Adapter(this, categoryNames);
                recyclerView.setAdapter(adapter);
                break;
            }

            case 6: {

                categoryNames.add("Selamat pagi");
                categoryNames.add("Selamat malam");
                categoryNames.add("Hari Valentine");
                categoryNames.add("Cinta");
                categoryNames.add("Ulang tahun");
                categoryNames.add("Makanan");
                categoryNames.add("hari Natal");
                categoryNames.add("Musik");
                categoryNames.add("Mobil");
                categoryNames.add("Arsitektur");

                adapter = new Category_Adapter(this, categoryNames);
                recyclerView.setAdapter(adapter);
                break;
            }
            case 7: {

                categoryNames.add("おはようございます");
                categoryNames.add("おやすみ");
                categoryNames.add("バレンタイン・デー");
                categoryNames.add("愛");
                categoryNames.add("お誕生日");
                categoryNames.add("フード");
                categoryNames.add("クリスマス");
                categoryNames.add("音楽");
                categoryNames.add("車");
                categoryNames.add("建築");

                adapter = new Category_Adapter(this, categoryNames);
                recyclerView.setAdapter(adapter);
                break;
            }
            case 8: {

                categoryNames.add("शुभ - प्रभात");
                categoryNames.add("शुभ रात्री");
                categoryNames.add("प्रणय दिवस");
                categoryNames.add("प्रेम");
                categoryNames.add("जन्मदिन");
                categoryNames.add("खाना");
                categoryNames.add("क्रिसमस");
                categoryNames.add("संगीत");
                categoryNames.add("कारहरु");
                categoryNames.add("वास्तुकला");

                adapter = new Category_Adapter(this, categoryNames);
                recyclerView.setAdapter(adapter);
                break;
            }
            case 9: {

                categoryNames.add("สวัสดีตอนเช้า");
                categoryNames.add("ราตรีสวัสดิ์");
                categoryNames.add("วันวาเลนไทน์");
                categoryNames.add("ความรัก");
                categoryNames.add("วันเกิด");
                categoryNames.add("อาหาร");
                categoryNames.add("คริสต์มาส");
                categoryNames.add("เพลง");
                categoryNames.add("รถ");
                categoryNames.add("สถาปัตยกรรม");

                adapter = new Category_Adapter(this, categoryNames);
                recyclerView.setAdapter(adapter);
                break;
            }
            case 10: {

                categoryNames.add("Chào buổi sáng");
                categoryNames.add("Chúc ngủ ngon");
                categoryNames.add("Ngày lễ tình nhân");
                categoryNames.add("Yêu");
                categoryNames.add("Sinh nhật");
                categoryNames.add("Món ăn");
                categoryNames.add("Giáng sinh");
                categoryNames.add("Âm nhạc");
                categoryNames.add("Ô tô");
                categoryNames.add("Kiến trúc");

                adapter = new Category_Adapter(this, categoryNames);
                recyclerView.setAdapter(adapter);
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // lang is updated from any OK result before the request code is checked. A missing
            // lang_position extra falls back to 0, the first language.
            lang = data.getExtras().getInt("lang_position", 0);

            if (requestCode == LANG_REQUEST_CODE) {
                // Clearing first keeps the list at ten entries. Picking position 3, for example,
                // drops the ten current names and adds the ten from case 3; without the clear the
                // list would hold twenty.
                categoryNames.clear();
                loadCategory(lang);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes first and then sets the back animation pair, so the exit uses back_exit and
        // back_enter in place of the default transition.
        finish();
        overridePendingTransition(R.anim.back_exit, R.anim.back_enter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wagcategory);

        backButton = findViewById(R.id.toolbar_back);
        langButton = findViewById(R.id.lang);

        recyclerView = findViewById(R.id.list_rv);
        // The layout manager is set before loadCategory attaches the adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Created before the first loadCategory call, which appends into it.
        categoryNames = new ArrayList<String>();

        // Uses the static lang, so the language chosen earlier or set by SplashMenuActivity
        // decides the first list.
        loadCategory(lang);

        backButton.setOnClickListener(new BackClickListener());
        langButton.setOnClickListener(new LangClickListener());
    }

    class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    }

    /**
     * Opens the language picker for a result under LANG_REQUEST_CODE; the choice comes back
     * through onActivityResult.
     */
    class LangClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            startActivityForResult(new Intent(WAGCategory.this, WAGLangauge.class), LANG_REQUEST_CODE);
            overridePendingTransition(R.anim.enter, R.anim.exit);
        }
    }
}
