/*
 * Shows one drawer feature row: a title and icon chosen from the bound item's numeric type, and,
 * for type 9 only, a chip with the CPU temperature. bind() stores the DrawerItem and fills the
 * views, and bindCpuTemp() loads the temperature and picks the chip's background. Tapping the
 * row's root view passes the stored item to the listener it carries, which MainDrawerView
 * supplies.
 */
package com.miletix.filesgo.ui.main.drawer;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import clean.BaseViewHolder;
import clean.ListItem;
import clean.TemperatureConfig;
import clean.TemperatureConfigLoader;
import clean.CpuTemperatureUtils;
import clean.TemperatureFormatter;

import com.bumptech.glide.Glide;
import com.miletix.filesgo.R;

public class DrawerItemHolder extends BaseViewHolder implements View.OnClickListener {
    /**
     * Last DrawerItem bound to this holder, read by onClick; it stays null until bind() receives a
     * DrawerItem.
     */
    private DrawerItem item;
    private Context context;
    private TextView nameView;
    private ImageView iconView;
    private TextView cpuTempView;


    /**
     * Reloaded from TemperatureConfigLoader on every bind of a type 9 row; nothing else in this
     * class reads it.
     */
    private TemperatureConfig cpuInfo;

    public DrawerItemHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        nameView = itemView.findViewById(R.id.name);
        iconView = itemView.findViewById(R.id.icon);
        cpuTempView = itemView.findViewById(R.id.drawer_item_cpu_temp);
        // The click listener goes on the child with id root, not on itemView itself, so only taps
        // that reach that child open the feature.
        itemView.findViewById(R.id.root).setOnClickListener(this);

    }

    @Override
    public void bind(ListItem data) {
        super.bind(data);
        // Null or non-DrawerItem data returns before any view or field changes, so the previously
        // bound item and views stay as they were.
        if (data == null || !(data instanceof DrawerItem)) {
            return;
        }

        item = (DrawerItem) data;

        //绑定title文字描述
        if (nameView != null)
            nameView.setText(context.getString(getTitleRes(item.type)));
        //绑定图标
        if (iconView != null) {
            Glide.with(context)
                    .load(getIconRes(item.type))
                    .into(iconView);
        }

        // Holders are recycled, so the chip is hidden on every bind; otherwise a row that once
        // showed type 9 would keep the old temperature under another title.
        cpuTempView.setVisibility(View.GONE);
        if (item.type == 9) {
            bindCpuTemp();
        }
    }

    /**
     * cpu温度绑定
     */
    private void bindCpuTemp() {
        // Stays 0 if loading or reading throws, and because the chip is only shown for temp > 0, a
        // failure simply leaves it hidden.
        float temp = 0.0f;
        try {
            cpuInfo = TemperatureConfigLoader.load(context);
            temp = cpuInfo.getTemperature();
        } catch (Exception e) {
        }
        // Black background by default; the overheat background is used only when
        // getTemperatureLevel returns LEVEL_HIGH.
        int bgResId = R.drawable.cpu_overheat_bg_black;
        boolean isOverheated = CpuTemperatureUtils.getTemperatureLevel(context, temp) == CpuTemperatureUtils.LEVEL_HIGH;
        if (isOverheated) {
            bgResId = R.drawable.cpu_overheat_bg;
        }
        // With temp 0 (no reading or a failed load) the chip stays GONE from bind(). Any positive
        // reading is formatted, shown and given the background chosen above.
        if (temp > 0) {
            String tempText = TemperatureFormatter.format(context, temp, 1);
            cpuTempView.setVisibility(View.VISIBLE);
            cpuTempView.setText(tempText);
            cpuTempView.setBackgroundResource(bgResId);
        }
    }

    @Override
    public void onClick(View v) {
        // A tap before any DrawerItem was bound, or on an item without a listener, does nothing.
        if (item != null && item.listener != null) {
            item.listener.onItemClick(item);
        }
    }

    /**
     * Implemented by MainDrawerView, which gives one shared instance to every DrawerItem it
     * creates.
     */
    interface ItemClickListener {
        void onItemClick(DrawerItem drawerItem);
    }

    //获取titleres
    private int getTitleRes(int type) {
        // Maps a type to its title string, e.g. 9 gives cpu_cooler, the same type that gets the
        // temperature chip. Types outside 1 to 10 give 0.
        switch (type) {
            case 1:
                return R.string.junk_files;
            case 2:
                return R.string.item_main_notification_title;
            case 3:
                return R.string.string_app_manager;
            case 4:
                return R.string.string_system_cache;
            case 5:
                return R.string.string_av_full_scan;
            case 6:
                return R.string.string_av_update_db;
            case 7:
                return R.string.string_update;
            case 8:
                return R.string.string_setting;
            case 9:
                return R.string.cpu_cooler;
            case 10:
                return R.string.junk_memory;

        }
        return 0;
    }

    //获取iconres
    private int getIconRes(int type) {
        // Follows the same type numbering as getTitleRes, so a new type needs a case in both
        // switches. Unmatched types return 0.
        switch (type) {
            case 1:
                return R.drawable.ic_drawer_junk_files;
            case 2:
                return R.drawable.ic_drawer_notifications_cleaner;
            case 3:
                return R.drawable.ic_drawer_app_manager;
            case 4:
                return R.drawable.ic_drawer_clean_system_cache;
            case 5:
                return R.drawable.ic_drawer_full_scan;
            case 6:
                return R.drawable.ic_drawer_virus_defintion_update;
            case 7:
                return R.drawable.ic_drawer_update;
            case 8:
                return R.drawable.ic_drawer_setting;
            case 9:
                return R.drawable.ic_drawer_cpu_cooler;
            case 10:
                return R.drawable.ic_drawer_memory_boost;
        }
        return 0;
    }
}
