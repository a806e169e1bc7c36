/*
 * Opens the fast antivirus scan for card id 22 and reports analytics; any other id goes to next
 * unchanged. The screen opens for any item with id 22, but the state and page-view events are
 * logged only when the item is an AntivirusItem.
 */
package clean;

import android.app.Activity;
import android.content.Intent;

import com.ads.view.AdLoader;
import com.cleanapp.av.ui.activity.AntiVirusFastScanActivity;

public class AntivirusHandler implements ActionHandler {
    @Override
    public void handle(Activity context, ListItem item, int id, ActionHandler next) {
        if (id != 22) {
            next.handle(context, item, id, next);
        } else {
            Intent intent = new Intent(context, AntiVirusFastScanActivity.class);
            intent.putExtra("AD_FROM_SOURCE", "HomePage");
            context.startActivity(intent);
            if (item instanceof AntivirusItem) {
                AntivirusItem antivirusItem = (AntivirusItem) item;
                // scanDays picks the reported state: 0 is never scanned, 1, 2 and 5 are safe, 3
                // and 4 are risk, and 6 is days without a scan; the field's default of -1 and any
                // other value log no state.
                switch (antivirusItem.scanDays) {
                    case 0:
                        AnalyticsReporter.logFeatureState("Antivirus", null, "HomePage", "never scan");
                        break;
                    case 1:
                    case 2:
                    case 5:
                        AnalyticsReporter.logFeatureState("Antivirus", null, "HomePage", "Safe");
                        break;
                    case 3:
                    case 4:
                        AnalyticsReporter.logFeatureState("Antivirus", null, "HomePage", "Risk");
                        break;
                    case 6:
                        AnalyticsReporter.logFeatureState("Antivirus", null, "HomePage", "x days no scan");
                        break;
                    default:
                        break;
                }
                // Logged after the state event; the ad source tag is read for position 305.
                AnalyticsReporter.logPageView(
                        "HomePage",
                        "Antivirus",
                        "Antivirus",
                        "3020003",
                        AdLoader.getAdSourceTag(context.getApplicationContext(), 305),
                        "PV", "");
            }

        }
    }
}
