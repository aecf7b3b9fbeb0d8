/*
 * Each time the screen resumes, the files in the save folder are listed, sorted newest first, and
 * shown in a grid, or an empty-state text is shown instead. A tap hands that file's absolute path
 * to the preview screen.
 */
package com.fenvidor.cloud.art.color.photos.generator.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvidor.cloud.art.color.photos.generator.Adapter.MyPhotosAdapter;
import com.fenvidor.cloud.art.color.photos.generator.R;
import com.fenvidor.cloud.art.color.photos.generator.common.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Saved images, newest first, three per row. A tap opens the preview, where the image can be
 * shared or deleted; the list is read again each time this screen comes back.
 */
public class MyPhotosActivity extends AppCompatActivity implements MyPhotosAdapter.OnItemClickListener {

    private RecyclerView rv_my_photos;
    private TextView tv_no_photos;
    /**
     * Replaced, not cleared, on each resume, and handed to the new adapter. onItemClick's
     * positions therefore index the same list the grid shows.
     */
    private ArrayList<File> al_my_photos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_photos);

        rv_my_photos = findViewById(R.id.rv_my_photos);
        rv_my_photos.setLayoutManager(new GridLayoutManager(this, 3));
        tv_no_photos = findViewById(R.id.tv_no_photos);

        findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        al_my_photos = new ArrayList<>();
        // listFiles gives null when the folder is not a readable directory. The list then stays
        // empty and the no-photos text is shown.
        File[] files = Utils.getSaveFolder(this).listFiles();
        if (files != null) {
            // Comparing b to a puts the larger time first: times 100, 300, 200 come out as 300,
            // 200, 100. Long.compare avoids the overflow a subtraction cast to int could give.
            Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            al_my_photos.addAll(Arrays.asList(files));
        }
        rv_my_photos.setVisibility(al_my_photos.isEmpty() ? View.GONE : View.VISIBLE);
        tv_no_photos.setVisibility(al_my_photos.isEmpty() ? View.VISIBLE : View.GONE);
        // A fresh adapter on every resume, so a file deleted from the preview is gone on return.
        rv_my_photos.setAdapter(new MyPhotosAdapter(this, al_my_photos, this));
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(this, WAGPreviewImage.class);
        // The preview reads these two extras.
        intent.putExtra("imgPath", al_my_photos.get(position).getAbsolutePath());
        intent.putExtra("from", "From Gallery");
        startActivity(intent);
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }
}
