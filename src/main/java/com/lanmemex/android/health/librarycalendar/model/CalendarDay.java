/*
 * Holds one calendar cell: the Gregorian date in a Solar, the lunar date in a Lunar, and flags for
 * whether the day belongs to the month being shown and whether it has an event.
 */
package com.lanmemex.android.health.librarycalendar.model;

/**
 * 日历列表实体类 保存公历和农历的实体类
 *
 */
public class CalendarDay {

	 private boolean inCurrentMonth;
	 private boolean hasEvent;

	 private Solar solar = new Solar();
	 private Lunar lunar = new Lunar();
	 
     /**
      * Writes year, month and day into the Solar created at field initialisation, while the Lunar
      * argument replaces the default one, so passing null leaves getLunar returning null.
      */
     public CalendarDay(int year, int month, int day, boolean inMonth, boolean eventMarked, Lunar lunar)
     {
         inCurrentMonth = inMonth;
         hasEvent = eventMarked;
         solar.solarYear = year;
         solar.solarMonth = month;
         solar.solarDay = day;
         this.lunar = lunar;
     }
     /**
      * Both date objects are kept by reference, so later changes to them show through this day.
      */
     public CalendarDay(boolean inMonth, boolean eventMarked, Solar solar, Lunar lunar)
     {
         inCurrentMonth = inMonth;
         hasEvent = eventMarked;
         this.solar = solar;
         this.lunar = lunar;
     }
	    
	    public boolean isInCurrentMonth() {
	        return inCurrentMonth;
	    }

	    public void setInCurrentMonth(boolean inCurrentMonth) {
	        this.inCurrentMonth = inCurrentMonth;
	    }

	    public boolean hasEvent() {
	        return hasEvent;
	    }

	    public void setHasEvent(boolean hasEvent) {
	        this.hasEvent = hasEvent;
	    }

	    public Solar getSolar() {
	        return solar;
	    }

	    public void setSolar(Solar solar) {
	        this.solar = solar;
	    }

	    /**
	     * Writes the same field as setInCurrentMonth.
	     */
	    public void setInMonth(boolean isInCurrentMonth){
	        this.inCurrentMonth =  isInCurrentMonth;
	    }



	    public Lunar getLunar() {
	        return lunar;
	    }

	    /**
	     * Writes the same field as setHasEvent.
	     */
	    public void setEventMarked(boolean isHasEvent) {
	        hasEvent =  isHasEvent;
	    }

	    public void setLunar(Lunar lunar) {
	        this.lunar = lunar;
	    }

}
