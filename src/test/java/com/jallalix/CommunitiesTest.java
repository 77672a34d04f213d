/*
 * Checks the communities screens: who gets the list, its sections, blog detail and comments,
 * follow and unfollow, the events tab with its paging, an M000 reply and Try again. member() signs
 * a new user in, gives certifications on the stub and reopens home so the app reads them from the
 * dashboard. Each test then walks home, the community list and a community's screen, opening each
 * one from the intent its predecessor started. Some tests call onResponseReceived directly with a
 * reply built by hand and a request id, to reach replies the stub does not send.
 */
package com.jallalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jallalix.communities.PMIBlogDetailActivity;
import com.jallalix.communities.PMIBlogsAndEventsActivity;
import com.jallalix.communities.PMICommunitiesActivity;
import com.jallalix.communities.PMIGetCommentActivity;
import com.jallalix.communities.PMIViewCommentsActivity;
import com.jallalix.components.PullToRefreshListView;
import com.jallalix.events.PMIViewEventActivity;
import com.jallalix.home.PMIHomeActivity;
import com.jallalix.restype.Events;
import com.jallalix.restype.PMIBlogsAndEventResponse;
import com.jallalix.restype.PMICommResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.User;

/** Communities jobs C1-C4 through the app's screens against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class CommunitiesTest extends AppTest {

	/** Certification type ids; 2 alone is the one that hasCAPMCertificateOnly turns away. */
	private static final int CERTIFIED = 1;
	private static final int ASSOCIATE = 2;

	/**
	 * Logs a new member in, gives the certifications and opens home again, so that the app reads
	 * them from the dashboard.
	 */
	private static PMIHomeActivity member(String userName, int... certifications) throws Exception {
		// The member is created and signed in first, so the certifications below go onto an
		// existing stub record.
		PMIHomeActivity home = logInNewUser(userName);
		User user = stub.user(userName);
		for (int certification : certifications) {
			// Each certification gets a name built from its id and the status "Good Standing".
			stub.giveCertification(user, certification, "Type " + certification, "Good Standing", 0, 60);
		}
		// The home tab starts home again; the new instance fetches the dashboard with the
		// certifications now on it.
		home.findViewById(R.id.nb_jallalix_view).performClick();
		PMIHomeActivity again = open(waitForStart(home));
		// The wait needs a reply for this member with exactly as many certifications as given, so
		// a reply stored for an earlier member or fetched before the certifications does not end
		// it.
		waitFor(() -> AppState.getPmiHomeResponse(again) != null && user.memberId.equals(AppState.getPmiHomeResponse(again).getMemberID())
				&& AppState.getPmiHomeResponse(again).getCertificationsList().size() == certifications.length);
		return again;
	}

	/** Taps the Communities tab of the home screen and opens the screen it starts. */
	private static ActivityController<PMICommunitiesActivity> communities(PMIHomeActivity home) {
		home.findViewById(R.id.nb_comm_view).performClick();
		Intent intent = waitForStart(home);
		// The default of 0 makes a missing SCREEN_TYPE_INTENT_KEY fail the check, like a wrong
		// value.
		assertEquals(1, intent.getIntExtra("SCREEN_TYPE_INTENT_KEY", 0));
		return Robolectric.buildActivity(PMICommunitiesActivity.class, intent).setup();
	}

	/** The texts of the community list's rows, headers included. */
	private static List<String> rows(PMICommunitiesActivity screen) {
		// The list is a plain ViewGroup, not a ListView: headers are bare TextViews and community
		// rows hold comm_content_tv.
		ViewGroup list = (ViewGroup) screen.findViewById(R.id.pmi_communities_layout);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			// The cast picks the row itself when it is a TextView and its comm_content_tv
			// otherwise.
			rows.add(String.valueOf(((TextView) (row instanceof TextView ? row : row.findViewById(R.id.comm_content_tv))).getText()));
		}
		return rows;
	}

	/** Waits for the community list and taps the first row with this name; opens its blogs screen. */
	private static PMIBlogsAndEventsActivity openCommunity(PMICommunitiesActivity screen, String name) throws Exception {
		waitFor(() -> rows(screen).contains(name));
		ViewGroup list = (ViewGroup) screen.findViewById(R.id.pmi_communities_layout);
		// indexOf finds the first match, so a community that is also followed is opened from the
		// followed section.
		list.getChildAt(rows(screen).indexOf(name)).performClick();
		PMIBlogsAndEventsActivity blogs = open(waitForStart(screen));
		// The root view becoming visible marks that the community's screen has its reply.
		waitFor(() -> blogs.findViewById(R.id.pmi_blog_event_root_view).getVisibility() == View.VISIBLE);
		return blogs;
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void communityListShowsFollowedAndAllCommunities() throws Exception {
		PMICommunitiesActivity screen = communities(member("carol", CERTIFIED)).get();
		waitFor(() -> rows(screen).contains("All Communities"));
		List<String> rows = rows(screen);
		// Row 1 is explanatory text starting "Following a community"; it is removed before
		// comparing so that the rest of its wording is not fixed by the test.
		assertTrue(rows.remove(1).startsWith("Following a community"));
		// A member who follows nothing gets the placeholder header, then All Communities with its
		// three communities.
		assertEquals("[No Followed Communities, All Communities, Agile Practice, Risk Management, Scheduling]", rows.toString());
		assertEquals(View.GONE, screen.findViewById(R.id.non_certifyUsers).getVisibility());
	}

	@Test
	public void membersWithoutCertificateOrWithTheAssociateOneOnlyGetTheInformationPanel() throws Exception {
		// Both cases end the same way: a member with no certification and one with only the
		// ASSOCIATE type.
		for (PMIHomeActivity home : new PMIHomeActivity[] { member("dylan"), member("erika", ASSOCIATE) }) {
			PMICommunitiesActivity screen = communities(home).get();
			assertEquals(View.VISIBLE, screen.findViewById(R.id.non_certifyUsers).getVisibility());
			// The list's root is hidden, so the panel takes its place rather than showing above
			// it.
			assertEquals(View.GONE, screen.findViewById(R.id.base_root_view).getVisibility());
			assertTrue(text(screen, R.id.body_text).contains("Communities of practice are an exclusive benefit"));
		}
	}

	@Test
	public void blogDetailShowsTheEntryAndAPostedCommentJoinsTheList() throws Exception {
		PMIBlogsAndEventsActivity blogs = openCommunity(communities(member("frank", CERTIFIED)).get(), "Risk Management");
		assertEquals("Risk Management", text(blogs, R.id.blog_event_main_title_tv));
		ListView list = (ListView) blogs.findViewById(R.id.blog_list_view);
		// The stub gives this community a single blog entry.
		waitFor(() -> list.getChildCount() == 1);
		assertEquals("A risk register people read", ((TextView) list.getChildAt(0).findViewById(R.id.blog_event_title_tv)).getText());
		list.getChildAt(0).performClick();
		// The intent is kept so that the same entry can be opened again after the comment is
		// posted.
		Intent detailIntent = waitForStart(blogs);
		PMIBlogDetailActivity detail = open(detailIntent);
		waitFor(() -> text(detail, R.id.blog_event_title_tv).length() > 0);
		assertEquals("A risk register people read", text(detail, R.id.blog_event_title_tv));
		assertEquals("Mia Chen", text(detail, R.id.blog_event_author_name_tv));
		// The description goes into a WebView through loadDataWithBaseURL, so it is read from the
		// shadow rather than from a TextView.
		assertTrue(shadowOf((WebView) detail.findViewById(R.id.blog_event_detail_desc_tv)).getLastLoadDataWithBaseURL().data
				.contains("Short entries, owners and dates."));
		// With no comments yet, the comment count view is hidden.
		assertEquals(View.GONE, detail.findViewById(R.id.event_detail_num_comment_view).getVisibility());
		// Comments (title bar) -> the comment screen; an empty comment shakes the field.
		detail.findViewById(R.id.right_titlle_bar_btn).performClick();
		PMIGetCommentActivity post = open(waitForStart(detail));
		EditText field = (EditText) post.findViewById(R.id.user_input_comment_et);
		// Posting with the field empty only starts an animation on it; no request is sent.
		post.findViewById(R.id.right_titlle_bar_btn).performClick();
		assertNotNull(field.getAnimation());
		field.setText("Owners make the difference.");
		post.findViewById(R.id.right_titlle_bar_btn).performClick();
		// A posted comment finishes the comment screen.
		waitFor(post::isFinishing);
		// Opened again, the entry counts the comment and lists it.
		PMIBlogDetailActivity again = open(detailIntent);
		waitFor(() -> text(again, R.id.blog_event_detail_nun_count).equals("1"));
		again.findViewById(R.id.event_detail_num_comment_view).performClick();
		PMIViewCommentsActivity comments = open(waitForStart(again));
		ListView commentList = (ListView) comments.findViewById(R.id.view_comments_list_view);
		waitFor(() -> commentList.getChildCount() == 1);
		assertEquals("Owners make the difference.", ((TextView) commentList.getChildAt(0).findViewById(R.id.view_comments_content_tv)).getText().toString());
		// Only the start of the posted-by line is checked, because a posting date follows it.
		assertTrue(((TextView) commentList.getChildAt(0).findViewById(R.id.view_comments_posted_by_tv)).getText().toString().startsWith("Posted by frank on "));
	}

	@Test
	public void followAndUnfollowChangeTheListAndFlipTheButton() throws Exception {
		ActivityController<PMICommunitiesActivity> controller = communities(member("grace", CERTIFIED));
		PMIBlogsAndEventsActivity blogs = openCommunity(controller.get(), "Scheduling");
		// The title bar button that opens comments on the detail screen is Follow here.
		Button button = (Button) blogs.findViewById(R.id.right_titlle_bar_btn);
		assertEquals("Follow", button.getText().toString());
		button.performClick();
		waitFor(() -> button.getText().toString().equals("Unfollow"));
		// Going through the lifecycle makes the list load again, so it shows the new follow.
		controller.pause().stop().restart().start().resume();
		waitFor(() -> rows(controller.get()).contains("Member Followed Communities"));
		// The followed community is listed twice: under Member Followed Communities and again
		// under All Communities.
		assertEquals("[Member Followed Communities, Scheduling, All Communities, Agile Practice, Risk Management, Scheduling]",
				rows(controller.get()).toString());
		PMIBlogsAndEventsActivity followed = openCommunity(controller.get(), "Scheduling");
		Button unfollow = (Button) followed.findViewById(R.id.right_titlle_bar_btn);
		unfollow.performClick();
		waitFor(() -> unfollow.getText().toString().equals("Follow"));
		// After unfollowing, the reloaded list goes back to the placeholder header.
		controller.pause().stop().restart().start().resume();
		waitFor(() -> rows(controller.get()).contains("No Followed Communities"));
	}

	/** Opens the Events tab of the community's screen; answers its list once the first page came. */
	private static PullToRefreshListView eventsTab(PMIBlogsAndEventsActivity blogs) {
		blogs.findViewById(R.id.events_child_tab_view).performClick();
		PullToRefreshListView list = (PullToRefreshListView) blogs.findViewById(R.id.event_list_view);
		// The wait ends once the first page of events is in the wrapped adapter.
		waitFor(() -> events(list).getCount() > 0);
		return list;
	}

	private static Adapter events(ListView list) {
		// The list wraps its adapter in a HeaderViewListAdapter for the refresh header and footer;
		// the wrapped one holds only events.
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	@Test
	public void eventsTabListsTheCommunitysEventsAndOpensOne() throws Exception {
		PMIBlogsAndEventsActivity blogs = openCommunity(communities(member("henry", CERTIFIED)).get(), "Agile Practice");
		PullToRefreshListView list = eventsTab(blogs);
		assertEquals("Agile Practice events", text(blogs, R.id.blog_event_main_title_tv));
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < events(list).getCount(); i++) {
			titles.add(((Events) events(list).getItem(i)).getTitle());
		}
		// The ten titles are the first page for this community, in the order the stub sends them.
		assertEquals("[Agile Meetup 1, Leadership Meetup 4, Budget Meetup 5, Agile Meetup 6, Leadership Meetup 9, "
				+ "Budget Meetup 10, Agile Meetup 11, Leadership Meetup 14, Budget Meetup 15, Agile Meetup 16]", titles.toString());
		// Row 0 is the pull-to-refresh header.
		list.getChildAt(2).performClick();
		Intent event = waitForStart(blogs);
		assertEquals(PMIViewEventActivity.class.getName(), event.getComponent().getClassName());
		// The extra's key is spelled as the app spells it.
		assertEquals("Leadership Meetup 4", ((Events) event.getSerializableExtra("EVEVT_INTENT_KEY")).getTitle());
	}

	@Test
	public void emptyResultM000EndsInThePanelOnlyForTheCommunityList() throws Exception {
		PMIHomeActivity home = member("irene", CERTIFIED);
		PMICommunitiesActivity screen = communities(home).get();
		waitFor(() -> rows(screen).contains("All Communities"));
		// A hand-made M000 reply; with request id 2, the community list reply, it must show the
		// panel and no message.
		String m000 = "{\"ReturnMessage\":{\"Code\":\"M000\",\"Message\":\"No results were found.\"}}";
		screen.onResponseReceived(new Gson().fromJson(m000, PMICommResponse.class), 2);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.non_certifyUsers).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.base_root_view).getVisibility());
		// A message dialog is known by dialog_msg_text, and none of the shown dialogs may have
		// one.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			assertTrue(dialog.findViewById(R.id.dialog_msg_text) == null);
		}
		// On another request the same code is a message.
		PMIBlogsAndEventsActivity blogs = openCommunity(communities(home).get(), "Agile Practice");
		// The same JSON as the reply to request id 3 must show its Message text in a dialog.
		blogs.onResponseReceived(new Gson().fromJson(m000, PMIBlogsAndEventResponse.class), 3);
		assertEquals("No results were found.", waitForDialogText());
	}

	@Test
	public void pagingLoadsTheNextPageAtTheEndAndStopsAfterAShortPage() throws Exception {
		PMIBlogsAndEventsActivity blogs = openCommunity(communities(member("jacob", CERTIFIED)).get(), "Agile Practice");
		PullToRefreshListView list = eventsTab(blogs);
		View footer = blogs.findViewById(R.id.footer_view);
		// A full page of ten leaves paging on.
		assertFalse(blogs.isEndOfPage());
		assertEquals(View.VISIBLE, footer.getVisibility());
		// The last row in view asks for page 2, which holds the last five; the switch counts all
		// fifteen rows, so only the empty page 3 ends paging.
		list.onScroll(list, 0, 12, 12);
		assertEquals(2, blogs.getSearchEventReq().getPageNumber());
		waitFor(() -> events(list).getCount() == 15);
		assertFalse(blogs.isEndOfPage());
		// 17 is the fifteen events plus header and footer, with the last one again in view.
		list.onScroll(list, 0, 17, 17);
		assertEquals(3, blogs.getSearchEventReq().getPageNumber());
		waitFor(blogs::isEndOfPage);
		assertEquals(15, events(list).getCount());
		// Once paging has ended the footer is hidden and the count stays at fifteen.
		assertEquals(View.GONE, footer.getVisibility());
	}

	@Test
	public void tryAgainOnTheEventsTabRepeatsTheCommunitySearch() throws Exception {
		PMIBlogsAndEventsActivity blogs = openCommunity(communities(member("kevin", CERTIFIED)).get(), "Risk Management");
		PullToRefreshListView list = eventsTab(blogs);
		// A null reply for request 14 stands for a failed events search and brings up Try again.
		blogs.onResponseReceived(null, 14);
		assertEquals(View.VISIBLE, blogs.findViewById(R.id.pmi_try_again_view).getVisibility());
		blogs.findViewById(R.id.main_try_again_btn).performClick();
		// More than five events come back, and all are Risk Meetup, so the retry repeats this
		// community's search rather than a general one.
		waitFor(() -> events(list).getCount() > 5);
		for (int i = 0; i < events(list).getCount(); i++) {
			assertTrue(((Events) events(list).getItem(i)).getTitle().startsWith("Risk Meetup"));
		}
	}
}
