/*
 * Stores one schedule time entry (a date, a weekday bitmask, a time of day and a status) and turns
 * it into zero-padded display strings with Chinese weekday and date labels. Nothing checks that
 * the date and time fields form a valid date. Seconds and timeID can only be set through the
 * constructor.
 */
package com.bririvel.function.Schedule;

public class TimeItem {
	final public static int TIME_DISABLE = 0;
	final public static int TIME_ENABLE = 1;
	final public static int TIME_SCENARIO = 2;
	
	String timeID = ""; //the id of the time item
	int year= 0;
	int month=0;
	int day=0;
	int dayOfWeek = 0; //bitmask of weekdays, bit 0 = Monday ... bit 6 = Sunday
	int hour=0;
	int min = 0;
	int sec = 0;
	int status = 0;     //The status of the time item
	
	

	
	public TimeItem(String timeID, int year, int month, int day, int dayOfWeek, int hour, int min, int sec, int status) {
		this.timeID = timeID;
		this.year = year;
		this.month = month;
		this.day = day;
		this.dayOfWeek = dayOfWeek;
		this.hour = hour;
		this.min = min;
		this.sec = sec;
		this.status = status;
	}

	/**
	 * Tests bits 0 to 6 in order and appends one label plus a space for each set bit. For example,
	 * 0x05 gives the Monday and Wednesday labels as "一 三 ", 0 gives an empty string, and bits
	 * above 0x40 are ignored.
	 */
	public String getDayOfWeekString()
	{
		String ret="";
		if((dayOfWeek & 0x01)==0x01) {
			ret = ret+"一 ";			
		}
		if((dayOfWeek & 0x02)==0x02) {
			ret = ret+"二 ";
		}
		if((dayOfWeek & 0x04)==0x04) {
			ret = ret+"三 ";
		}
		if((dayOfWeek & 0x08)==0x08) {
			ret = ret+"四 ";
		}
		if((dayOfWeek & 0x10)==0x10) {
			ret = ret+"五 ";
		}
		if((dayOfWeek & 0x20)==0x20) {
			ret = ret+"六 ";
		}
		if((dayOfWeek & 0x40)==0x40) {
			ret = ret+"日 ";
		}
		
		return ret;
	}
	
	public String getDateString()
	{
		String year_s,month_s,day_s;
		// The year is padded to four digits and the month and day to two, so 3 becomes 03; larger
		// values print in full.
		year_s = String.format("%04d", year);
		month_s = String.format("%02d", month);
		day_s = String.format("%02d", day);
		
		return year_s+"年"+month_s+"月"+day_s+"日";
	}
	
	public String getHourString()
	{
		String hour_s;
		hour_s = String.format("%02d", hour);
		return hour_s;
	}
	
	public String getMinString()
	{
		String min_s;
		min_s = String.format("%02d", min);
		return min_s;
	}

	public String getSecString()
	{
		String sec_s;
		sec_s = String.format("%02d", sec);
		return  sec_s;
	}

	public void setDayOfWeek(int dayOfWeek) { 
		   this.dayOfWeek = dayOfWeek; 
	}
	
	public void setHour(int hour) {
		this.hour = hour;
	}
	
	public void setMin(int min) {
		this.min = min;
	}

	public void setYear(int year){
		this.year = year;
	}
	public int getYear(){
		return year;
	}
	
	public void setMonth(int month){
		this.month = month;
	}
	
	public int getMonth(){
		return month;
	}
	
	public void setDay(int day){
		this.day = day;
	}
	
	public int getDay(){
		return day;
	}
	
	public int getDayOfWeek() { 
		   return dayOfWeek; 
	}
	
	public int getHour() {
		return this.hour;
	}
	
	public int getMin() {
		return this.min;
	}
	
	public int getSec() {
		return this.sec;
	}
	
	public void setStatus(int status) {
		this.status = status;
	}
	
	public int getStatus() {
		return status;
	}
	
	public String getTimeID() {
		return this.timeID;
	}
}
