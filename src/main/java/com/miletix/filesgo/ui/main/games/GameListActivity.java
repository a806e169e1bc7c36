package com.miletix.filesgo.ui.main.games;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.miletix.filesgo.R;

/**
 * Casual games screen, started by the tools page through start.
 */
public class GameListActivity extends Activity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, GameListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView titleView = new TextView(this);
        titleView.setText(R.string.casual_games);
        setContentView(titleView);
    }
}
