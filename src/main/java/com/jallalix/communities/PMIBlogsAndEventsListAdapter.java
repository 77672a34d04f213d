/*
 * Backs a list view with blog entries, one row per entry, showing its title, author name and added
 * date in the common date format. The count comes from the list given to the constructor, and both
 * item and id are just the position.
 */
package com.jallalix.communities;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jallalix.Constants;
import com.jallalix.R;
import com.jallalix.restype.Blogs;
import com.jallalix.utility.Utility;

import java.util.List;

public class PMIBlogsAndEventsListAdapter extends BaseAdapter{

	private Context context;
	private List<Blogs> blogList;
	
	public PMIBlogsAndEventsListAdapter(Context con, List<Blogs> list) {
		
		context 	 = con;
		blogList	 = list;
		
	}
	
	@Override
	public int getCount() {
		return blogList.size();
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
		
		View view = View.inflate(context, R.layout.blog_event_listview_content, null);
		
		Utility.setViewText(view, R.id.blog_event_title_tv, blogList.get(position).getTitle());
		Utility.setViewText(view, R.id.blog_event_author_name_tv, blogList.get(position).getAuthorName());
		
		String date = Utility.setDateFormat(blogList.get(position).getAddedDate(), Constants.COMMON_DATE_FORMAT);
		Utility.setViewText(view, R.id.blog_event_added_date_tv, date);
		
		// The row's tag is the entry's id, not its position, so code that holds the row view can
		// read the id without the list.
		view.setTag(blogList.get(position).getBlogEntryId());
		return view;
	}

}
