/*
 * Placeholder holder that createViewHolder returns for type 0 and for any unmatched type. It binds
 * only through the base class and does nothing on click.
 */
package clean;

import android.content.Context;
import android.view.View;

public class EmptyCard extends BaseViewHolder implements View.OnClickListener {
    private Context context;

    public EmptyCard(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void bind(ListItem item) {
        super.bind(item);
    }
}
