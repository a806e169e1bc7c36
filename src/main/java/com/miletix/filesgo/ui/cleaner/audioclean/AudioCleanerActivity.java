package com.miletix.filesgo.ui.cleaner.audioclean;

import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.cleaner.ResultListActivity;

/**
 * Audio cleaner: lists the audio files the home card's scan found (AudioHandler, request code 10).
 */
public class AudioCleanerActivity extends ResultListActivity {
    public AudioCleanerActivity() {
        super(R.string.home_item_app_audio_title);
    }
}
