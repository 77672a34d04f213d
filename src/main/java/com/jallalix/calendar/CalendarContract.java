package com.jallalix.calendar;

/**
 * @brief The contract between the calendar provider and applications. Contains
 *        definitions for the supported extras and columns.
 */
public final class CalendarContract {

	/**
	 * Intent extra keys for an event's start time, end time and all-day flag.
	 */
	public static final String EXTRA_EVENT_BEGIN_TIME = "beginTime";
	public static final String EXTRA_EVENT_END_TIME = "endTime";
	public static final String EXTRA_EVENT_ALL_DAY = "allDay";

	public class Events {
		public static final String DESCRIPTION = "description";

		public static final String EVENT_LOCATION = "eventLocation";

		public static final String TITLE = "title";

		/**
		 * <code>ACCESS_PRIVATE</code> - The event is private.
		 */
		public static final int ACCESS_PRIVATE = 2;
		/**
		 * ACCESS_LEVEL and AVAILABILITY are column names; ACCESS_PRIVATE and AVAILABILITY_BUSY are
		 * values for them.
		 */
		public static final String ACCESS_LEVEL = "accessLevel";
		public static final int AVAILABILITY_BUSY = 0;
		public static final String AVAILABILITY = "availability";
	}
}
