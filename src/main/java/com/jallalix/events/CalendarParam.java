package com.jallalix.events;

/**
 * @Description: The values of one event to add to the device calendar.
 */
public class CalendarParam {

	/**
	 * Start and end in epoch milliseconds.
	 */
	private long beginTime;
	private long endTime;
	/**
	 * No setter; events are always added as timed, not all-day.
	 */
	private boolean allDay = false;
	private String title;
	private String description;
	private String eventLocation;
	/**
	 * No setter; the calendar's value for a confirmed event (tentative 0, confirmed 1,
	 * cancelled 2).
	 */
	private int eventStatus = 1;
	private String eventId;

	public long getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(long beginTime) {
		this.beginTime = beginTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public boolean getAllDay() {
		return allDay;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getEventLocation() {
		return eventLocation;
	}

	public void setEventLocation(String eventLocation) {
		this.eventLocation = eventLocation;
	}

	public int getEventStatus() {
		return eventStatus;
	}

	public void setEventId(String eventId) {
		this.eventId = eventId;
	}
}
