/*
 * Checks the events screens: the searchable, paged and refreshable list, bookmarks that add a
 * section, the event detail's register, directions and calendar actions, and the section adapter
 * on its own. Most tests sign a user in, open the Events tab and wait for the first page, then
 * drive the list through its adapter: rows() reads items, not views, so rows off screen count too.
 * Paging is checked through getSearchReq().getPageNumber() and isEndOfPage(), and bookmarks
 * through the Utility file helpers. Both bookmark tests pause the list while the event screen is
 * in front, so the list's resume is what reloads it.
 */
package com.jallalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jallalix.events.HeaderListAdapter;
import com.jallalix.events.PMIEventsSearchActivity;
import com.jallalix.events.PMISearchEventsListAdapter;
import com.jallalix.events.PMIViewEventActivity;
import com.jallalix.home.PMIHomeActivity;
import com.jallalix.restype.Events;
import com.jallalix.utility.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** Events jobs E1-E3 through the app's screens against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest extends AppTest {

	/** Logs a new member in and opens the Events tab from home; waits for the first page. */
	private static ActivityController<PMIEventsSearchActivity> openEvents(String userName) throws Exception {
		// A new user per test, so bookmarks and searches of other tests do not show.
		PMIHomeActivity home = logInNewUser(userName);
		home.findViewById(R.id.nb_events_view).performClick();
		return openEvents(waitForStart(home));
	}

	private static ActivityController<PMIEventsSearchActivity> openEvents(Intent intent) {
		ActivityController<PMIEventsSearchActivity> screen = Robolectric.buildActivity(PMIEventsSearchActivity.class,
				intent).setup();
		// The wait ends when a row follows "All Events"; when that header is missing indexOf gives
		// -1, so any row at all ends it. With a bookmark header, All Events at 2 needs at least
		// four rows.
		waitFor(() -> rows(screen.get()).size() > rows(screen.get()).indexOf("All Events") + 1);
		return screen;
	}

	private static ListView list(PMIEventsSearchActivity screen) {
		return (ListView) screen.findViewById(R.id.search_event_lv);
	}

	/** The list's sections as shown: headers, and event titles with "*" when bookmarked. */
	private static List<String> rows(PMIEventsSearchActivity screen) {
		List<String> rows = new ArrayList<String>();
		ListView list = list(screen);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof Events) {
				// A "*" after the title marks a bookmarked event in the expected lists.
				rows.add(((Events) item).getTitle() + (((Events) item).isBookMarked() ? "*" : ""));
			} else if (item != null) {
				rows.add(item.toString());
			}
		}
		return rows;
	}

	private static View footer(PMIEventsSearchActivity screen) {
		return screen.findViewById(R.id.footer_view);
	}

	/** Scrolls the list down to its last row, the footer, leaving the next page's reply queued. */
	private static void scrollToEnd(PMIEventsSearchActivity screen) {
		ListView list = list(screen);
		// Scrolls half a list height at a time until the adapter's last position is visible,
		// without waiting for the page it asks for.
		while (list.getLastVisiblePosition() < list.getAdapter().getCount() - 1) {
			list.scrollListBy(list.getHeight() / 2);
		}
	}

	private static void search(PMIEventsSearchActivity screen, String keyword) {
		EditText box = (EditText) screen.findViewById(R.id.search_event_box_et);
		box.setText(keyword);
		// Only Enter starts a search; typed text alone does not, as the paging test relies on.
		box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
	}

	/** Taps the row of the list whose title is this one (its first such row). */
	private static PMIViewEventActivity openEvent(PMIEventsSearchActivity screen, String title) throws Exception {
		ListView list = list(screen);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof Events && ((Events) item).getTitle().equals(title)) {
				// getView builds a new row for the position and clicks it, so the row works even
				// when it is off screen.
				list.getAdapter().getView(i, null, list).performClick();
				break;
			}
		}
		// The click starts the event screen at once, so the intent is read without waiting.
		PMIViewEventActivity event = open(shadowOf(screen).getNextStartedActivity());
		waitFor(() -> event.findViewById(R.id.pmi_view_event_root_view).getVisibility() == View.VISIBLE);
		return event;
	}

	@Test
	public void eventListSearchesPagesAndRefreshes() throws Exception {
		PMIEventsSearchActivity screen = openEvents("erin1").get();
		List<String> rows = rows(screen);
		// 11 rows are the All Events header and a first page of ten.
		assertEquals(11, rows.size());
		assertEquals(Arrays.asList("All Events", "Agile Meetup 1", "Risk Meetup 2"), rows.subList(0, 3));
		// The last row is the footer that the screen shows while the next page loads.
		scrollToEnd(screen);
		ListView list = list(screen);
		// The footer is the list's last child after scrolling to the end.
		assertSame(footer(screen), list.getChildAt(list.getChildCount() - 1));
		assertEquals(View.VISIBLE, footer(screen).getVisibility());
		// 21 rows are the header and twenty events from two pages.
		waitFor(() -> rows(screen).size() == 21);
		assertEquals("Budget Meetup 20", rows(screen).get(20));
		// Enter searches the keyword over title, description and place.
		search(screen, "austin");
		// Nine rows are the header and eight matches for the keyword.
		waitFor(() -> rows(screen).size() == 9);
		assertEquals(Arrays.asList("All Events", "Scheduling Meetup 3", "Agile Meetup 6", "Leadership Meetup 9"),
				rows(screen).subList(0, 4));
		screen.findViewById(R.id.cancel_btn).performClick();
		assertEquals("", ((EditText) screen.findViewById(R.id.search_event_box_et)).getText().toString());
		// Pulling the list down past its header refreshes it, and the refresh completes.
		long now = SystemClock.uptimeMillis();
		list.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		list.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 0, 0));
		list.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 10, 400, 0));
		list.onTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, 400, 0));
		// After the release the label is back to its tap text and the updated-at line shows, so
		// the refresh has finished.
		assertEquals(screen.getString(R.string.pull_to_refresh_tap_label),
				((TextView) screen.findViewById(R.id.pull_to_refresh_text)).getText().toString());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.pull_to_refresh_updated_at).getVisibility());
	}

	@Test
	public void bookmarkedEventsShowAboveAllEventsUntilRemoved() throws Exception {
		ActivityController<PMIEventsSearchActivity> list = openEvents("erin2");
		PMIViewEventActivity event = openEvent(list.get(), "Risk Meetup 2");
		list.pause().stop();
		event.findViewById(R.id.view_event_book_mark_btn).performClick();
		// The bookmark is stored by event id as text in the local list.
		assertEquals(Arrays.asList("7002"), Utility.getBookmarkmarkEventIdList(event));
		event.finish();
		list.restart().start().resume();
		waitFor(() -> rows(list.get()).get(0).equals("Bookmarked Events"));
		// The bookmarked event shows in both sections, starred each time.
		assertEquals(Arrays.asList("Bookmarked Events", "Risk Meetup 2*", "All Events", "Agile Meetup 1", "Risk Meetup 2*"),
				rows(list.get()).subList(0, 5));
		// The bookmarked row of All Events shows its icon.
		View row = list(list.get()).getAdapter().getView(5, null, list(list.get()));
		assertEquals(View.VISIBLE, row.findViewById(R.id.search_event_bookmark_icon).getVisibility());
		// A new Events screen asks for the bookmarks first, then for the first page.
		Intent again = new Intent(list.get(), PMIEventsSearchActivity.class);
		// A new screen must build exactly the same rows, bookmark section first.
		assertEquals(rows(list.get()), rows(openEvents(again).get()));
		// Removed from the event screen opened from the bookmark section, it leaves the list.
		event = openEvent(list.get(), "Risk Meetup 2");
		list.pause().stop();
		event.findViewById(R.id.view_event_book_mark_btn).performClick();
		assertTrue(Utility.getBookmarkmarkEventIdList(event).isEmpty());
		list.restart().start().resume();
		// With the list emptied, the resumed screen has no bookmark section and the event is no
		// longer starred.
		assertEquals(Arrays.asList("All Events", "Agile Meetup 1", "Risk Meetup 2"), rows(list.get()).subList(0, 3));
	}

	@Test
	public void eventDetailRegistersGivesDirectionsAndAddsToCalendar() throws Exception {
		PMIViewEventActivity event = openEvent(openEvents("erin3").get(), "Agile Meetup 1");
		assertEquals("Agile Meetup 1", ((TextView) event.findViewById(R.id.search_event_title_name_tv)).getText());
		String description = shadowOf((WebView) event.findViewById(R.id.view_event_desc_id)).getLastLoadDataWithBaseURL().data;
		assertTrue(description.contains("An evening on agile for project professionals in Chicago, IL."));
		// Register asks first, then opens the registration page.
		event.findViewById(R.id.view_event_reg_btn).performClick();
		// Register first shows the warning; pressing its OK is what opens the page.
		assertEquals(event.getString(R.string.Register_warning), waitForDialogText());
		Intent browser = shadowOf(event).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://events.example/register/7001", browser.getDataString());
		event.findViewById(R.id.view_event_get_dir_btn).performClick();
		// The directions intent is a geo URI with the event's coordinates and its address as the
		// query.
		assertEquals("geo:41.8781,-87.6298?q=100 Main Street, Chicago, IL",
				shadowOf(event).getNextStartedActivity().getDataString());
		event.findViewById(R.id.view_event_add_event_to_cale_btn).performClick();
		Intent calendar = shadowOf(event).getNextStartedActivity();
		assertEquals(Intent.ACTION_EDIT, calendar.getAction());
		assertEquals("vnd.android.cursor.item/event", calendar.getType());
		assertEquals("Agile Meetup 1", calendar.getStringExtra("title"));
		assertEquals("100 Main Street, Chicago, IL", calendar.getStringExtra("eventLocation"));
		assertTrue(calendar.getStringExtra("description").contains("An evening on agile"));
		// The begin and end times are epoch milliseconds that differ by 7200000, two hours.
		assertEquals(1798826400000L, calendar.getLongExtra("beginTime", 0));
		assertEquals(1798833600000L, calendar.getLongExtra("endTime", 0));
	}

	@Test
	public void bookmarkFileAddsAndRemovesIds() {
		// The activity is only built, not set up; the bookmark helpers just need it as a context.
		PMIViewEventActivity screen = Robolectric.buildActivity(PMIViewEventActivity.class).get();
		assertTrue(Utility.getBookmarkmarkEventIdList(screen).isEmpty());
		Utility.addEventIdInbookmarkList(screen, "7003");
		Utility.addEventIdInbookmarkList(screen, "7001");
		Utility.deleteEventIdInBookmarkList(screen, "7003");
		// Removing an id that is not in the list changes nothing.
		Utility.deleteEventIdInBookmarkList(screen, "7099");
		assertEquals(Arrays.asList("7001"), Utility.getBookmarkmarkEventIdList(screen));
	}

	@Test
	public void pagingStopsOnAShortOrEmptyPageAndSendsOnePageAtATime() throws Exception {
		PMIEventsSearchActivity screen = openEvents("erin4").get();
		assertFalse(screen.isEndOfPage());
		// Text typed without Enter does not change the search that the next pages continue.
		((EditText) screen.findViewById(R.id.search_event_box_et)).setText("agile");
		// Scrolling again before the reply sends no second page.
		ListView list = list(screen);
		// First visible 3 plus visible 10 equals the total of 13, so the end is in view; the
		// second call comes before the reply, and the page stays at 2.
		screen.onScroll(list, 3, 10, 13);
		screen.onScroll(list, 3, 10, 13);
		assertEquals(2, screen.getSearchReq().getPageNumber());
		// 21 rows come from the first two pages of ten.
		waitFor(() -> rows(screen).size() == 21);
		scrollToEnd(screen);
		// 26 rows are the header and 25 events, so the third page held five.
		waitFor(() -> rows(screen).size() == 26);
		// 25 events: the fourth page is empty, and paging stops there.
		scrollToEnd(screen);
		// A full third page keeps paging on; only the empty fourth page ends it.
		waitFor(() -> screen.isEndOfPage());
		assertEquals(View.GONE, footer(screen).getVisibility());
		// Scrolling after paging ended does not raise the page past 4.
		screen.onScroll(list, 18, 10, 28);
		assertEquals(4, screen.getSearchReq().getPageNumber());
		// A search with fewer than 10 results does not page at all.
		search(screen, "agile");
		// Six rows are the header and five results, below ten, so paging ends with the first page.
		waitFor(() -> rows(screen).size() == 6);
		assertTrue(screen.isEndOfPage());
		assertEquals(View.GONE, footer(screen).getVisibility());
	}

	@Test
	public void sectionsLineUpHeadersWithTheirRows() {
		Context context = RuntimeEnvironment.getApplication();
		List<Events> bookmarked = new ArrayList<Events>();
		List<Events> all = new ArrayList<Events>();
		for (String title : new String[] { "B1", "A1", "A2" }) {
			Events event = new Events();
			event.setTitle(title);
			event.setFromDate(new Date(0));
			event.setToDate(new Date(0));
			(title.startsWith("B") ? bookmarked : all).add(event);
		}
		// Each section counts one header row plus its items: (1 + 1) + (1 + 2) = 5.
		HeaderListAdapter sections = new HeaderListAdapter(context);
		sections.addSection("Bookmarked Events", new PMISearchEventsListAdapter(context, bookmarked, "Bookmarked Events"));
		sections.addSection("All Events", new PMISearchEventsListAdapter(context, all, "All Events"));
		assertEquals(5, sections.getCount());
		// Position 2 is the second section's header, and headers are disabled.
		assertEquals("All Events", ((TextView) sections.getView(2, null, null)).getText());
		assertFalse(sections.isEnabled(2));
		// Position 4 is the second item of All Events, after that section's header at 2.
		assertSame(all.get(1), sections.getItem(4));
		View row = sections.getView(4, null, null);
		// The row is tagged with its section's name and is expected to carry id 1.
		assertEquals("All Events", row.getTag());
		assertEquals(1, row.getId());
		// A position past the end gives null instead of failing.
		assertNull(sections.getItem(5));
		sections.removeSection("Bookmarked Events");
		// Removing the first section moves All Events' header to position 0 and its first item to
		// 1.
		assertEquals("All Events", ((TextView) sections.getView(0, null, null)).getText());
		assertSame(all.get(0), sections.getItem(1));
	}
}
