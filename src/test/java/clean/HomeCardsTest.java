/*
 * Runs the home page of MainActivity against files written into emulated shared storage, two
 * installed packages, a battery level and a temperature, and checks what each card shows and
 * opens. setUp writes the files and device state, starts the activity, finds the home page's card
 * list and waits for the background scan to reach the image card. The tests look cards up by view
 * type, take the started screens from the activity's shadow, and compare that screen's rows with
 * ScanResultCache, which holds the tapped card's files after each tap. The ad row is checked for
 * its fields, its click report and its close button.
 */
package clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.media.MediaMetadataRetriever;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.baselib.utils.SizeUtils;
import com.batterysave.activity.SavePowerActivity;
import com.clean.files.ui.listitem.CleanListItem;
import com.clean.files.ui.listitem.FileItem;
import com.miletix.filesgo.ui.appclean.AppCleanActivity;
import com.miletix.filesgo.ui.cleaner.appmanager.AppManagerActivity;
import com.miletix.filesgo.ui.cleaner.audioclean.AudioCleanerActivity;
import com.miletix.filesgo.ui.cleaner.docclean.DocCleanerActivity;
import com.miletix.filesgo.ui.cleaner.downloadclean.DownLoadCleanerActivity;
import com.miletix.filesgo.ui.cleaner.duplicateclean.DuplicateCleanerActivity;
import com.miletix.filesgo.ui.cleaner.image.ImageCleanerActivity;
import com.miletix.filesgo.ui.cleaner.largefiles.LargeFileActivity;
import com.miletix.filesgo.ui.cleaner.lowimageclean.LowImageActivity;
import com.miletix.filesgo.ui.cleaner.videoclean.VideoCleanerActivity;
import com.miletix.filesgo.ui.main.MainActivity;
import com.miletix.filesgo.ui.ui.CpuScanActivity;
import com.pcsy.dlt.R;

import org.alex.analytics.EventUploader;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

/** The home cards, run from MainActivity over files a user would have in shared storage. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures decode only from real image files
public class HomeCardsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The emulated external storage root; every relative path in the tests is resolved against it.
     */
    private final File storage = Environment.getExternalStorageDirectory();
    private MainActivity activity;
    private RecyclerView cards;

    /**
     * Writes size bytes where byte i is i times seed, truncated to 8 bits. With seed 2 the bytes
     * run 0, 2, 4, and so on. Two files with the same size and seed therefore have identical
     * contents. Parent folders are created first.
     */
    private void write(String path, int size, int seed) throws Exception {
        File file = new File(storage, path);
        file.getParentFile().mkdirs();
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            bytes[i] = (byte) (i * seed);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
    }

    @Before
    public void setUp() throws Exception {
        // Sizes are shifted by 10 to give KiB: 200 << 10 is 204800 bytes.
        write("DCIM/photo.jpg", 200 << 10, 1);
        write("Pictures/meme.png", 2 << 10, 2);
        // Same size and seed as meme.png, so the two files are byte-for-byte equal.
        write("Pictures/meme_copy.png", 2 << 10, 2); // the same file twice
        write("Movies/clip.mp4", 300 << 10, 3);
        write("Music/song.mp3", 40 << 10, 4);
        write("Documents/report.pdf", 5 << 10, 5);
        write("Download/setup.apk", 7 << 10, 6);
        write("tencent/MicroMsg/voice.amr", 9 << 10, 7);
        // 60L << 20 is 62914560 bytes, set with setLength instead of writing the bytes. Of the
        // files written here, it is the only one the large file card lists.
        try (RandomAccessFile big = new RandomAccessFile(new File(storage, "Movies/big.mkv"), "rw")) {
            big.setLength(60L << 20);
        }
        // Gives clip.mp4 a duration of 65000 ms, which the video row must show as 01:05.
        ShadowMediaMetadataRetriever.addMetadata(new File(storage, "Movies/clip.mp4").getPath(),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");
        // A user package labelled Notes whose source directory is the written APK. Together with
        // the app under test, it makes the two apps the uninstall card counts and the app manager
        // lists.
        PackageInfo app = new PackageInfo();
        app.packageName = "com.example.notes";
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = app.packageName;
        app.applicationInfo.nonLocalizedLabel = "Notes";
        app.applicationInfo.sourceDir = new File(storage, "Download/setup.apk").getPath();
        shadowOf(context.getPackageManager()).installPackage(app);
        PackageInfo system = new PackageInfo();
        system.packageName = "com.example.system";
        system.applicationInfo = new ApplicationInfo();
        system.applicationInfo.packageName = system.packageName;
        // Flagged as a system app, so it stays out of the two user apps counted below.
        system.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        shadowOf(context.getPackageManager()).installPackage(system);
        // A capacity of 15, which the power card must show as 15%.
        shadowOf((BatteryManager) context.getSystemService(Context.BATTERY_SERVICE))
                .setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 15);
        // A sticky battery broadcast with temperature 650, which the CPU card must show as 65℃, so
        // the extra is read in tenths of a degree.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, 650));

        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The card list is the first RecyclerView, depth first, in the HomeFragment's view.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                cards = find(fragment.getView(), RecyclerView.class);
            }
        }
        // The scan runs in the background: wait until its result reaches the image card.
        for (int i = 0; i < 500 && text(card(1), R.id.home_bottom_list_item_subtitle).isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Depth-first search that returns the view itself if it is of the type, otherwise the first
     * match among its children in order, or null.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Returns the item view at the first adapter position with this view type, or null if no
     * position has it. findViewHolderForAdapterPosition gives null for a card that is not laid
     * out, so the class runs on a screen 2000dp tall.
     */
    private View card(int type) {
        for (int i = 0; i < cards.getAdapter().getItemCount(); i++) {
            if (cards.getAdapter().getItemViewType(i) == type) {
                return cards.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        return null;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * The subtitle text expected for a size, built with the same string and SizeUtils formatting
     * the cards use.
     */
    private String cleanable(long size) {
        return context.getString(R.string.home_item_clean_title, SizeUtils.formatSize(size));
    }

    /**
     * Sums the on-disk lengths, so the expectations follow whatever was actually written.
     */
    private long size(String... paths) {
        long size = 0;
        for (String path : paths) {
            size += new File(storage, path).length();
        }
        return size;
    }

    @Test
    public void everyCardShowsItsTitleIconAndWhatTheScanFound() {
        // Expected subtitle text for each card type from 1 to 16; an empty string means the card
        // shows no subtitle text.
        Map<Integer, String> subtitles = new HashMap<>();
        subtitles.put(1, cleanable(size("DCIM/photo.jpg", "Pictures/meme.png", "Pictures/meme_copy.png")));
        subtitles.put(2, cleanable(size("tencent/MicroMsg/voice.amr")) + ","
                + context.getString(R.string.rubbish_clean_advice_no_chatlog));
        subtitles.put(3, ""); // nothing found: the plain card
        subtitles.put(4, "");
        subtitles.put(5, context.getString(R.string.home_item_app_floatwindow_subtitle));
        subtitles.put(6, context.getString(R.string.home_item_app_uninstall_subtitle, 2)); // this app and Notes
        subtitles.put(7, cleanable(size("Movies/clip.mp4", "Movies/big.mkv")));
        // 65℃ comes from the temperature of 650 set in setUp.
        subtitles.put(8, context.getString(R.string.home_item_app_cpu_subtitle_exception, "65℃"));
        subtitles.put(9, context.getString(R.string.home_item_app_power_subtitle_exception, "15%"));
        subtitles.put(10, cleanable(size("Music/song.mp3", "tencent/MicroMsg/voice.amr")));
        subtitles.put(11, cleanable(size("Download/setup.apk")));
        subtitles.put(12, context.getString(R.string.home_item_app_uninstall_subtitle, "1"));
        subtitles.put(13, cleanable(size("Documents/report.pdf")));
        subtitles.put(14, cleanable(size("Movies/big.mkv")));
        subtitles.put(15, cleanable(size("Pictures/meme.png", "Pictures/meme_copy.png")));
        subtitles.put(16, cleanable(size("Pictures/meme.png", "Pictures/meme_copy.png")));
        // Every type from 1 to 16 must have a card with a title and an icon; a type with no card
        // makes card return null and the lookup fails.
        for (int type = 1; type <= 16; type++) {
            View card = card(type);
            assertFalse("title " + type, text(card, R.id.home_bottom_list_item_title).isEmpty());
            assertNotNull("icon " + type, ((ImageView) card.findViewById(R.id.home_bottom_list_item_img)).getDrawable());
            assertEquals("subtitle " + type, subtitles.get(type), text(card, R.id.home_bottom_list_item_subtitle));
        }
    }

    @Test
    public void aTapOpensTheCardsScreenWhichListsItsFiles() throws Exception {
        // Each row gives the card type, the screen it must start, and the cached file names sorted
        // and joined by spaces. Types 2 and 3 both open AppCleanActivity; type 3 caches no files,
        // so its expected string is empty.
        Object[][] screens = {
                {1, ImageCleanerActivity.class, "meme.png meme_copy.png photo.jpg"},
                {2, AppCleanActivity.class, "voice.amr"},
                {3, AppCleanActivity.class, ""},
                {7, VideoCleanerActivity.class, "big.mkv clip.mp4"},
                {10, AudioCleanerActivity.class, "song.mp3 voice.amr"},
                {11, DownLoadCleanerActivity.class, "setup.apk"},
                {12, AppManagerActivity.class, "setup.apk"},
                {13, DocCleanerActivity.class, "report.pdf"},
                {14, LargeFileActivity.class, "big.mkv"},
                {15, DuplicateCleanerActivity.class, "meme.png meme_copy.png"},
                {16, LowImageActivity.class, "meme.png meme_copy.png"}};
        for (Object[] screen : screens) {
            int type = (Integer) screen[0];
            card(type).performClick();
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(((Class<?>) screen[1]).getName(), started.intent.getComponent().getClassName());
            // The request code is the card type itself.
            assertEquals(type, started.requestCode);
            // The TreeSet sorts the names, so this check does not depend on the order the cache
            // holds them in.
            TreeSet<String> cached = new TreeSet<>();
            for (CleanListItem item : ScanResultCache.getInstance(context).getResult().items) {
                cached.add(((FileItem) item).name);
            }
            assertEquals(screen[2], String.join(" ", cached));

            // Builds the started screen from the exact intent the card sent, so the screen sees
            // the extras the card passed.
            Activity page = Robolectric.buildActivity((Class<? extends Activity>) screen[1], started.intent).setup().get();
            RecyclerView rows = find(page.getWindow().getDecorView(), RecyclerView.class);
            // Waits up to 500 rounds of 10 ms for the list to reach the cached count.
            for (int wait = 0; wait < 500 && rows.getAdapter().getItemCount() < cached.size(); wait++) {
                Thread.sleep(10); // the APK screen lists what its own scan finds
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(cached.size(), rows.getAdapter().getItemCount());
            // Rows are compared with the cache by index, so the screen must list the files in the
            // order ScanResultCache holds them.
            for (int i = 0; i < cached.size(); i++) {
                View row = rows.findViewHolderForAdapterPosition(i).itemView;
                FileItem file = (FileItem) ScanResultCache.getInstance(context).getResult().items.get(i);
                assertEquals(file.name, text(row, R.id.name));
                assertEquals(SizeUtils.formatSize(file.size), text(row, R.id.size));
                ImageView icon = row.findViewById(R.id.icon);
                // Icons can arrive after the row is laid out, so each icon gets up to 300 rounds
                // of 10 ms; APK rows are not waited on.
                for (int wait = 0; wait < 300 && icon.getDrawable() == null && !file.name.endsWith(".apk"); wait++) {
                    Thread.sleep(10);
                    shadowOf(Looper.getMainLooper()).idle();
                }
                assertTrue(file.name, icon.getDrawable() != null || file.name.endsWith(".apk")); // a test APK has no icon
                if (file.name.equals("clip.mp4")) {
                    // The 65000 ms set in setUp is 65 seconds, shown as minutes and seconds:
                    // 01:05.
                    assertEquals("01:05", text(row, R.id.duration));
                }
            }
        }

        card(6).performClick(); // uninstall: the app manager lists the user apps
        Intent apps = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppManagerActivity.class.getName(), apps.getComponent().getClassName());
        RecyclerView rows = find(Robolectric.buildActivity(AppManagerActivity.class, apps).setup().get()
                .getWindow().getDecorView(), RecyclerView.class);
        // Two rows: the app under test and Notes; the system package is left out.
        assertEquals(2, rows.getAdapter().getItemCount());
    }

    @Test
    public void cpuAndPowerCardsOpenTheirScreensAndTheFloatWindowCardOpensTheOverlaySetting() {
        card(8).performClick();
        assertEquals(CpuScanActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        card(9).performClick();
        assertEquals(SavePowerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        card(5).performClick();
        Intent overlay = shadowOf(activity).getNextStartedActivity();
        // The overlay setting must open for this app's own package, through a package: data URI.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
        assertEquals("package:" + context.getPackageName(), overlay.getDataString());
    }

    @Test
    public void adRowShowsTheAdAndReportsTapsToItsListener() {
        // View type 25 is the ad row.
        View ad = card(25);
        assertEquals("Ad", text(ad, R.id.title));
        assertEquals("Sample ad", text(ad, R.id.summary));
        assertEquals("Learn more", text(ad, R.id.action));
        assertNotNull(((ImageView) ad.findViewById(R.id.logo)).getDrawable());

        // Set to true first, so the assertion shows the click is what cleared it.
        MainActivity.adNotClicked = true;
        ad.findViewById(R.id.action).performClick();
        assertFalse(MainActivity.adNotClicked);
        // Flushes pending events, so the ad click can be found among the ad module's buffers.
        AnalyticsReporter.uploadPendingEvents();
        boolean reported = false;
        for (byte[] bytes : EventUploader.getUploaded("ad")) {
            EventList list = EventList.getRootAsEventList(ByteBuffer.wrap(bytes));
            for (int i = 0; i < list.eventsLength(); i++) {
                // Any value beginning with [265,"ad_click" counts; once reported is true, the OR
                // keeps it true.
                reported |= list.events(i).value().startsWith("[265,\"ad_click\"");
            }
        }
        assertTrue(reported);

        // The close button must remove exactly one item, the ad row, once the looper has run.
        int count = cards.getAdapter().getItemCount();
        ad.findViewById(R.id.iv_close).performClick(); // the home page takes the row off
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(count - 1, cards.getAdapter().getItemCount());
        assertNull(card(25));
    }
}
