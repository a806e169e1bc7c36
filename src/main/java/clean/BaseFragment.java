package clean;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Page base: the content comes from createContentView. With lazy loading (the default) the page
 * view is an empty container and the content is made the first time the page becomes visible;
 * onVisible/onHidden follow the user-visible hint (a ViewPager page) and resume/pause.
 */
public abstract class BaseFragment extends Fragment {
    private FrameLayout lazyContainer;
    private LayoutInflater lazyInflater;
    private Bundle lazySavedState;
    private boolean contentCreated = false;
    private boolean visible = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (!isLazyLoadEnabled()) {
            contentCreated = true;
            return createContentView(inflater, container, savedInstanceState);
        }
        lazyInflater = inflater;
        lazySavedState = savedInstanceState;
        lazyContainer = new FrameLayout(inflater.getContext());
        return lazyContainer;
    }

    /**
     * Makes the page's content view.
     */
    @Nullable
    public abstract View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    /**
     * true: the content is made on first visibility; false: in onCreateView.
     */
    protected boolean isLazyLoadEnabled() {
        return true;
    }

    protected void onVisible() {
    }

    protected void onHidden() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        dispatchVisibility(isVisibleToUser && isResumed());
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchVisibility(getUserVisibleHint());
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchVisibility(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        lazyContainer = null;
        contentCreated = false;
    }

    private void dispatchVisibility(boolean nowVisible) {
        if (nowVisible == visible) {
            return;
        }
        visible = nowVisible;
        if (nowVisible) {
            if (!contentCreated && lazyContainer != null) {
                contentCreated = true;
                View content = createContentView(lazyInflater, lazyContainer, lazySavedState);
                if (content != null) {
                    lazyContainer.addView(content);
                }
            }
            onVisible();
        } else {
            onHidden();
        }
    }
}
