/*
 * Copies the database asset stream, opened earlier by the splash screen, onto the database file in
 * 8 KB chunks, replacing any file already there. The stream must be set before copyDataBase runs.
 */
package com.fenvidor.cloud.art.color.photos.generator.database;

import com.fenvidor.cloud.art.color.photos.generator.Activity.SplashMenuActivity;
import com.fenvidor.cloud.art.color.photos.generator.WordCloudApplication;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImportDatabase {

    /**
     * Copies the asset stream set in SplashMenuActivity.databaseInputStream over the file that
     * DBAdapter opens, then closes the stream.
     */
    public static void copyDataBase() throws IOException {
        InputStream input = SplashMenuActivity.databaseInputStream;
        OutputStream output = new FileOutputStream(DBAdapter.getDatabaseFile(WordCloudApplication.getInstance()));
        try {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = input.read(buffer)) > 0) {
                output.write(buffer, 0, length);
            }
            output.flush();
        } finally {
            output.close();
            // Both streams are closed even when a read or write fails, and the exception still
            // reaches the caller.
            input.close();
        }
    }
}
