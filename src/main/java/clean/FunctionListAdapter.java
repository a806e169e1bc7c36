/*
 * Binds a RecyclerView list of integer codes: 1 to 3 become section titles, 101 to 116 feature
 * tiles, and 301 a native ad. convertItem sends each code to a binder that strips views left on
 * the recycled holder, sets the tile's label and top icon, and then shows or hides a badge. The
 * badge is a red dot gated by a preference flag and redDotKind, or a text badge for notifications,
 * CPU temperature or the advanced tile. Badges are created lazily and found again by id on later
 * binds. setNativeAd and setCpuTemperature change state the binders read, and setNativeAd also
 * inserts or removes the ad code and refreshes the list.
 */
package clean;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pcsy.dlt.R;

import org.hulk.mediation.openapi.NativeAd;
import org.hulk.mediation.openapi.NativeViewBinder;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

public class FunctionListAdapter extends BaseMultiTypeAdapter<Integer, ItemViewHolder> {

    /**
     * View types returned by getItemViewType and turned into layouts by layoutForType;
     * RecyclerView reuses a holder only within one type, so titles, tiles and the ad never share
     * holders.
     */
    private static final int ITEM_TYPE_TITLE = 0;
    private static final int ITEM_TYPE_LAYOUT = 1;
    private static final int ITEM_TYPE_AD = 3;
    /**
     * Read only when code 101 is bound; the default 0 keeps the temperature badge hidden until a
     * positive value is set.
     */
    private float cpuTemperature = 0;
    /**
     * A tile that checks it shows the red dot only when its own number equals this value and its
     * pref flag is unset. The fiction tile checks only its flag.
     */
    private int redDotKind;
    /**
     * bindAd uses this without a null check, so code 301 may be in the data only while it is
     * non-null.
     */
    private NativeAd nativeAd;

    public FunctionListAdapter(@Nullable List<Integer> data, int redDotKind) {
        super(data);
        this.redDotKind = redDotKind;
    }

    @Override
    protected void convertItem(ItemViewHolder helper, Integer item) {
        // item is unboxed here, so a null entry throws; a code not listed binds nothing but still
        // gets the layout its view type picks.
        switch (item) {
            case 1:
                helper.setText(R.id.tv_title, R.string.string_phone_optimize);
                break;
            case 2:
                helper.setText(R.id.tv_title, R.string.string_phone_manager);
                break;
            case 3:
                helper.setText(R.id.tv_title, R.string.string_advice_use);
                break;
            case 101:
                bindCpuFunc(helper);
                break;
            case 102:
                bindMemoryFunc(helper);
                break;
            case 103:
                bindNotificationFunc(helper);
                break;
            case 104:
                bindJunkFilesFunc(helper);
                break;
            case 105:
                bindScanFunc(helper);
                break;
            case 106:
                bindAppLockFunc(helper);
                break;
            case 107:
                bindUninstallFunc(helper);
                break;
            case 108:
                bindApkFunc(helper);
                break;
            case 109:
                bindAvUpdateFunc(helper);
                break;
            case 110:
                bindResetFunc(helper);
                break;
            case 111:
                bindAdvancedFunc(helper);
                break;
            case 112:
                bindGameFunc(helper);
                break;
            case 113:
                bindUpdateFunc(helper);
                break;
            case 114:
                bindFictionFunc(helper);
                break;
            case 115:
                bindActivityFunc(helper);
                break;
            case 116:
                bindBatteryFunc(helper);
                break;
            case 301:
                bindAd(helper);
                break;
            default:
                break;
        }
    }

    /**
     * Ad views are mapped only when isNative() is true, but the interaction listener is attached in every
     * case.
     */
    private void bindAd(ItemViewHolder helper) {
        if (nativeAd.isNative()) {
            NativeViewBinder viewBinder = new NativeViewBinder.Builder((ViewGroup) helper.itemView)
                    .titleId(R.id.tv_native_ad_title).textId(R.id.tv_native_ad_desc)
                    .iconImageId(R.id.logo).mainImageId(R.id.iv_native_image).callToActionId(R.id.btn_native_creative)
                    .adChoiceId(R.id.ads_choice).build();

            nativeAd.prepare(viewBinder);
            helper.addClickViewIds(new int[]{R.id.img_native_dislike});
        }
        // A new listener replaces the previous one on each bind; impressions and clicks are both
        // logged under the applock_unlock_ad name.
        nativeAd.setInteractionListener(new AdInteractionListener() {
            @Override
            public void onAdImpression() {
                AnalyticsReporter.logCardShow(null, "applock_unlock_ad", "AD", "");
            }

            @Override
            public void onAdClicked() {
                AnalyticsReporter.logCardClick("", "applock_unlock_ad", "AD", "");
            }

            @Override
            public void onAdClosed() {

            }
        });
    }

    private void bindMemoryFunc(ItemViewHolder helper) {
        // Every tile code shares ITEM_TYPE_LAYOUT, so this holder may still carry a CPU,
        // notification or HOT badge from another tile; only the label and the red dot are kept.
        removeViewsExcept(helper.itemView, R.id.tv_func, R.id.main_func_red);
        helper.setText(R.id.tv_func, R.string.junk_memory);
        ((TextView) helper.getView(R.id.tv_func)).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_func_boost, 0, 0);

        // With redDotKind 1 and the memory flag false or unset, the dot is created if needed and
        // shown; otherwise an existing dot is hidden and none is created.
        if (!PrefsHelper.getBoolean(context, "sp_key_fun_memory_red_dot", false) && 1 == redDotKind) {
            getRedDotView((ViewGroup) helper.itemView).setVisibility(View.VISIBLE);
        } else {
            View dotView = helper.getView(R.id.main_func_red);
            if (dotView != null) {
                dotView.setVisibility(View.GONE);
            }
        }
    }

    private void bindJunkFilesFunc(ItemViewHolder helper) {
        removeViewsExcept(helper.itemView, R.id.tv_func, R.id.main_func_red);
        helper.setText(R.id.tv_func, R.string.junk_files);
        ((TextView) helper.getView(R.id.tv_func)).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_func_junk, 0, 0);

        // Same rule as the memory tile, with kind 2 and the junk files flag.
        if (!PrefsHelper.getBoolean(context, "sp_key_fun_rublish_red_dot", false) && 2 == redDotKind) {
            getRedDotView((ViewGroup) helper.itemView).setVisibility(View.VISIBLE);
        } else {
            View dotView = helper.getView(R.id.main_func_red);
            if (dotView != null) {
                dotView.setVisibility(View.GONE);
            }
        }
    }

    private void bindScanFunc(ItemViewHolder helper) {
        removeViewsExcept(helper.itemView, R.id.tv_func, R.id.main_func_red);
        helper.setText(R.id.tv_func, R.string.string_av_full_scan);
        ((TextView) helper.getView(R.id.tv_func)).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_func_scan, 0, 0);

        // Kind 3 with the scan flag.
        if (!PrefsHelper.getBoolean(context, "sp_key_fun_scan_red_dot", false) && 3 == redDotKind) {
            getRedDotView((ViewGroup) helper.itemView).setVisibility(View.VISIBLE);
        } else {
            View dotView = helper.getView(R.id.main_func_red);
            if (dotView != null) {
                dotView.setVisibility(View.GONE);
            }
        }
    }

    private void bindBatteryFunc(ItemViewHolder helper) {
        removeViewsExcept(helper.itemView, R.id.tv_func, R.id.main_func_red);
        helper.setText(R.id.tv_func, R.string.name_battery_save);
        ((TextView) helper.getView(R.id.tv_func)).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.fun_battery, 0, 0);

        // Checks kind 3, the same number as the scan tile, so redDotKind 3 can show both dots at
        // once, each gated by its own flag.
        if (!PrefsHelper.getBoolean(context, "sp_key_fun_battery_red_dot", false) && 3 == redDotKind) {
            getRedDotView((ViewGroup) helper.itemView).setVisibility(View.VISIBLE);
        } else {
            View dotView = helper.getView(R.id.main_func_red);
            if (dotView != null) {
                dotView.setVisibility(View.GONE);
            }
        }
    }

    private void bindResetFunc(ItemViewHolder helper) {
        removeViewsExcept(helper.itemView, R.id.tv_func, R.id.main_func_red);
        helper.setText(R.id.tv_func, R.string.string_app_reset);
        ((TextView) helper.getView(R.id.tv_func)).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_func_reset, 0, 0);

        // Kind 8 with the reset flag.
        if (!PrefsHelper.getBoolean(context, "sp_key_fun_reset_red_dot", false) && 8 == redDotKind) {
            getRedDotView((ViewGroup) helper.itemView).setVisibility(View.VISIBLE);
        } else {
            View dotView = helper.getView(R.id.main_func_red);
            if (dotView != null) {
                dotView.setVisibility(View.GONE);
            }
        }
    }

    private void bindApkFunc(ItemViewHolder helper) {
        removeViewsExcept(helper.itemView, R.id.tv_func, R.id.main_func_red);
        helper.setText(R.id.tv_func, R.string.junk_apk);
        ((TextView) helper.getView(R.id.tv_func)).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_func_unused, 0, 0);

        // Kind 6, but the flag read is sp_key_fun_fiction_red_dot, the same key the fiction tile
        // reads, so setting it hides the dot on both tiles.
        if (!PrefsHelper.getBoolean(context, "sp_key_fun_fiction_red_dot", false) && 6 == redDotKind) {
            getRedDotView((ViewGroup) helper.itemView).setVisibility(View.VISIBLE);
        } else {
            View dotView = helper.getView(R.id.main_func_red);
            if (dotView != null) {
                dotView.setVisibility(View.GONE);
            }
        }
    }

    private void bindAvUpdateFunc(ItemViewHolder helper) {
        removeViewsExcept(helper.itemView, R.id.tv_func, R.id.main_func_red);
        helper.setText(R.id.tv_func, R.string.string_av_update_db);
        ((TextView) helper.getView(R.id.tv_func)).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_func_av_update, 0, 0);

        // Kind 7 with the virus flag.
        if (!PrefsHelper.getBoolean(context, "sp_key_fun_virus_red_dot", false) && 7 == redDotKind) {
            getRedDotView((ViewGroup) helper.itemView).setVisibility(View.VISIBLE);
        } else {
            View dotView = helper.getView(R.id.main_func_red);
            if (dotView != null) {
                dotView.setVisibility(View.GONE);
            }
        }
    }

    private void bindUninstallFunc(ItemViewHolder helper) {
        removeViewsExcept(helper.itemView, R.id.tv_func, R.id.main_func_red);
        helper.setText(R.id.tv_func, R.string.string_app_uninstall);
        ((TextView) helper.getView(R.id.tv_func)).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_func_uninstall, 0, 0);

        // Kind 5 with the uninstall flag.
        if (!PrefsHelper.getBoolean(context, "sp_key_fun_uninstall_red_dot", false) && 5 == redDotKind) {
            getRedDotView((ViewGroup) helper.itemView).setVisibility(View.VISIBLE);
        } else {
            View dotView = helper.getView(R.id.main_func_red);
            if (dotView != null) {
                dotView.setVisibility(View.GONE);
            }
        }
    }

    private void bindAppLockFunc(ItemViewHolder helper) {
        removeViewsExcept(helper.itemView, R.id.tv_func, R.id.main_func_red);
        helper.setText(R.id.tv_func, R.string.applock_app_name);
        ((TextView) helper.getView(R.id.tv_func)).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_func_av_applock, 0, 0);

        // Kind 4 with the app lock flag.
        if (!PrefsHelper.getBoolean(context, "sp_key_fun_app_red_dot", false) && 4 == redDotKind) {
            getRedDotView((ViewGroup) helper.itemView).setVisibility(View.VISIBLE);
        } else {
            View dotView = helper.getView(R.id.main_func_red);
            if (dotView != null) {
                dotView.setVisibility(View.GONE);
            }
        }
    }

    private void bindGameFunc(ItemViewHolder helper) {
        removeViewsExcept(helper.itemView, R.id.tv_func, R.id.main_func_red);
        helper.setText(R.id.tv_func, R.string.casual_games);
        ((TextView) helper.getView(R.id.tv_func)).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tool_game, 0, 0);


        // Kind 9 with the game flag.
        if (!PrefsHelper.getBoolean(context, "sp_key_fun_game_red_dot", false) && 9 == redDotKind) {
            getRedDotView((ViewGroup) helper.itemView).setVisibility(View.VISIBLE);
        } else {
            View dotView = helper.getView(R.id.main_func_red);
            if (dotView != null) {
                dotView.setVisibility(View.GONE);
            }
        }
    }

    private void bindUpdateFunc(ItemViewHolder helper) {
        removeViewsExcept(helper.itemView, R.id.tv_func, R.id.main_func_red);
        helper.setText(R.id.tv_func, R.string.string_update);
        ((TextView) helper.getView(R.id.tv_func)).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_func_update, 0, 0);

        // Kind 10 with the update flag.
        if (!PrefsHelper.getBoolean(context, "sp_key_fun_update_red_dot", false) && 10 == redDotKind) {
            getRedDotView((ViewGroup) helper.itemView).setVisibility(View.VISIBLE);
        } else {
            View dotView = helper.getView(R.id.main_func_red);
            if (dotView != null) {
                dotView.setVisibility(View.GONE);
            }
        }
    }

    private void bindActivityFunc(ItemViewHolder helper) {
        removeViewsExcept(helper.itemView, R.id.tv_func, R.id.main_func_red);
        helper.setText(R.id.tv_func, R.string.fun_activity_title);
        ((TextView) helper.getView(R.id.tv_func)).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.fun_activity, 0, 0);

        // Kind 11 with the activity flag.
        if (!PrefsHelper.getBoolean(context, "sp_key_fun_activity_red_dot", false) && 11 == redDotKind) {
            getRedDotView((ViewGroup) helper.itemView).setVisibility(View.VISIBLE);
        } else {
            View dotView = helper.getView(R.id.main_func_red);
            if (dotView != null) {
                dotView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 读书红点
     */
    private void bindFictionFunc(ItemViewHolder helper) {
        removeViewsExcept(helper.itemView, R.id.tv_func, R.id.main_func_red);
        helper.setText(R.id.tv_func, R.string.fun_fiction_title);
        ((TextView) helper.getView(R.id.tv_func)).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.fun_fiction, 0, 0);

        // With redDotKind never compared, this dot stays visible for as long as the shared fiction
        // flag is false or unset.
        if (!PrefsHelper.getBoolean(context, "sp_key_fun_fiction_red_dot", false)) {
            getRedDotView((ViewGroup) helper.itemView).setVisibility(View.VISIBLE);
        } else {
            View dotView = helper.getView(R.id.main_func_red);
            if (dotView != null) {
                dotView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Icon and name come from the advanced feature card config; the icon is downloaded off the main thread.
     */
    private void bindAdvancedFunc(final ItemViewHolder helper) {
        // Keeps the HOT badge across rebinds of this tile so it is not added twice, while dropping
        // any red dot or other badge left by another tile.
        removeViewsExcept(helper.itemView, R.id.tv_func, R.id.drawer_item_pricy_temp);

        // Icon URL and name come from the same config file; a null or empty result falls back to
        // the built-in icon and name below.
        final String iconUrl = TuiAConfigReader.getString(AppContextHolder.getContext(), "advance_feature_card.prop", "test_icon", null);
        String name = TuiAConfigReader.getString(AppContextHolder.getContext(), "advance_feature_card.prop", "test_name", null);
        if (TextUtils.isEmpty(iconUrl)) {
            ((TextView) helper.getView(R.id.tv_func)).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_privacy, 0, 0);
        } else {
            // Each bind with a URL starts its own thread and downloads again, with no caching
            // here. Until the result arrives the tile keeps whatever top icon the holder last had.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Runs off the main thread because loadDrawable opens a network stream; the
                    // result may be null.
                    final Drawable drawable = loadDrawable(iconUrl);
                    ((TextView) helper.getView(R.id.tv_func)).post(new Runnable() {
                        @Override
                        public void run() {
                            // The holder may show another tile by now.
                            int position = helper.getAdapterPosition();
                            // Drops the result when the holder is detached or its position now
                            // holds another code, so a slow download cannot put this icon on a
                            // different tile. A null drawable passed on clears the top icon.
                            if (position == RecyclerView.NO_POSITION || getData().get(position) != 111) {
                                return;
                            }
                            ((TextView) helper.getView(R.id.tv_func)).setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                        }
                    });
                }
            }).start();
        }
        // A null or empty configured name falls back to the pricy_safe string.
        if (TextUtils.isEmpty(name)) {
            helper.setText(R.id.tv_func, R.string.pricy_safe);
        } else {
            helper.setText(R.id.tv_func, name);
        }
        TextView redView = (TextView) helper.getView(R.id.drawer_item_pricy_temp);
        // Created once per holder with its own id; later binds of code 111 find it, and nothing
        // here hides it.
        if (redView == null) {
            redView = new TextView(this.context);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
            params.setMargins(DimenUtils.dp2px(this.context, 15), DimenUtils.dp2px(this.context, 5), 0, 0);
            redView.setPadding(DimenUtils.dp2px(this.context, 5), DimenUtils.dp2px(this.context, 1), DimenUtils.dp2px(this.context, 5), DimenUtils.dp2px(this.context, 1));
            redView.setId(R.id.drawer_item_pricy_temp);
            redView.setBackgroundResource(R.drawable.pricy_bg_red);
            redView.setTextColor(ContextCompat.getColor(this.context, R.color.color_white));
            redView.setText("HOT");
            redView.setTextSize(7);
            ((ViewGroup) helper.itemView).addView(redView, params);
        }
        // Runs on every bind, so each rebind while scrolling logs another show.
        AnalyticsReporter.logCardShow("card", "", "nametest", "AdvancedFeatures");
    }

    private void bindNotificationFunc(ItemViewHolder helper) {
        // Keeps the "new" badge so a recycled notification tile reuses it instead of adding
        // another.
        removeViewsExcept(helper.itemView, R.id.tv_func, R.id.drawer_item_notification);
        helper.setText(R.id.tv_func, R.string.string_notification_clean);
        ((TextView) helper.getView(R.id.tv_func)).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_func_nc, 0, 0);
        TextView redView = (TextView) helper.getView(R.id.drawer_item_notification);
        long state = NotificationHelper.getStatus();
        // The badge needs all three: first_enter_nc_func false or unset, no notification access,
        // and status 0 or 2. For example, status 1 hides it even without access.
        if (!PrefsHelper.getBoolean(context, "first_enter_nc_func", false) && !AppUtils.hasNotificationAccess(context) && (state == 0 || 2 == state)) {
            if (redView == null) {
                redView = new TextView(context);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
                params.setMargins(DimenUtils.dp2px(context, 15), DimenUtils.dp2px(context, 5), 0, 0);
                redView.setPadding(DimenUtils.dp2px(context, 5), DimenUtils.dp2px(context, 1), DimenUtils.dp2px(context, 5), DimenUtils.dp2px(context, 1));
                redView.setId(R.id.drawer_item_notification);
                redView.setBackgroundResource(R.drawable.notification_new_fun_bg);
                redView.setTextColor(ContextCompat.getColor(context, R.color.color_white));
                redView.setText("new");
                redView.setTextSize(7);
                ((ViewGroup) helper.itemView).addView(redView, params);
            }
            redView.setVisibility(View.VISIBLE);
        } else {
            // Hidden rather than removed, so a later bind that meets the conditions shows the same
            // view again.
            if (redView != null) {
                redView.setVisibility(View.GONE);
            }
        }
    }

    private void bindCpuFunc(ItemViewHolder helper) {
        removeViewsExcept(helper.itemView, R.id.tv_func, R.id.drawer_item_cpu_temp);
        helper.setText(R.id.tv_func, R.string.cpu_cooler);
        ((TextView) helper.getView(R.id.tv_func)).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_func_cpu, 0, 0);
        TextView redView = (TextView) helper.getView(R.id.drawer_item_cpu_temp);
        // Only a positive temperature shows the badge; 0 or a negative value hides an existing one
        // and creates none.
        if (cpuTemperature > 0) {
            if (redView == null) {
                redView = new TextView(context);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
                params.setMargins(DimenUtils.dp2px(context, 15), DimenUtils.dp2px(context, 5), 0, 0);
                redView.setPadding(DimenUtils.dp2px(context, 5), DimenUtils.dp2px(context, 1), DimenUtils.dp2px(context, 5), DimenUtils.dp2px(context, 1));
                redView.setTextColor(Color.parseColor("#cc282837"));
                redView.setTextSize(7);
                redView.setId(R.id.drawer_item_cpu_temp);
                ((ViewGroup) helper.itemView).addView(redView, params);
            }
            redView.setVisibility(View.VISIBLE);
            // The high-heat background is used only when the level equals LEVEL_HIGH; every other
            // level gets the dark one.
            redView.setBackgroundResource(CpuTemperatureUtils.getTemperatureLevel(context.getApplicationContext(), cpuTemperature) == CpuTemperatureUtils.LEVEL_HIGH ? R.drawable.cpu_overheat_bg : R.drawable.cpu_overheat_bg_black);
            redView.setText(TemperatureFormatter.format(context.getApplicationContext(), cpuTemperature, 1));
        } else {
            if (redView != null) {
                redView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected ItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, layoutForType(viewType));
    }

    @Override
    public int getItemViewType(int position) {
        // The stored code is unboxed; 1, 2 and 3 are titles, 301 is the ad, and every other code,
        // unknown ones included, uses the tile layout.
        int itemCode = getData().get(position);
        switch (itemCode) {
            case 1:
            case 2:
            case 3:
                return ITEM_TYPE_TITLE;
            case 301:
                return ITEM_TYPE_AD;
            default:
                return ITEM_TYPE_LAYOUT;
        }
    }

    /**
     * Only stores the value; the badge changes on the next bind of code 101, so the caller must
     * notify the adapter for it to show.
     */
    public void setCpuTemperature(float temperature) {
        this.cpuTemperature = temperature;
    }

    /**
     * Returns the existing dot or adds a 6 dp one, centred horizontally and pushed by 15 dp left
     * and 5 dp top margins; callers cast the item view to ViewGroup.
     */
    public View getRedDotView(ViewGroup itemView) {
        if (itemView.findViewById(R.id.main_func_red) != null) {
            return itemView.findViewById(R.id.main_func_red);
        }
        View redView = new View(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DimenUtils.dp2px(context, 6), DimenUtils.dp2px(context, 6), Gravity.CENTER_HORIZONTAL);
        params.setMargins(DimenUtils.dp2px(context, 15), DimenUtils.dp2px(context, 5), 0, 0);
        redView.setPadding(DimenUtils.dp2px(context, 5), DimenUtils.dp2px(context, 1), DimenUtils.dp2px(context, 5), DimenUtils.dp2px(context, 1));
        redView.setId(R.id.main_func_red);
        redView.setBackgroundResource(R.drawable.red_dot);
        itemView.addView(redView, params);
        return redView;
    }

    private void removeViewsExcept(View view, @IdRes int... ids) {
        if (view instanceof ViewGroup) {
            // getChildCount is read on each pass because removals shrink the child list.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                final View child = ((ViewGroup) view).getChildAt(i);
                boolean remove = true;
                for (int id : ids) {
                    // A child is kept only when its id equals one of ids, so children with no id
                    // or any other id are removed.
                    if (((ViewGroup) view).getChildAt(i).getId() == id) {
                        remove = false;
                        break;
                    }
                }
                if (remove) {
                    ((ViewGroup) view).removeView(child);
                    // Removing a child shifts the later ones down by one, so i steps back to
                    // recheck the same index. For children [tv_func, B, C], removing B at i 1
                    // moves C to 1, and without this step C would be skipped.
                    i--;
                }
            }
        }
    }

    private int layoutForType(int type) {
        switch (type) {
            case ITEM_TYPE_TITLE:
                return R.layout.item_func_title;
            case ITEM_TYPE_LAYOUT:
                return R.layout.item_func_layout;
            case ITEM_TYPE_AD:
                return R.layout.layout_func_ad;
            default:
                return R.layout.item_func_text;
        }
    }

    public void setNativeAd(NativeAd nativeAd) {
        // Keeps code 301 in the data in step with the ad, so bindAd never runs against a null ad.
        this.nativeAd = nativeAd;
        //无广告
        if (this.nativeAd == null) {
            if (getData().contains(301)) {
                // Removes only the first 301, found by indexOf.
                getData().remove(getData().indexOf(301));
                notifyDataSetChanged();
            }
        } else {
            if (!getData().contains(301)) {
                // Inserts right after code 116, so [1, 101, 116, 2] becomes [1, 101, 116, 301, 2];
                // with 116 absent, indexOf returns -1 and the ad goes to index 0. getData() must
                // allow changes.
                getData().add(getData().indexOf(116) + 1, 301);
                notifyDataSetChanged();
            } else {
                // The code is already present, so the refresh only rebinds it and bindAd prepares
                // the new ad.
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Blocks on the network, so it must not run on the main thread; it is called from the worker
     * thread in bindAdvancedFunc.
     */
    private Drawable loadDrawable(String uri) {
        Drawable drawable = null;
        // try-with-resources closes the stream; a failed connection or read is logged and leaves
        // drawable null.
        try (InputStream in = new URL(uri).openStream()) {
            // createFromStream gives null when the bytes are not a decodable image, so callers get
            // null for that case as well as for I/O failure.
            drawable = Drawable.createFromStream(in, null);
        } catch (IOException e) {
            Log.d("test", String.valueOf(e.getMessage()));
        }
        if (drawable == null) {
            Log.d("test", "null drawable");
        } else {
            Log.d("test", "not null drawable");
        }
        return drawable;
    }
}
