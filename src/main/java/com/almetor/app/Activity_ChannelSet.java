/*
 * Keeps two channel lists, read as JSON from the "channel" preferences, shows each in its own grid
 * and moves a tapped channel to the end of the other list. Both lists live only in memory until
 * finish, which writes them back and sets result 1 only when a move happened. The back button goes
 * through finish too. Every move rebuilds both grids through show.
 */
package com.almetor.app;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.almetor.app.model.ChannelItem;
import com.almetor.app.model.ChannelItemList;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Channel manager: the user's channels ("user") and the others ("other") of the preferences
 * "channel". A tap moves a channel to the other list; leaving saves both lists and answers
 * result 1 when they changed.
 */
public class Activity_ChannelSet extends Activity {
	private final Gson gson = new Gson();
	private SharedPreferences spPreferences;
	private ChannelItemList user;
	private ChannelItemList other;
	private GridView gv_user;
	private GridView gv_other;
	/**
	 * Set by any move, even one undone by moving the channel back, so result 1 means a tap
	 * happened, not that the lists differ.
	 */
	private boolean changed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_channel_set);
		spPreferences = getSharedPreferences("channel", MODE_PRIVATE);
		user = read("user");
		other = read("other");
		gv_user = (GridView) findViewById(R.id.gv_user_channels);
		gv_other = (GridView) findViewById(R.id.gv_other_channels);
		// The grid position is a list index because show builds the names in list order; the user
		// grid moves from user to other, the other grid the reverse.
		gv_user.setOnItemClickListener((parent, view, position, id) -> move(user, other, position));
		gv_other.setOnItemClickListener((parent, view, position, id) -> move(other, user, position));
		findViewById(R.id.channel_set_back).setOnClickListener(v -> finish());
		show();
	}

	/**
	 * When the stored JSON yields no object or no items list, an empty one is made, so callers can
	 * always iterate and add to items.
	 */
	private ChannelItemList read(String key) {
		ChannelItemList list = gson.fromJson(spPreferences.getString(key, ""), ChannelItemList.class);
		if (list == null) {
			list = new ChannelItemList();
		}
		if (list.items == null) {
			list.items = new ArrayList<ChannelItem>();
		}
		return list;
	}

	private void move(ChannelItemList from, ChannelItemList to, int position) {
		// Appends to the end of the target, so a channel moved back lands last: user [A,B,C], tap
		// B, gives user [A,C] and other ends with B.
		to.items.add(from.items.remove(position));
		changed = true;
		show();
	}

	private void show() {
		// New adapters on every call rather than a change notice; each grid reloads from a fresh
		// name list.
		gv_user.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names(user)));
		gv_other.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names(other)));
	}

	private static List<String> names(ChannelItemList list) {
		List<String> names = new ArrayList<String>();
		for (ChannelItem item : list.items) {
			names.add(item.getName());
		}
		return names;
	}

	@Override
	public void finish() {
		if (changed) {
			// commit writes both keys before the activity closes; without a move no result is set
			// and the caller gets the default.
			spPreferences.edit().putString("user", gson.toJson(user)).putString("other", gson.toJson(other)).commit();
			setResult(1);
		}
		super.finish();
	}
}
