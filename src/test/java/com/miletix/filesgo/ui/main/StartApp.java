package com.miletix.filesgo.ui.main;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.pcsy.dlt.R;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in Robolectric, its host here (README: ./build.sh test -Dtest=StartApp), and saves
 * what a user sees under target/screens/: the consent dialog on the first start, each page and the
 * open drawer. Each screen is drawn frame by frame, as a device would, until its animations end.
 * Not part of the test suite (its name does not end in Test).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws IOException {
        hostFigures();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        Dialog consent = ShadowDialog.getLatestDialog();
        save(decor, consent == null ? null : consent.getWindow().getDecorView(), "0-first-start");
        if (consent != null) {
            consent.dismiss();
        }
        ViewPager pager = activity.findViewById(R.id.view_pager);
        String[] pages = {"1-home", "2-tools", "3-my"};
        for (int i = 0; i < pages.length; i++) {
            pager.setCurrentItem(i, false);
            shadowOf(Looper.getMainLooper()).idle();
            save(decor, null, pages[i]);
        }
        pager.setCurrentItem(0, false);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(activity.findViewById(R.id.drawer_view), false);
        shadowOf(Looper.getMainLooper()).idle();
        save(decor, null, "4-drawer");
    }

    /**
     * The host's part: Robolectric's device has no memory, storage or install time of its own, so
     * it gets this machine's memory and disk figures and an install time of today.
     */
    private static void hostFigures() throws IOException {
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        long total = 0, available = 0;
        for (String line : java.nio.file.Files.readAllLines(java.nio.file.Paths.get("/proc/meminfo"))) {
            long kb = line.matches("\\w+:\\s+\\d+.*") ? Long.parseLong(line.replaceAll("\\D+", "")) : 0;
            if (line.startsWith("MemTotal:")) total = kb << 10;
            if (line.startsWith("MemAvailable:")) available = kb << 10;
        }
        android.app.ActivityManager.MemoryInfo memory = new android.app.ActivityManager.MemoryInfo();
        memory.totalMem = total;
        memory.availMem = available;
        shadowOf((android.app.ActivityManager) context.getSystemService(android.content.Context.ACTIVITY_SERVICE))
                .setMemoryInfo(memory);
        File disk = new File(".");
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(),
                (int) (disk.getTotalSpace() >> 12), (int) (disk.getFreeSpace() >> 12), (int) (disk.getUsableSpace() >> 12));
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .firstInstallTime = System.currentTimeMillis();
    }

    /**
     * Draws the screen's frames as a device would (a frame, then 5 ms of the main looper, while a
     * task is pending, 60 frames at most), then the dialog's window at the bottom when one is open,
     * into a PNG.
     */
    private static void save(View screen, View dialog, String name) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (int frame = 0; frame < 60; frame++) {
            bitmap.eraseColor(Color.TRANSPARENT);
            screen.draw(canvas);
            if (shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero()) {
                break;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
        }
        if (dialog != null) {
            canvas.drawARGB(0x80, 0, 0, 0);
            canvas.translate(0, screen.getHeight() - dialog.getHeight());
            dialog.draw(canvas);
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file.getAbsolutePath());
    }
}
