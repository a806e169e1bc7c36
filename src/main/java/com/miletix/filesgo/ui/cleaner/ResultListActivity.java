package com.miletix.filesgo.ui.cleaner;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import clean.CardAdapter;
import clean.ListItem;
import clean.ScanResultCache;
import clean.ViewHolderFactory;

import com.clean.files.ui.listitem.FileItem;
import com.miletix.filesgo.ui.preview.FilePreviewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Result screen of a home card: a title over the list of what the card's scan found. The card's
 * handler puts the result in ScanResultCache before it starts the screen; no result gives an empty
 * list.
 */
public abstract class ResultListActivity extends AppCompatActivity {
    private final int titleRes;
    protected RecyclerView listView;

    /**
     * A titleRes of 0 shows the activity's label.
     */
    protected ResultListActivity(int titleRes) {
        this.titleRes = titleRes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        TextView titleView = new TextView(this);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        titleView.setPadding(padding, padding, padding, padding);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        titleView.setText(titleRes != 0 ? getString(titleRes) : getTitle());
        root.addView(titleView);

        listView = new RecyclerView(this);
        listView.setLayoutManager(new LinearLayoutManager(this));
        List<ListItem> items = loadItems();
        listView.setAdapter(new CardAdapter(this, items, new ViewHolderFactory()));
        // A tap on a file's row previews the cached result's files from that one.
        listView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                view.setOnClickListener(v -> {
                    int position = listView.getChildAdapterPosition(v);
                    if (items.get(position) instanceof FileItem) {
                        startActivity(new Intent(ResultListActivity.this, FilePreviewActivity.class)
                                .putExtra("position", position));
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    /**
     * The rows: the cached result's items.
     */
    protected List<ListItem> loadItems() {
        List<ListItem> items = new ArrayList<>();
        ScanResultCache.ScanResult result = ScanResultCache.getInstance(getApplicationContext()).getResult();
        if (result != null && result.items != null) {
            items.addAll(result.items);
        }
        return items;
    }
}
