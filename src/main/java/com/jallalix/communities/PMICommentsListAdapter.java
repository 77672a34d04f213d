/*
 * Backs a list view with comments, one row per comment, showing a "Posted by" line, the title, and
 * the content rendered as HTML through the utility helper. The count comes from the list given to
 * the constructor, and both item and id are the position.
 */
package com.jallalix.communities;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jallalix.Constants;
import com.jallalix.R;
import com.jallalix.restype.Comments;
import com.jallalix.utility.Utility;

import java.util.List;

public class PMICommentsListAdapter extends BaseAdapter{

	private Context context;
	private List<Comments> commentList;
	
	public PMICommentsListAdapter(Context con, List<Comments> list) {
		
		context 	 = con;
		commentList	 = list;
	}
	
	@Override
	public int getCount() {
		return commentList.size();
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
		
		View view = View.inflate(context, R.layout.comments_listview_content, null);
		
		Comments comments = commentList.get(position);
		
		String postedBy = comments.getAuthor();
		
		// The author falls back to the email, then to an empty string, so "null" never appears.
		// With neither present, the line reads "Posted by  on" followed by the date.
		if (postedBy == null) {
			
			postedBy = comments.getEmail();
		}
		
		if (postedBy == null) {
			
			postedBy = "";
		}
		
		String postedByText = "Posted by " + postedBy + " on " + Utility.setDateFormat(comments.getAddedDate(), Constants.COMMON_DATE_FORMAT);
		
		Utility.setViewText(view, R.id.view_comments_posted_by_tv, postedByText);
		Utility.setViewText(view, R.id.view_comments_title_tv, comments.getTitle());
		// The content goes through the HTML setter rather than the plain one, so any markup in it
		// is rendered instead of shown as text.
		Utility.setViewHtmlText(view, R.id.view_comments_content_tv, comments.getContent());

		return view;
	}

}
