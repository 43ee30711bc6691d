/*
 * List adapter that renders AdItem rows for the ad dialog, with items supplied through setItems by
 * DialogHandler. Each row shows the item's bitmap, title and description. Each row's button gets a
 * fresh AdItemClickListener bound to that row's position, which reads this adapter's context and
 * locale strings when reporting.
 */
package com.solbelor.banneradproxy.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solbelor.banneradproxy.Layouts;
import com.solbelor.banneradproxy.ResourceIds;

import java.util.List;
import java.util.Locale;

public final class AdListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	Context context;
	List items;
	String language;
	String country;

	public AdListAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		// These values are captured once at construction; e.g. for a default en_US locale,
		// language is the display name "English" and country is the code "US".
		language = Locale.getDefault().getDisplayLanguage();
		country = Locale.getDefault().getCountry();
	}

	public final void setItems(List items) {
		this.items = items;
	}

	@Override
	public final int getCount() {
		// A null list counts as empty, so the ListView draws no rows before setItems is called.
		return (this.items == null) ? 0 : this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(final int position, View convertView,
			ViewGroup parent) {
		if (null == this.items) {
			return null;
		}

		// A row view is inflated only when convertView is null; a recycled one is filled again
		// with this position's item.
		try {
			AdItem item = (AdItem) this.items.get(position);
			if (null == convertView) {
				convertView = inflater.inflate(Layouts.listItemLayout, parent,
						false);
			}
			RelativeLayout itemLayout = (RelativeLayout) convertView
					.findViewById(ResourceIds.itemLayout);
			itemLayout.setBackgroundDrawable(BitmapCache.iconDrawable);
			ImageView imageItem = (ImageView) convertView.findViewById(ResourceIds.itemImage);
			if (null != item.bitmap) {
				imageItem.setImageBitmap(item.bitmap);
			}
			TextView tv = (TextView) convertView.findViewById(ResourceIds.itemTitle);
			tv.setText(item.entry.title);
			tv = (TextView) convertView.findViewById(ResourceIds.itemDescription);
			tv.setText(item.entry.description);
			
			Button itemButton = (Button) convertView.findViewById(ResourceIds.itemButton);
			if (null != BitmapCache.bannerBackground) {
				itemButton.setBackgroundDrawable(BitmapCache.bannerBackground);
			}

			// A new listener on each bind replaces the one left from the view's earlier position.
			itemButton.setOnClickListener(new AdItemClickListener(this, position));

		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

}
