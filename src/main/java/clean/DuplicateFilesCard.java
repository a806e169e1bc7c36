/*
 * Home-list card for duplicate files. The constructor logs a card-show event and sets the title
 * and icon in the shared layout. bind keeps a DuplicateItem and shows its total size via
 * setSizeText, and a click passes the bound item to its listener.
 */
package clean;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pcsy.dlt.R;

import java.util.HashMap;

public class DuplicateFilesCard extends BaseCard implements View.OnClickListener {
    private RelativeLayout rootLayout;
    private TextView titleView;
    private TextView subtitleView;
    private TextView buttonView;
    private ImageView iconView;

    private DuplicateItem data;
    private HashMap<String, DuplicateFileInfo> duplicateCache = new HashMap<>();

    public DuplicateFilesCard(Context context, View itemView) {
        super(context, itemView);
        rootLayout = itemView.findViewById(R.id.root);
        rootLayout.setOnClickListener(this);
        titleView = itemView.findViewById(R.id.home_bottom_list_item_title);
        subtitleView = itemView.findViewById(R.id.home_bottom_list_item_subtitle);
        buttonView = itemView.findViewById(R.id.home_bottom_list_item_btn);
        // Unlike most sibling cards, the show event is logged before the title is set. Both only
        // read fixed values, so the order does not matter.
        AnalyticsReporter.logCardShow(null, "Card Duplicate Files", "Card", "HomePage");
        titleView.setText(R.string.string_duplicate_files);
        iconView = itemView.findViewById(R.id.home_bottom_list_item_img);
        iconView.setImageResource(R.drawable.home_list_duplicate);
    }

    @Override
    public void bind(ListItem item) {
        super.bind(item);
        // A null or mismatched item returns before items.clear, leaving the list and data from the
        // previous bind.
        if (item == null || !(item instanceof DuplicateItem)) {
            return;
        }
        items.clear();
        data = ((DuplicateItem) item);
        // For a result of zero or null the subtitle is not touched, so stale text from a recycled
        // view can remain.
        setSizeText(subtitleView, data.result);

    }

    @Override
    public void onClick(View v) {
        // No click is forwarded before a DuplicateItem is bound.
        if (data != null && data.listener != null){
            data.listener.onCardClick(data);
        }
    }
}
