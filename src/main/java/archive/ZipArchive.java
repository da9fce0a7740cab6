/*
 * Wraps one zip file and reads it with java.util.zip.ZipFile in two independent passes. validate
 * reads every entry to the end and lets any IOException escape to the caller. extractAll copies
 * every entry under a target folder and turns any IOException into an ArchiveException. Each call
 * opens and closes the archive itself, so the two may be called in any order or not at all.
 */
package archive;

import errors.ArchiveException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * A zip file on disk that can be checked and unpacked into a folder.
 */
public final class ZipArchive {

    public final File file;

    /**
     * A null file is rejected here with no cause, so validate and extractAll can open the file
     * without checking for null themselves.
     */
    public ZipArchive(File file) throws ArchiveException {
        if (file == null) {
            throw new ArchiveException("no zip file", null);
        }
        this.file = file;
    }

    /**
     * Reads every entry through once; a missing, truncated or corrupt archive throws.
     */
    public final void validate() throws IOException {
        try (ZipFile zip = new ZipFile(file)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            // One 8192-byte buffer is reused for every entry; what it holds is thrown away,
            // because only reading each entry through to -1 matters.
            byte[] buffer = new byte[8192];
            while (entries.hasMoreElements()) {
                try (InputStream in = zip.getInputStream(entries.nextElement())) {
                    while (in.read(buffer) != -1) {
                        // Reading checks each entry's CRC.
                    }
                }
            }
        }
    }

    /**
     * Unpacks every entry under dir, keeping the entries' relative paths.
     */
    public final void extractAll(String dir) throws ArchiveException {
        try (ZipFile zip = new ZipFile(file)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            byte[] buffer = new byte[8192];
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                // Entry names become paths relative to dir: with dir "out", an entry named
                // "img/a.png" is written to out/img/a.png.
                File out = new File(dir, entry.getName());
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Parent folders are made first because a file entry may be listed before its
                // folder entry, or the archive may have no folder entry at all.
                out.getParentFile().mkdirs();
                try (InputStream in = zip.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        os.write(buffer, 0, read);
                    }
                }
            }
        } catch (IOException e) {
            // The first failure stops the unpacking; entries already written stay on disk, and the
            // IOException is kept as the cause.
            throw new ArchiveException("cannot unpack " + file, e);
        }
    }
}
