/*
 * Category tab. It loads the first-level categories once when the view is built and shows them
 * through CategoryAdapter over a list it shares with CategoryListCallback. A tap starts
 * SecondClassGoodsActivity with that category's id and second-level list.
 */
package com.nortebex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.b.a.HttpRequest;
import com.nortebex.activity.R;
import com.nortebex.activity.SecondClassGoodsActivity;
import com.nortebex.adapter.CategoryAdapter;
import com.nortebex.javabean.GoodsFirst;
import com.nortebex.javabean.GoodsSecond;
import com.nortebex.utils.ApiUrls;

import java.util.ArrayList;
import java.util.List;

/*
 * 分类: the first-level categories; a tap opens the goods of that category with its second-level
 * categories.
 */
public class CategoryFragment extends Fragment implements AdapterView.OnItemClickListener {

	List<GoodsFirst> categories = new ArrayList<GoodsFirst>();
	CategoryAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.main_category, container, false);
		ListView listView = (ListView) view.findViewById(R.id.category_list);
		adapter = new CategoryAdapter(getActivity(), categories);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		// Sent from onCreateView, not onResume, so the list loads when the view is made and is not
		// refreshed on return to the tab.
		new HttpRequest().send(com.b.a.d.b.HttpMethod.POST, ApiUrls.getCategoryUrl(), new CategoryListCallback(this));
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes categories directly because the adapter shows that same list in order.
		GoodsFirst category = categories.get(position);
		Intent intent = new Intent(getActivity(), SecondClassGoodsActivity.class);
		Bundle bundle = new Bundle();
		// Copied into an ArrayList, which is Serializable, so it can go into the bundle under
		// "secondname" whatever List type the getter returns.
		bundle.putSerializable("secondname", new ArrayList<GoodsSecond>(category.getGoodsSecond()));
		bundle.putString("id", category.getId());
		intent.putExtras(bundle);
		startActivity(intent);
	}
}
