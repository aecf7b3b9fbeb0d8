/*
 * Gallery of saved creations: onCreate lists the save folder once, orders its files newest first
 * and passes their absolute paths to WAGCreationAdapter in a three-column RecyclerView. Either the
 * grid container or the empty-state logo container is shown, depending on whether the folder
 * exists and holds any files. Both the hardware back key and the toolbar home icon return to
 * SplashMenuActivity and close this screen.
 */
package com.fenvidor.cloud.art.color.photos.generator.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvidor.cloud.art.color.photos.generator.Adapter.WAGCreationAdapter;
import com.fenvidor.cloud.art.color.photos.generator.Adapter.WAGMyCreationAdapter;
import com.fenvidor.cloud.art.color.photos.generator.R;
import com.fenvidor.cloud.art.color.photos.generator.common.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.commons.lang3.ArrayUtils;

public class WAGMyCreation extends AppCompatActivity implements View.OnClickListener {
    private TextView toolBarTitle;
    private ImageView toolBarHome, toolBarDelete, toolBarShare, toolBarBack, toolBarSave;
    private RecyclerView recyclerView;
    private WAGMyCreationAdapter adapter;
    private GridView gridView;
    private String folder;
    private File targetDirector;
    private File[] files;
    private ArrayList<String> imageList;
    Context context;
    private Typeface typeFace;
    LinearLayout gridLinear, logoLinear;

    /**
     * super already finishes this activity. CLEAR_TOP then brings back an existing
     * SplashMenuActivity in the task by closing the activities above it, instead of stacking
     * another copy.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent in = new Intent(WAGMyCreation.this, SplashMenuActivity.class);
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(in);
        overridePendingTransition(R.anim.back_exit, R.anim.back_enter);
        finish();
    }

    @Override
    public void onClick(View view) {
        // toolbar_home is the only view registered here, and it behaves exactly like the back key.
        switch (view.getId()) {
            case R.id.toolbar_home:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        context = this;

        imageList = new ArrayList<String>();

        recyclerView = findViewById(R.id.creation_recycler);
        // Lays the thumbnails out in 3 columns.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        toolBarTitle = findViewById(R.id.toolbar_title);
        toolBarHome = findViewById(R.id.toolbar_home);

        gridLinear = findViewById(R.id.grid_linear);
        logoLinear = findViewById(R.id.logo_linear);

        typeFace = Typeface.createFromAsset(getAssets(), "MyriadPro-Regular.ttf");
        toolBarTitle.setText(context.getString(R.string.app_name));
        toolBarTitle.setTypeface(typeFace);
        toolBarHome.setOnClickListener(this);

        gridView = findViewById(R.id.grid_images);

        folder = context.getString(R.string.app_name);

        // The folder saved images are written to, named like the title.
        targetDirector = Utils.getSaveFolder(context);

        // A save folder that does not exist yet is treated like an empty one and shows the logo
        // instead of the grid.
        if (targetDirector.exists()) {
            files = targetDirector.listFiles();
            // null when the folder cannot be listed: shown as empty
            if (files == null) files = new File[0];

            // newest files first
            Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
            // The sort is ascending by lastModified and the reverse makes it descending: times 10,
            // 30 and 20 sort to 10, 20, 30 and reverse to 30, 20, 10.
            ArrayUtils.reverse(files);

            // Exactly one of the two containers is visible after this step.
            if (files.length == 0) {

                gridLinear.setVisibility(View.GONE);
                logoLinear.setVisibility(View.VISIBLE);

            } else {

                gridLinear.setVisibility(View.VISIBLE);
                logoLinear.setVisibility(View.GONE);
            }
            try {
                // Keeps the newest-first order, so the adapter's position 0 is the most recently
                // modified file.
                for (File file : files) {
                    imageList.add(file.getAbsolutePath());
                }

            } catch (Exception e) {
            }

        } else {
            logoLinear.setVisibility(View.VISIBLE);
            gridLinear.setVisibility(View.GONE);
        }

        // The adapter is set even when imageList is empty, so the RecyclerView always has one.
        recyclerView.setAdapter(new WAGCreationAdapter(this, imageList));
    }

    @Override
    protected void onResume() {
        // The folder is read only in onCreate, so returning to this screen does not re-list its
        // files.
        super.onResume();
    }
}
