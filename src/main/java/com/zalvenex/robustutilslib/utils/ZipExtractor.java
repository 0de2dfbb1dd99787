/*
 * Extracts a zip archive into the folder that holds it, streaming each entry through a 2 KB buffer
 * and logging progress through Logger. Entries whose canonical path falls outside that folder are
 * skipped. Any exception, including one from a path check, ends the extraction and leaves the
 * files written so far in place.
 */
package com.zalvenex.robustutilslib.utils;

import com.zalvenex.log.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipExtractor {
    public static void unzip(File file) {
        try (FileInputStream fis = new FileInputStream(file);
             ZipInputStream zis = new ZipInputStream(new BufferedInputStream(fis))) {
            ZipEntry ze;
            while ((ze = zis.getNextEntry()) != null) {
                Logger.log("Extracting: " + ze);
                int size;
                byte[] buffer = new byte[2048];

                File outputFile = new File(file.getParentFile(), ze.getName());
                // Names such as "../x" resolve outside the folder and are skipped rather than
                // written.
                if (!isInside(file.getAbsoluteFile().getParentFile(), outputFile)) {
                    Logger.log("Skipping entry outside target folder: " + ze);
                    continue;
                }
                // A folder entry becomes a folder, and a file's missing folders are made first.
                if (ze.isDirectory()) {
                    outputFile.mkdirs();
                    continue;
                }
                outputFile.getParentFile().mkdirs();
                try (FileOutputStream fos = new FileOutputStream(outputFile);
                     BufferedOutputStream bos = new BufferedOutputStream(fos, buffer.length)) {
                    // read returns -1 at the end of the current entry, not at the end of the
                    // archive.
                    while ((size = zis.read(buffer, 0, buffer.length)) != -1) {
                        bos.write(buffer, 0, size);
                    }
                    bos.flush();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean isInside(File dir, File child) throws IOException {
        String base = dir.getCanonicalPath();
        // The trailing separator stops a sibling such as /data/app2 from matching /data/app, and
        // it also excludes the folder itself.
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return child.getCanonicalPath().startsWith(base);
    }

}
