/*
 * Backs a list view with either activity rows or component rows, chosen once by the flag given to
 * the constructor. getCount and createView branch on that same flag, so only the list matching it
 * is ever read. Each getView call inflates a fresh row through createView instead of reusing
 * convertView, and each row's view id is set to its position.
 */
package com.jallalix.communities;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jallalix.R;
import com.jallalix.restype.ActivityList;
import com.jallalix.restype.ComponetList;
import com.jallalix.utility.Utility;

import java.util.List;

public class PMIActivityComponentAdapter extends BaseAdapter {
	private Context context;
	private List<ActivityList> activityList;
	private List<ComponetList> componentList;
	private boolean isActivity;

	/**
	 * The unchecked cast means the caller must pass a list whose element type matches isAct; a
	 * mismatch shows up only as a ClassCastException when a row is built.
	 */
	public PMIActivityComponentAdapter(Context con, boolean isAct, List<?> list) {
		context = con;
		isActivity = isAct;

		if (isActivity) {
			this.activityList = (List<ActivityList>) list;
		} else {
			this.componentList = (List<ComponetList>) list;
		}
	}

	@Override
	public int getCount() {
		return isActivity ? activityList.size() : componentList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = createView(position);

		return convertView;
	}

	public View createView(int position) {

		String str;
		View view = View.inflate(context, R.layout.acti_comp_listview_content,
				null);
		if (isActivity) {
			ActivityList act = activityList.get(position);
			Utility.setViewText(view, R.id.act_com_id_tv, act.getActivityId());
			Utility.setViewText(view, R.id.act_comp_name_tv, act.getName());
			// Provider number 12 and provider name N give the tab-separated text "Pro#\t12\tN".
			str = "Pro#" + "\t" + act.getProviderNumber() + "\t"
					+ act.getProvidername();

			Utility.setViewText(view, R.id.act_com_prov_name_no_tv, str);
		} else {
			ComponetList com = componentList.get(position);

			Utility.setViewText(view, R.id.act_com_id_tv, com.getComponentId());
			Utility.setViewText(view, R.id.act_comp_name_tv, com.getName());

			// Component rows carry no provider, so the provider line is hidden for them.
			view.findViewById(R.id.act_com_prov_name_no_tv).setVisibility(
					View.GONE);
		}

		view.setId(position);
		return view;
	}
}
