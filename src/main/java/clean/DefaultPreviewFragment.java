package clean;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pcsy.dlt.R;

/**
 * Preview page for a file of a category without its own page: the file page shows its details and
 * opens it in another app. Not being an APK, it has no install status and its button opens.
 */
public class DefaultPreviewFragment extends UnknownFileFragment {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.unknown_install_status).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.unknown_btn)).setText(R.string.preview_open);
    }
}
