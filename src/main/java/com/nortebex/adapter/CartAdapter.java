/*
 * Binds cart rows for CartFragment. Each new row view gets one CountWatcher on its count field,
 * stored as the view's tag and pointed at the shown row on every bind. A count edit that differs
 * from the bean updates it and calls cart.changeCount. A check-box click writes "1" or "0" to
 * checkedId and calls cart.showRows.
 */
package com.nortebex.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.nortebex.activity.R;
import com.nortebex.fragment.CartFragment;
import com.nortebex.javabean.ShoppingCarGoodsList;
import com.nortebex.utils.ApiUrls;
import com.nortebex.viewutils.AddGoodsLinearLayout;

import java.util.List;

/**
 * 购物车的行: check box, picture, name, price and the -/+ count; a changed count is saved.
 */
public class CartAdapter extends BeanListAdapter<ShoppingCarGoodsList> {

	private final CartFragment cart;

	public CartAdapter(Context context, List<ShoppingCarGoodsList> rows, CartFragment cart) {
		super(context, rows);
		this.cart = cart;
	}

	/** Follows the count of the row it is bound to. */
	private class CountWatcher implements TextWatcher {
		/**
		 * The row this watcher writes to; it is null while the adapter itself is setting the text.
		 */
		ShoppingCarGoodsList row;

		@Override
		public void afterTextChanged(Editable s) {
			// Text equal to the stored count is ignored, so rebinding with the same number sends
			// nothing. For example, "2" changed to "3" is saved, while "3" set to "3" is not.
			if (row != null && !s.toString().equals(row.getGoodsNumber())) {
				row.setGoodsNumber(s.toString());
				cart.changeCount(row);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = row(R.layout.cart_item, null, parent);
			CountWatcher watcher = new CountWatcher();
			((AddGoodsLinearLayout) convertView.findViewById(R.id.cart_count)).getGoodsNumer().addTextChangedListener(watcher);
			convertView.setTag(watcher);
		}
		final ShoppingCarGoodsList row = list.get(position);
		CountWatcher watcher = (CountWatcher) convertView.getTag();
		// Detaching before setText stops the recycled view's previous row from taking the new
		// row's count, and stops binding from counting as a user edit.
		watcher.row = null;
		((AddGoodsLinearLayout) convertView.findViewById(R.id.cart_count)).getGoodsNumer().setText(row.getGoodsNumber());
		watcher.row = row;
		imageLoader.display(convertView.findViewById(R.id.cart_image), ApiUrls.getImageBaseUrl() + row.getGoodsPicName());
		((TextView) convertView.findViewById(R.id.cart_name)).setText(row.getGoodsName());
		((TextView) convertView.findViewById(R.id.cart_price)).setText("￥" + row.getDiscountPrice());
		final CheckBox check = (CheckBox) convertView.findViewById(R.id.cart_check);
		check.setChecked("1".equals(row.getCheckedId()));
		// The background follows the state set on this bind; a click only updates checkedId and
		// leaves the rest to cart.showRows.
		check.setBackgroundResource(check.isChecked() ? R.drawable.rightselect : R.drawable.rightnoselect);
		check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				row.setCheckedId(check.isChecked() ? "1" : "0");
				cart.showRows();
			}
		});
		return convertView;
	}
}
