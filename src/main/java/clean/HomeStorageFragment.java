/*
 * Shows RAM and primary storage usage on the home tab as two ring views, two used-of-total text
 * lines and two percent labels, plus buttons that open the junk scan and boost screens.
 * refreshStorage samples the numbers into four long fields, sets the rings and text at once, and
 * starts an animator. Each animation frame reads those same fields to count the percent labels up
 * from 0. onCreate must run before the view is built, since refreshStorage uses the application
 * context it saves.
 */
package clean;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.baselib.utils.SizeUtils;
import com.baselib.utils.StorageUtils;
import com.miletix.filesgo.ui.boost.NotificationBoostActivity;
import com.miletix.filesgo.ui.main.view.DiskMeasureView;
import com.miletix.filesgo.ui.ui.MemoryStats;
import com.pcsy.dlt.R;
import com.rubbish.scanner.base.RubbishCleanScanActivity;

import java.util.Locale;

public class HomeStorageFragment extends BaseFragment implements ValueAnimator.AnimatorUpdateListener, View.OnClickListener {
    private Context appContext;
    private DiskMeasureView diskView;
    private DiskMeasureView ramView;
    private TextView ramPercentText = null;
    private TextView diskPercentText = null;
    private TextView ramInfoText = null;
    private TextView diskInfoText = null;
    private ValueAnimator animator;
    private long ramUsed = 0;
    private long ramTotal = 0;
    private long diskUsed = 0;
    private long diskTotal = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getContext().getApplicationContext();
    }

    private String formatStorage(Context context, long used, long total) {
        String usedText = SizeUtils.formatSize(used);
        String totalText = SizeUtils.formatSize(total);
        // Both sizes are formatted first and then filled into the resource pattern with a US
        // locale, so any number formatting in the pattern does not follow the device language.
        return String.format(Locale.US, context.getResources().getString(R.string.common_storage_info), usedText, totalText);
    }

    @Nullable
    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_home, null);
        ramInfoText = view.findViewById(R.id.ram_info);
        diskInfoText = view.findViewById(R.id.disk_info);
        ramView = view.findViewById(R.id.ram_disk);
        diskView = view.findViewById(R.id.disk_disk);
        ramPercentText = view.findViewById(R.id.ram_occupy_portion);
        diskPercentText = view.findViewById(R.id.disk_occupy_portion);
        view.findViewById(R.id.btn_home_junk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click can arrive after the fragment has detached, when there is no activity
                // to start from.
                if (getActivity() == null)
                    return;

                Intent intent = new Intent(getActivity(), RubbishCleanScanActivity.class);
                intent.putExtra("key_statistic_constants_from_source", "notifictools");
                startActivity(intent);
                AnalyticsReporter.logClick("notific", "notification", "notific_clean");
            }
        });

        view.findViewById(R.id.btn_home_boost).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() == null)
                    return;
                Intent intent = new Intent(getActivity(), NotificationBoostActivity.class);
                startActivity(intent);
                AnalyticsReporter.logClick("notific", "notification", "notific_ram");
            }
        });
        refreshStorage();
        return view;
    }

    @Override
    protected boolean isLazyLoadEnabled() {
        return false;
    }

    public void refreshStorage() {
        // The total is read in kilobytes and multiplied by 1024 to get bytes, so 4,000,000 kB
        // becomes 4,096,000,000.
        ramTotal = MemoryUtils.getTotalMemoryKb() * 1024;
        ramUsed = (long) (ramTotal * MemoryStats.getUsedRatio(this.appContext, 2));
        StorageUtils.StorageInfo storageInfo = null;
        // Any failure reading storage is ignored. The disk fields then keep their previous values,
        // which are 0 on the first call.
        try {
            storageInfo = StorageUtils.getStorageInfo(appContext);
        } catch (Exception ignored) {

        }
        if (storageInfo != null && storageInfo.primary != null) {
            diskUsed = storageInfo.primary.totalSize - storageInfo.primary.freeSize;
            diskTotal = storageInfo.primary.totalSize;
        }
        // A new animator is started on every refresh, running from 0 to 100 over 800 ms.
        animator = ValueAnimator.ofInt(0, 100).setDuration(800);
        animator.addUpdateListener(this);
        animator.start();
        ramInfoText.setText(formatStorage(appContext, ramUsed, ramTotal));
        diskInfoText.setText(formatStorage(appContext, diskUsed, diskTotal));
        // If a total is 0, the float division gives NaN, which casts to an int sweep of 0.
        if (diskView != null)
            diskView.setSweepAngle((int) (360f * ((float) diskUsed / diskTotal)));
        if (ramView != null)
            ramView.setSweepAngle((int) (360f * ((float) ramUsed / ramTotal)));
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        // Used is scaled by the frame value before dividing. For example, 3 GB used of 4 GB at
        // value 50 gives 1.5 GB, so the label reads 37.
        int ramPercent = calcPercent(ramUsed * value / 100, ramTotal);
        int diskPercent = calcPercent(diskUsed * value / 100, diskTotal);
        ramPercentText.setText(String.valueOf(ramPercent));
        diskPercentText.setText(String.valueOf(diskPercent));
    }

    private int calcPercent(long used, long total) {
        // Zero or negative inputs give 0, which covers the first frame and a total that was never
        // read.
        if (used <= 0 || total <= 0) {
            return 0;
        }
        return (int) (used * 100 / total);
    }

    @Override
    public void onClick(View v) {

    }
}
