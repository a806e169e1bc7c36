/*
 * Robolectric tests of FilePreviewActivity's pages for a photo, a video, a text file, an audio
 * file, an apk and an unknown file. makeFiles writes six real files under external storage, wraps
 * each in a FileItem and puts the list in ScanResultCache; the preview gets only a "position"
 * extra, so every page depends on that cached result. The video and audio durations are set both
 * on the items and in ShadowMediaPlayer, since the shadow player has no real media to read.
 * preview() starts the activity at a position, page() moves the pager and returns the fragment's
 * view, and rowsOf() finds a result screen's list.
 */
package com.miletix.filesgo.ui.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import clean.ScanResultCache;
import clean.TimeUtils;

import com.clean.files.ui.listitem.CleanListItem;
import com.clean.files.ui.listitem.FileItem;
import com.miletix.filesgo.ui.cleaner.downloadclean.DownLoadCleanerActivity;
import com.pcsy.dlt.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/** The preview jobs, run on files made under the external storage, as a result screen opens them. */
@RunWith(RobolectricTestRunner.class)
public class FilePreviewTest {
    private static final String[] NAMES = {"photo.png", "clip.mp4", "note.txt", "song.mp3", "app.apk", "data.bin"};
    /**
     * Paired by index with NAMES, so the two arrays must keep the same length and order.
     */
    private static final int[] CATEGORIES = {5, 1, 3, 6, 7, 0};
    private final ArrayList<CleanListItem> items = new ArrayList<>();

    @Before
    public void makeFiles() throws IOException {
        File dir = Environment.getExternalStorageDirectory();
        dir.mkdirs();
        for (int i = 0; i < NAMES.length; i++) {
            File file = new File(dir, NAMES[i]);
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Only the photo is a real image, a 40 × 30 red PNG that the image page can
                // decode. The other files hold "Contents of " plus their name, so app.apk has 12 +
                // 7 = 19 bytes and song.mp3 has 12 + 8 = 20.
                if (i == 0) {
                    Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.RED);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                } else {
                    out.write(("Contents of " + NAMES[i]).getBytes(StandardCharsets.UTF_8));
                }
            }
            FileItem item = new FileItem();
            item.category = CATEGORIES[i];
            item.name = NAMES[i];
            item.path = file.getPath();
            item.size = file.length();
            item.modifiedTime = file.lastModified();
            // Only app.apk is marked installed, so only its page shows "Installed"; data.bin's
            // page hides the status.
            item.installed = i == 4;
            items.add(item);
        }
        ((FileItem) items.get(1)).duration = 65000;
        ((FileItem) items.get(3)).duration = 180000;
        // MediaInfo takes a duration and a preparation delay: 65000 ms with no delay, which shows
        // as "01:05".
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(items(1).path), new ShadowMediaPlayer.MediaInfo(65000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(items(3).path), new ShadowMediaPlayer.MediaInfo(180000, 0));
        ScanResultCache.ScanResult result = new ScanResultCache.ScanResult();
        result.items = items;
        ScanResultCache.getInstance(null).setResult(result);
    }

    private FileItem items(int i) {
        return (FileItem) items.get(i);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static FilePreviewActivity preview(int position) {
        Intent intent = new Intent().putExtra("position", position);
        FilePreviewActivity activity = Robolectric.buildActivity(FilePreviewActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * The fragment is read straight from the adapter's fragments list after the idle has attached
     * it.
     */
    private static View page(FilePreviewActivity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        pager.setCurrentItem(position, false);
        idle();
        return ((PreviewPagerAdapter) pager.getAdapter()).fragments.get(position).getView();
    }

    /**
     * Returns the first RecyclerView in depth-first order, or null.
     */
    private static RecyclerView rowsOf(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView rows = rowsOf(((ViewGroup) view).getChildAt(i));
            if (rows != null) {
                return rows;
            }
        }
        return null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void rowTapOpensThePreviewAndEachPageShowsItsFile() throws Exception {
        Activity list = Robolectric.buildActivity(DownLoadCleanerActivity.class).setup().get();
        idle();
        // The third laid-out row of the result list is tapped, and the intent that tap started is
        // then used to build the preview, as the list would start it; the pager opens at item 2.
        rowsOf(list.getWindow().getDecorView()).getChildAt(2).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(FilePreviewActivity.class.getName(), intent.getComponent().getClassName());
        FilePreviewActivity activity = Robolectric.buildActivity(FilePreviewActivity.class, intent).setup().get();
        idle();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(2, pager.getCurrentItem());

        View photo = page(activity, 0);
        // Waits at most 50 × 20 ms, idling between sleeps so an image decoded off the main thread
        // is applied.
        for (int i = 0; i < 50 && ((ImageView) photo).getDrawable() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        assertNotNull(((ImageView) photo).getDrawable());
        assertEquals("01:05", text(page(activity, 1), R.id.duration));
        // The text page shows the file's contents in its first child.
        assertEquals("Contents of note.txt", ((TextView) ((ViewGroup) page(activity, 2)).getChildAt(0)).getText().toString());
        View audio = page(activity, 3);
        assertEquals("song.mp3", text(audio, R.id.audio_name));
        assertNotNull(((ImageView) audio.findViewById(R.id.audio_img)).getDrawable());
        View apk = page(activity, 4);
        assertEquals("app.apk", text(apk, R.id.unknown_name));
        assertEquals("19B", text(apk, R.id.unknown_size));
        assertEquals(items(4).path, text(apk, R.id.unknown_path));
        assertEquals(TimeUtils.formatDate(items(4).modifiedTime), text(apk, R.id.unknown_time));
        assertEquals("Installed", text(apk, R.id.unknown_install_status));
        View other = page(activity, 5);
        assertEquals("data.bin", text(other, R.id.unknown_name));
        assertEquals(View.GONE, other.findViewById(R.id.unknown_install_status).getVisibility());
        assertEquals("Open", text(other, R.id.unknown_btn));
    }

    @Test
    public void mediaThatCannotOpenShowsItsDetailsAndTheOpenButtonHandsItOn() {
        // Both media paths now fail to open. The audio page shows its fail view as soon as it
        // appears, while the video page shows it only once play is tapped.
        ShadowMediaPlayer.addException(DataSource.toDataSource(items(1).path), new IOException("damaged"));
        ShadowMediaPlayer.addException(DataSource.toDataSource(items(3).path), new IOException("damaged"));
        FilePreviewActivity activity = preview(3);
        View audio = page(activity, 3);
        assertEquals(View.VISIBLE, audio.findViewById(R.id.fail_view).getVisibility());
        assertEquals("song.mp3", text(audio, R.id.unknown_name));
        // The same 20 bytes show as "20 B" here and the apk's 19 as "19B" on its page, so the two
        // pages format sizes differently.
        assertEquals("20 B", text(audio, R.id.unknown_size));
        assertEquals("Path :" + items(3).path, text(audio, R.id.unknown_path));
        assertEquals("Modified: " + TimeUtils.formatDate(items(3).modifiedTime), text(audio, R.id.unknown_time));
        audio.findViewById(R.id.unknown_btn).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The open button hands the file on through a content URI from the app's file provider,
        // with a MIME type taken from the extension.
        assertEquals("content://com.pcsy.dlt.fileprovider/external/song.mp3", view.getData().toString());
        assertEquals("audio/mpeg", view.getType());

        View video = page(activity, 1);
        assertEquals(View.GONE, video.findViewById(R.id.fail_view).getVisibility());
        video.findViewById(R.id.center_start).performClick();
        assertEquals(View.VISIBLE, video.findViewById(R.id.fail_view).getVisibility());
        assertEquals("clip.mp4", text(video, R.id.unknown_name));
        assertEquals(TimeUtils.formatDate(items(1).modifiedTime), text(video, R.id.unknown_time));
        video.findViewById(R.id.unknown_btn).performClick();
        assertEquals("video/mp4", shadowOf(activity).getNextStartedActivity().getType());
    }

    @Test
    public void controllerPlaysPausesAndSeeksThePlayer() {
        FilePreviewActivity activity = preview(1);
        View video = page(activity, 1);
        CleanerVideoPlayer player = video.findViewById(R.id.playerView);
        VideoPlayerView controller = (VideoPlayerView) player.getChildAt(1);
        assertFalse(player.isPlaying());
        controller.findViewById(R.id.center_start).performClick();
        idle();
        assertTrue(player.isPlaying());
        assertEquals(65000, player.getDuration());
        controller.findViewById(R.id.restart_or_pause).performClick();
        assertTrue(player.isPaused());
        controller.findViewById(R.id.restart_or_pause).performClick();
        assertTrue(player.isPlaying());
        SeekBar seek = controller.findViewById(R.id.seek);
        // A progress of 50 lands at 32500 ms, half of the 65000 ms duration.
        seek.setProgress(50);
        controller.onStopTrackingTouch(seek);
        idle();
        assertTrue(player.isPlaying()); // a seek goes on playing
        assertEquals(32500, player.getCurrentPosition());
        // Playing from 32.5 s to 65 s needs 32.5 s, so 40 s reaches the end and the position shows
        // the full "01:05".
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(40)); // to the end
        TextView position = controller.findViewById(R.id.position);
        assertTrue(player.isCompleted());
        assertEquals("01:05", position.getText().toString());
        controller.findViewById(R.id.restart_or_pause).performClick(); // a replay updates the position again
        // 1.6 s into the replay the position reads "00:01", and 1600 of 65000 ms is about 2.5%,
        // shown as progress 2.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1600));
        assertTrue(player.isPlaying());
        assertEquals("00:01", position.getText().toString());
        assertEquals(2, seek.getProgress());
        // Leaving the video page stops the player.
        page(activity, 2);
        assertFalse(player.isPlaying());
    }

    @Test
    public void previewAdShowsUntilTheDailyMaximum() {
        // Six previews are opened in one test. The first five show the ad's "view" button and the
        // sixth shows none, so the count carries over from one activity to the next; a missing
        // button counts as null.
        for (int i = 1; i <= 6; i++) {
            TextView action = preview(0).findViewById(R.id.call_to_action);
            assertEquals(i <= 5 ? "view" : null, action == null ? null : action.getText().toString());
        }
    }
}
