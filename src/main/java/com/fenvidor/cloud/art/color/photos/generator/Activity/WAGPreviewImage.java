/*
 * Full-screen viewer for one image, chosen by the "from" extra: "From Gallery" supplies a path
 * string under imgPath, and "From Edit" supplies a File under editedImgPath. The toolbar offers
 * three actions. Back reports RESULT_CANCELED. Delete asks for confirmation and removes whichever
 * of path or file was set. Share writes the displayed bitmap as a PNG into the external cache and
 * sends it through a FileProvider content URI. Only one of path and file is filled for a given
 * launch, and that decides what delete removes.
 */
package com.fenvidor.cloud.art.color.photos.generator.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.fenvidor.cloud.art.color.photos.generator.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class WAGPreviewImage extends AppCompatActivity implements View.OnClickListener {
    private ImageView imageView;
    private TextView toolBarTitle;
    private ImageView toolBarHome, toolBarDelete, toolBarShare, toolBarBack, toolBarSave;
    private String path;
    private File file;
    Context context;
    private String from;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Callers that started this screen for a result get RESULT_CANCELED from the back
            // icon.
            case R.id.toolbar_back:
                setResult(RESULT_CANCELED);
                onBackPressed();
                break;

            // Only builds the confirmation dialog; the deletion happens in ConfirmDeleteListener
            // when YES is pressed.
            case R.id.toolbar_delete:
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                alertDialogBuilder.setTitle("Delete.!");
                alertDialogBuilder.setMessage("Are you sure to delete record");
                alertDialogBuilder.setPositiveButton("YES", new ConfirmDeleteListener());
                alertDialogBuilder.setNegativeButton("NO", new CancelDeleteListener());
                alertDialogBuilder.show();
                break;

            case R.id.toolbar_share:
                // Shares what is on screen, not the file on disk, and nothing when no image loaded.
                // The cast holds because the image is only ever set through setImageBitmap, which
                // wraps it in a BitmapDrawable.
                if (imageView.getDrawable() == null) break;
                Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();

                // A fixed name in the external cache, so each share overwrites the previous copy.
                File file = new File(getApplicationContext().getExternalCacheDir(), "toshare.png");
                try (FileOutputStream fOut = new FileOutputStream(file)) {
                    // PNG is lossless, so Bitmap.compress ignores the quality value of 100.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                    fOut.flush();
                } catch (IOException e) {
                    // Nothing is shared when the copy cannot be written.
                    break;
                }

                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                // The authority must match a FileProvider declared for the app whose paths cover
                // the external cache directory; otherwise getUriForFile throws
                // IllegalArgumentException.
                Uri contentUri = FileProvider.getUriForFile(this, "bkson.wordart.artgenerator.provider", file);
                share.putExtra(Intent.EXTRA_STREAM, contentUri);
                // A failure to open the chooser is swallowed, and the screen stays as it is.
                try {
                    startActivity(Intent.createChooser(share, "Share photo"));
                } catch (Exception e) {
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_image);
        context = this;
        toolBarTitle = findViewById(R.id.toolbar_title);
        toolBarBack = findViewById(R.id.toolbar_back);
        toolBarDelete = findViewById(R.id.toolbar_delete);
        toolBarShare = findViewById(R.id.toolbar_share);

        toolBarBack.setVisibility(View.VISIBLE);
        toolBarDelete.setVisibility(View.VISIBLE);
        toolBarShare.setVisibility(View.VISIBLE);

        toolBarBack.setOnClickListener(this);
        toolBarShare.setOnClickListener(this);
        toolBarDelete.setOnClickListener(this);

        Typeface typeface = Typeface.createFromAsset(getAssets(), "MyriadPro-Regular.ttf");
        toolBarTitle.setText(context.getString(R.string.image));
        toolBarTitle.setGravity(Gravity.CENTER);
        toolBarTitle.setTypeface(typeface);
        imageView = findViewById(R.id.clicked_image);

        // With no extras or no "from" value the image stays empty, and share then does nothing.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            from = bundle.getString("from");
            if (from != null) {
                if (from.equals("From Gallery")) {
                    path = bundle.getString("imgPath");
                    // decodeFile returns null for a missing or undecodable file, in which case the
                    // view is left blank.
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    if (bitmap != null) {
                        imageView.setImageBitmap(bitmap);
                    }
                }

                if (from.equals("From Edit")) {
                    // The extra must have been stored as a File object, which is Serializable, not
                    // as a path string.
                    file = (File) bundle.get("editedImgPath");
                    Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                    if (bitmap != null) {
                        imageView.setImageBitmap(bitmap);
                    }
                }
            }
        }
    }

    /**
     * Runs on YES. It tries the gallery path first and then the edited File; on a successful
     * delete it shows a toast and leaves the screen through onBackPressed. A delete that returns
     * false shows nothing and keeps the screen open.
     */
    class ConfirmDeleteListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Set only for "From Gallery" launches.
            if (path != null) {
                File file = new File(path);
                if (!file.exists()) {
                    Toast.makeText(getApplicationContext(), "File Already Deleted",
                            Toast.LENGTH_SHORT).show();
                } else {
                    boolean delete = file.delete();
                    if (delete) {
                        Toast.makeText(getApplicationContext(), "File Deleted.",Toast.LENGTH_SHORT).show();
                        onBackPressed();
                    }
                }
            }

            // This is the activity's file field from "From Edit", not the local File created in
            // the block above, which is out of scope here.
            if (file != null) {
                if (!file.exists()) {
                    Toast.makeText(getApplicationContext(), "File Already Deleted",
                            Toast.LENGTH_SHORT).show();
                } else {
                    boolean delete = file.delete();
                    if (delete) {
                        Toast.makeText(getApplicationContext(), "File Deleted.",Toast.LENGTH_SHORT).show();
                        onBackPressed();
                    }
                }
                dialog.dismiss();
            }
        }
    }

    /**
     * NO only closes the dialog and leaves the image and the screen unchanged.
     */
    class CancelDeleteListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }
}
