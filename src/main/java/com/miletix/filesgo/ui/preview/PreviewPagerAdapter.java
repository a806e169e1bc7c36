/*
 * Pager adapter that creates one preview fragment per list item, picking the fragment class from
 * the item's type number, with type 0 redirected by its tag. Each fragment it creates is stored in
 * fragments under its position and removed when the pager destroys that page. getItemPosition
 * returns POSITION_NONE, so after setItems a notifyDataSetChanged call rebuilds every page from
 * the new list.
 */
package com.miletix.filesgo.ui.preview;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import clean.DefaultPreviewFragment;
import clean.DocumentPreviewFragment;
import clean.ListItem;
import clean.MediaPreviewFragment;
import clean.PhotoPreviewFragment;
import clean.TextPreviewFragment;
import clean.UnknownFileFragment;
import clean.VideoPreviewFragment;

import com.clean.files.ui.listitem.FileItem;

import java.lang.ref.WeakReference;
import java.util.List;

public class PreviewPagerAdapter extends FragmentStatePagerAdapter {
    private final WeakReference<SparseArray<Fragment>> fragmentsRef;
    /**
     * Every element must be a FileItem; getItem casts without checking and throws
     * ClassCastException otherwise.
     */
    private List<ListItem> items;
    private Context context;
    /**
     * Public so callers can reach a live page's fragment by position; a page recreated at the same
     * position replaces its entry.
     */
    public SparseArray<Fragment> fragments = new SparseArray<>();

    public PreviewPagerAdapter(FragmentManager fm, List<ListItem> items, Context context){
        super(fm);
        this.items = items;
        this.context = context;
        fragmentsRef = new WeakReference<>(fragments);
    }

    /**
     * Only swaps the reference; the pager sees the change after notifyDataSetChanged.
     */
    public void setItems(List<ListItem> items){
        this.items = items;
    }

    @Override
    public Fragment getItem(int position) {
        FileItem listItem = (FileItem) this.items.get(position);
        int category = listItem.getType();
        // The literals call equals, so a null tag simply matches none of them.
        String tag = listItem.tag;
        // chat, captured and saved media of type 0 use the photo or video page
        if (category == 0 && ("CHAT_PHOTO".equals(tag) || "CAPTURED_PHOTO".equals(tag) || "SAVE_PHOTO".equals(tag))) {
            category = 5;
        } else if (category == 0 && ("CAPTURED_VIDEO".equals(tag) || "CHAT_VIDEO".equals(tag) || "SAVE_VIDEO".equals(tag))) {
            category = 1;
        }
        // Types 1, 2, 3, 5 and 6 each get their own fragment, 7, 10, 13, 14 and 15 share
        // UnknownFileFragment, and anything else, including 0 with an unlisted tag, gets
        // DefaultPreviewFragment; e.g. type 0 with tag SAVE_VIDEO becomes 1 and opens
        // VideoPreviewFragment.
        switch (category) {
            case 1:
                VideoPreviewFragment videoPreviewFragment = new VideoPreviewFragment();
                videoPreviewFragment.setItem(listItem);
                fragments.put(position, videoPreviewFragment);
                return videoPreviewFragment;
            case 2:
                DocumentPreviewFragment documentPreviewFragment = new DocumentPreviewFragment();
                documentPreviewFragment.setItem(listItem);
                fragments.put(position, documentPreviewFragment);
                return documentPreviewFragment;
            case 3:
                TextPreviewFragment textPreviewFragment = new TextPreviewFragment();
                textPreviewFragment.setItem(listItem);
                fragments.put(position, textPreviewFragment);
                return textPreviewFragment;
            case 5:
                PhotoPreviewFragment photoPreviewFragment = new PhotoPreviewFragment();
                photoPreviewFragment.setItem(listItem);
                fragments.put(position, photoPreviewFragment);
                return photoPreviewFragment;
            case 6:
                MediaPreviewFragment mediaPreviewFragment = new MediaPreviewFragment();
                mediaPreviewFragment.setItem(listItem);
                fragments.put(position, mediaPreviewFragment);
                return mediaPreviewFragment;
            case 7:
            case 10:
            case 13:
            case 14:
            case 15:
                UnknownFileFragment unknownFileFragment = new UnknownFileFragment();
                unknownFileFragment.setItem(listItem);
                fragments.put(position, unknownFileFragment);
                return unknownFileFragment;
            default:
                DefaultPreviewFragment defaultPreviewFragment = new DefaultPreviewFragment();
                defaultPreviewFragment.setItem(listItem);
                fragments.put(position, defaultPreviewFragment);
                return defaultPreviewFragment;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public int getCount() {
        // Follows whichever list setItems installed last.
        return this.items.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The superclass call runs first and saves or removes the fragment; the cached entry is
        // then dropped so fragments stops pointing at this destroyed page.
        super.destroyItem(container, position, object);

        if(fragments != null && fragments.size() > 0 && fragments.get(position) != null){
            fragments.remove(position);
        }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
