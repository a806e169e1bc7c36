/*
 * Builds a file tree in a temporary folder, runs StorageScanner.scanFiles on it, and checks which
 * file names land under each category key of the returned SparseArray. write creates a file of a
 * given size. Small files get a seeded byte pattern, so content can be made equal or different;
 * large files are only extended to their length. names collects a category's base names in sorted
 * order and also checks that the category's size equals the sum of its items' sizes.
 */
package clean;

import static org.junit.Assert.assertEquals;

import android.util.SparseArray;

import com.clean.files.ui.listitem.CleanListItem;
import com.clean.files.ui.listitem.FileItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.TreeSet;

/** How the home scan sorts files into the cards' categories. */
@RunWith(RobolectricTestRunner.class)
public class StorageScannerTest {
    @Rule
    public TemporaryFolder root = new TemporaryFolder();

    private void write(String path, long size, int seed) throws Exception {
        File file = new File(root.getRoot(), path);
        file.getParentFile().mkdirs();
        // Files over 1 << 20 = 1,048,576 bytes are only extended with setLength, so no buffer of
        // that size is built and their bytes read as zeros.
        if (size > 1 << 20) {
            try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
                out.setLength(size);
            }
            return;
        }
        byte[] bytes = new byte[(int) size];
        // Byte i is i × seed, cut to a byte, so it wraps at 256. For example, seed 3 gives 0, 3,
        // 6, … and seed 5 gives 0, 5, 10, …
        for (int i = 0; i < size; i++) {
            bytes[i] = (byte) (i * seed);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
    }

    private static String names(SparseArray<ScanResultCache.ScanResult> results, int type) {
        TreeSet<String> names = new TreeSet<>();
        long size = 0;
        // results.get(type) must not be null, so an empty category must still be present; type 15
        // in the first test returns "" this way.
        for (CleanListItem item : results.get(type).items) {
            names.add(((FileItem) item).path.replaceAll(".*/", ""));
            size += item.size;
        }
        assertEquals(size, results.get(type).size);
        return String.join(" ", names);
    }

    @Test
    public void everyFileGoesIntoEachCategoryItBelongsTo() throws Exception {
        // Sizes straddle each threshold. LOW_IMAGE_SIZE − 1 is a small image (type 16) and
        // LOW_IMAGE_SIZE is not. LARGE_FILE_SIZE counts as large (type 14) and one byte less does
        // not. The upper-case extension ".PNG" must still be an image.
        write("a/small.PNG", StorageScanner.LOW_IMAGE_SIZE - 1, 1);
        write("a/edge.jpg", StorageScanner.LOW_IMAGE_SIZE, 1);
        write("a/film.mp4", 10, 1);
        write("a/huge.bin", StorageScanner.LARGE_FILE_SIZE, 1);
        write("a/almost.bin", StorageScanner.LARGE_FILE_SIZE - 1, 1);
        write("a/tune.mp3", 11, 1);
        write("a/notes.txt", 12, 1);
        write("a/sheet.xlsx", 13, 1);
        write("Download/app.apk", 14, 1);
        // Files under the chat and social app folders go to path-based categories 2, 3 and 4.
        write("tencent/MicroMsg/1/chat.dat", 15, 1);
        write("WhatsApp/Media/voice.opus", 16, 1);
        write("WhatsAppBackup/other.dat", 17, 1); // only a name like the folder's
        write("Android/data/com.facebook.katana/cache/f.tmp", 18, 1);

        SparseArray<ScanResultCache.ScanResult> results = StorageScanner.scanFiles(root.getRoot());
        assertEquals("edge.jpg small.PNG", names(results, 1));
        assertEquals("small.PNG", names(results, 16));
        assertEquals("film.mp4", names(results, 7));
        assertEquals("tune.mp3", names(results, 10));
        assertEquals("notes.txt sheet.xlsx", names(results, 13));
        assertEquals("app.apk", names(results, 12));
        // The same apk is expected in both type 12 and type 11.
        assertEquals("app.apk", names(results, 11));
        assertEquals("huge.bin", names(results, 14));
        assertEquals("chat.dat", names(results, 2));
        assertEquals("voice.opus", names(results, 3));
        assertEquals("f.tmp", names(results, 4));
        assertEquals("", names(results, 15));
    }

    @Test
    public void duplicatesHaveTheSameSizeAndTheSameContent() throws Exception {
        // The three seed-3, 100-byte files are identical, whatever their names and extensions.
        // b.jpg has the same size but different bytes. c.jpg shares the first 99 bytes of the
        // copies but is one byte shorter.
        write("one/a.jpg", 100, 3);
        write("two/a-copy.jpg", 100, 3);
        write("three/a-again.doc", 100, 3); // three copies, any names
        write("one/b.jpg", 100, 5); // same size, other content
        write("one/c.jpg", 99, 3); // same start, other size
        write("one/empty1.txt", 0, 1);
        write("two/empty2.txt", 0, 1); // empty files are not duplicates
        // Only the three identical files form the duplicates category; the two zero-byte files are
        // left out.
        assertEquals("a-again.doc a-copy.jpg a.jpg", names(StorageScanner.scanFiles(root.getRoot()), 15));
    }
}
