/*
 * Shows the room's introduction text in the text view of the shared list layout. The text travels
 * in the fragment arguments, so it is there again when the fragment is recreated.
 */
package com.almetor.app.ui.liveroom;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.almetor.app.R;

/**
 * The live room's introduction tab (直播介绍).
 */
public class LiveRoomInfoFragment extends Fragment {

    public static LiveRoomInfoFragment newInstance(String introduction, int styleType) {
        Bundle args = new Bundle();
        args.putString("introduction", introduction);
        LiveRoomInfoFragment fragment = new LiveRoomInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.live_fragment_list, container, false);
        // The text comes from the arguments set in newInstance; requireArguments throws if the
        // fragment was made without them. A null or empty text shows the live_no_info string
        // instead.
        String introduction = requireArguments().getString("introduction");
        ((TextView) view.findViewById(R.id.live_text)).setText(TextUtils.isEmpty(introduction) ? getString(R.string.live_no_info) : introduction);
        return view;
    }
}
