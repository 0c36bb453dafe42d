/*
 * Fills a list with one row per font asset path, each row drawn in that font and showing the
 * matching label; row views are inflated once and then recycled through their tag.
 */
package com.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alrira.photo.frames.magic.free.R;

public final class FontAdapter extends BaseAdapter {

	Context context;

	public FontAdapter(Context context, String[] fontPaths,String[] labels) {

		
		this.context = context;
		this.fontPaths = fontPaths;
		this.labels = labels;
		inflater = LayoutInflater.from(context);
		
	}

	String fontPaths[];
	String[] labels;
	private LayoutInflater inflater;

	@Override
	public final int getCount() {
		// Row count follows fontPaths, so labels needs at least as many entries or getView fails
		// on the missing index.
		return fontPaths.length;
	}

	@Override
	public final Object getItem(int position) {
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_icon_text, null);
			TextView tv = (TextView) convertView.findViewById(R.id.fontTextType);
			// Caching the TextView as the tag lets recycled rows skip findViewById.
			convertView.setTag(tv);
		}
		
		TextView txtView = (TextView) convertView.getTag();
		Typeface tf = Typeface.createFromAsset(context.getAssets(),fontPaths[position]);
		txtView.setTypeface(tf);
		txtView.setText(labels[position]);

		return convertView;
	}
}
