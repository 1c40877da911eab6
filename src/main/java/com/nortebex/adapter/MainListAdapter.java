/*
 * Renders each MainList entry as one main_list_item row of seven image tiles. Each tile loads the
 * picture of the ad at the same index. The ImageLoader comes from the caller instead of being made
 * here.
 */
package com.nortebex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.b.a.ImageLoader;
import com.nortebex.activity.R;
import com.nortebex.javabean.AdvertiseManager;
import com.nortebex.javabean.MainList;
import com.nortebex.utils.ApiUrls;

import java.util.List;

/**
 * 模板四的行: each MainList row shows its seven ads, one wide tile over two rows of three.
 */
public class MainListAdapter extends BeanListAdapter<MainList> {

	/**
	 * The tile order matches the ad order: TILES[i] shows ads.get(i).
	 */
	private static final int[] TILES = { R.id.tile_1, R.id.tile_2, R.id.tile_3, R.id.tile_4, R.id.tile_5, R.id.tile_6, R.id.tile_7 };

	public MainListAdapter(Context context, List<MainList> rows, ImageLoader imageLoader) {
		super(context, rows, imageLoader);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = row(R.layout.main_list_item, convertView, parent);
		List<AdvertiseManager> ads = list.get(position).getAdvertiseManagers();
		// Each row needs at least seven ads, or get(i) throws IndexOutOfBoundsException. Any ads
		// after the seventh are not shown.
		for (int i = 0; i < TILES.length; i++) {
			imageLoader.display(convertView.findViewById(TILES[i]), ApiUrls.getImageBaseUrl() + ads.get(i).getPicName());
		}
		return convertView;
	}
}
