package com.miletix.filesgo.ui.main.games;

import android.content.Context;
import android.content.Intent;

import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.TitleActivity;

/**
 * Casual games screen, started by the tools page through start.
 */
public class GameListActivity extends TitleActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, GameListActivity.class));
    }

    public GameListActivity() {
        super(R.string.casual_games);
    }
}
