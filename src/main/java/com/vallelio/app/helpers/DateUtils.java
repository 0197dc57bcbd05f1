/*
 * Static helpers that turn picker selections, ISO-style timestamp strings and durations into Dates
 * or display strings. Timestamps are parsed with the pattern yyyy-MM-dd'T'HH:mm:ss in UTC with the
 * US locale. Formatting then converts to the device's default zone or, in formatMeetingTime, to
 * the meeting's own zone. The picker conversions start from Calendar.getInstance, so any field
 * they do not set keeps the current clock's value. formatMeetingTime chains parseIsoDateUtc and
 * joinNonEmpty; the helpers keep no state and create their formatters on each call.
 */
package com.vallelio.app.helpers;

import android.content.Context;
import android.os.Build;

import com.vallelio.app.commuinty.R;
import com.vallelio.app.meeting.model.Meeting;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {



    /**
     * Splits the minutes into hours and a remainder and picks singular or plural resource labels.
     * For example, 125 gives hours 2 and minutes 5, producing 2, the strHours label, 5 and the
     * strMinutes label. 60 gives only the one-hour label. Zero or negative input returns an empty
     * string.
     */
    public static String formatDuration(Context context, int durationInMinutes) {



            if(durationInMinutes<=0){
                return  "";
            }

            if (durationInMinutes == 0) {
                return "0 " + context.getResources().getText(R.string.strMinutes).toString();
            } else {
                int hours = durationInMinutes / 60;
                int minutes = durationInMinutes % 60;

                String DurationString = "";
                if (hours == 0) {
                    DurationString += "";
                } else if (hours == 1) {
                    DurationString += "1 " + context.getResources().getText(R.string.strHour).toString();
                } else {
                    DurationString += hours + " " + context.getResources().getText(R.string.strHours).toString();
                }

                // The space is added only when both parts are present, so whole hours or values
                // under an hour get no stray separator.
                if (hours > 0 && minutes > 0) {
                    DurationString += " ";
                }

                if (minutes == 0) {
                } else if (minutes == 1) {
                    DurationString += "1 " + context.getResources().getText(R.string.strMinute).toString();
                } else {
                    DurationString += minutes + " " + context.getResources().getText(R.string.strMinutes).toString();
                }
                return DurationString;
            }
        }


	    /**
	     * Takes the date from datePicker and the time from timePicker. If getSelectedTime yields
	     * nothing, the resulting NullPointerException is caught, and the hour and minute of
	     * startDateTime are used with seconds set to zero.
	     */
	    public static Date combineDateTime(DatePickerDialog datePicker, TimePickerDialog timePicker, Date startDateTime) {

	        int day = datePicker.getSelectedDay().getDay();
	        int month = datePicker.getSelectedDay().getMonth();
	        int year = datePicker.getSelectedDay().getYear();

	        int hour;
	        int min;
	        int sec;

	        try {
	            hour = timePicker.getSelectedTime().getHour();
	            sec = timePicker.getSelectedTime().getSecond();
	            min = timePicker.getSelectedTime().getMinute();
	        } catch (NullPointerException e) {
	            Calendar cal = new GregorianCalendar();
	            cal.setTime(startDateTime);
	            hour = cal.get(Calendar.HOUR_OF_DAY);
	            min = cal.get(Calendar.MINUTE);
	            sec = 0;
	        }

	        // Only the listed fields are set; milliseconds keep the current time's value.
	        Calendar calendar = Calendar.getInstance();
	        calendar.set(year, month, day, hour, min, sec);

	        return calendar.getTime();

	    }

	    /**
	     * The time-of-day fields are not set, so the result carries the current clock time on the
	     * chosen day.
	     */
	    public static Date dateFromPicker(DatePickerDialog datePicker) {
	        int day = datePicker.getSelectedDay().getDay();
	        int month = datePicker.getSelectedDay().getMonth();
	        int year = datePicker.getSelectedDay().getYear();


	        Calendar calendar = Calendar.getInstance();
	        calendar.set(year, month, day);

	        return calendar.getTime();
	    }

	    /**
	     * Rounds up to the next multiple of five minutes and zeroes the seconds. At minute 7, mod
	     * is 2 and times is 1, so add is 10 and diff is 3, and minute 7 becomes 10. At minute 58
	     * diff is 2, and Calendar.add rolls into the next hour. An exact multiple of five only
	     * loses its seconds.
	     */
	    public static Date roundToFiveMinutes(Date date) {
	        Calendar cal = new GregorianCalendar();
	        cal.setTime(date);
	        cal.set(Calendar.SECOND, 0);
	        int minutes = cal.get(Calendar.MINUTE);
	        int mod = minutes % 5;
	        int times = minutes / 5;
	        if (mod !=0) {
	            int add = 5 * times + 5;
	            int diff = add - minutes;
	            cal.add(Calendar.MINUTE, diff);
	        }
	        return cal.getTime();
	    }

	    /**
	     * Only hour, minute and second come from the picker; the year, month and day passed to
	     * Calendar are all zero, so only the time-of-day of the result carries meaning.
	     */
	    public static Date timeFromPicker(TimePickerDialog timePicker) {
	        int hour = timePicker.getSelectedTime().getHour();
	        int min = timePicker.getSelectedTime().getMinute();
	        int sec = timePicker.getSelectedTime().getSecond();

	        Calendar calendar = Calendar.getInstance();
	        calendar.set(0, 0, 0, hour, min, sec);

	        return calendar.getTime();
	    }



	    /**
	     * Returns an empty string for a null meeting, a meeting without a zone, or a zone equal to
	     * the device's canonical zone as resolved by TimeZoneMapper. It also returns an empty
	     * string when the scheduled time cannot be parsed. Otherwise the scheduled UTC instant is
	     * shown in the meeting's zone with its abbreviation, after a fixed leading character.
	     */
	    public static String formatMeetingTime(Meeting meeting) {
	        if (meeting != null) {
	            String meetingTime = "";
	            //check if meeting timezone is not null and different from default timezone
	            if (meeting.getMeetingTimeZone() != null && ((!meeting.getMeetingTimeZone().equalsIgnoreCase(TimeZoneMapper.getInstance().findCanonicalZone(TimeZone.getDefault().getID()))))) {
	                // No locale is given, so day and month names follow the device default.
	                DateFormat format = new SimpleDateFormat("EEE, MMM dd yyyy, h:mm a zzz");


	                //get meeting timezone
	                TimeZone tz = TimeZone.getTimeZone(meeting.getMeetingTimeZone());
	                if(tz == null)
	                    tz = TimeZone.getDefault();

	                //get meeting scheduled dateTimeUtc
	                Calendar cal = Calendar.getInstance();
	                Date scheduledDate = DateUtils.parseIsoDateUtc(meeting.getScheduledDateTimeUtc());
	                if (scheduledDate == null)
	                    return meetingTime;
	                cal.setTime(scheduledDate);




	                format.setTimeZone(tz);



	                // meetingTime is still empty here, so joinNonEmpty returns the formatted text
	                // trimmed.
	                meetingTime = DateUtils.joinNonEmpty(meetingTime, "\uf017 " + format.format(cal.getTime()));
	            }
	            return meetingTime;
	        } else {
	            return "";
	        }
	    }

	    /**
	     * Treats null and the literal text null as empty. When text2 is non-empty and text is not
	     * blank, it returns text, a newline, then text2, all untrimmed. Otherwise it returns
	     * whichever remains, trimmed, so an empty text with text2 of space-b-space gives b.
	     */
	    public static String joinNonEmpty(String text, String text2){
	        if(text==null || text.equals("null")){
	            text = "";
	        }
	        if(text2==null || text2.equals("null")){
	            text2 = "";
	        }
	        if(text2.length()>0){
	            if(text.trim().length() > 0){
	                return text +"\n"+ text2;
	            }else{
	                return text2.trim();
	            }

	        }else{
	            return text.trim();
	        }
	    }

	    /**
	     * Prepends the capitalized manufacturer unless the model already starts with it, and
	     * startsWith is case-sensitive. For example, manufacturer abc with model Z1 gives Abc Z1.
	     */
	    public static String getDeviceName() {
	        String manufacturer = Build.MANUFACTURER;
	        String model = Build.MODEL;
	        if (model.startsWith(manufacturer)) {
	            return capitalize(model);
	        } else {
	            return capitalize(manufacturer) + " " + model;
	        }
	    }

	    /**
	     * Null or empty input yields an empty string; a string whose first char is already
	     * uppercase is returned as is.
	     */
	    private static String capitalize(String s) {
	        if (s == null || s.length() == 0) {
	            return "";
	        }
	        char first = s.charAt(0);
	        if (Character.isUpperCase(first)) {
	            return s;
	        } else {
	            return Character.toUpperCase(first) + s.substring(1);
	        }
	    }

	    /**
	     * Parses the text as UTC with the pattern below and reformats it in the device's default
	     * zone. With isSameTimeZone the zone abbreviation is appended; otherwise the pattern ends
	     * in a plain space. Null, empty or unparseable input gives an empty string. Because parse
	     * reads from the start of the text, characters after the seconds are ignored.
	     */
	    public static String formatIsoDate(String isoDate, boolean isSameTimeZone){
	        if(isoDate == null || isoDate.isEmpty()){
	            return "";
	        }
	        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
	        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
	        Date date = null;
	        try {
	            date = simpleDateFormat.parse(isoDate);
	        } catch (ParseException e) {
	            e.printStackTrace();
	            return "";
	        }

	        // The same formatter is reused, and switching its zone after parsing is what converts
	        // the output from UTC to local time.
	        simpleDateFormat.setTimeZone(TimeZone.getDefault());

	        if(isSameTimeZone){
	            simpleDateFormat.applyPattern("EEE, MMMM d yyyy, h:mm a zzz");
	        }else{
	            simpleDateFormat.applyPattern("EEE, MMMM d yyyy, h:mm a ");
	        }

	        return simpleDateFormat.format(date);
	    }

	    /**
	     * Returns the instant parsed as UTC, or null for null, empty or unparseable input.
	     */
	    public static Date parseIsoDate(String isoDate, boolean isSameTimeZone){
	        if(isoDate == null || isoDate.isEmpty()){
	            return null;
	        }
	        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
	        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
	        Date date = null;
	        try {
	            date = simpleDateFormat.parse(isoDate);
	        } catch (ParseException e) {
	            e.printStackTrace();
	            return null;
	        }

	        simpleDateFormat.setTimeZone(TimeZone.getDefault());

	        if(isSameTimeZone){
	            simpleDateFormat.applyPattern("dd-M-yyyy hh:mm:ss zzz");
	        }else{
	            simpleDateFormat.applyPattern("dd-M-yyyy hh:mm:ss");
	        }

	        simpleDateFormat.format(date);



	        return date;
	    }

	    /**
	     * Renders the instant in UTC with US day and month names; null input returns null.
	     */
	    public static String formatDateUtc(Date date){
	        if(date == null){
	            return null;
	        }
	        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EE MMM dd HH:mm:ss zzz yyyy", Locale.US);
	        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
	        return simpleDateFormat.format(date);
	    }

	    /**
	     * Any failure, including a null argument, returns null instead of throwing.
	     */
	    public static Date parseIsoDateUtc(String isoDate){
	        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
	        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
	        Date date;
	        try {
	            date = simpleDateFormat.parse(isoDate);
	            return date;
	        } catch (Exception e) {
	            return null;
	        }
	    }

	    //return empty string if text is null or "null"
	    public static String orEmpty(int id, String text){
	        if(text == null || text.equals("null")){
	            return "";
	        }else{
	            return text;
	        }
	    }

	    /**
	     * Parses English text in the pattern below and reformats it as the date alone, dropping
	     * the time. The output names follow the device locale. On a parse failure the input string
	     * is returned unchanged.
	     */
	    public static String convertToStartDate(String date){
	        DebugLog.logDebug("DateDebug", "convertStringToStartDate: "+date);


	        try {
	            SimpleDateFormat format =new SimpleDateFormat("EEE, MMMM d yyy, h:mm a", Locale.ENGLISH);
	            Date dateFormated = format.parse(date);
	            SimpleDateFormat simpledateformat = new SimpleDateFormat("EEE, MMM dd yyyy");
	            date = simpledateformat.format(dateFormated);
	            DebugLog.logDebug("DateDebug", date);

	        }catch(ParseException e){
	            DebugLog.logDebug("DateDebug", "convertStringToStartDate: "+e.getLocalizedMessage());
	            //do nothing date does not change
	        }
	        return date;
	    }


	    /**
	     * Formats the hour and minute with an am/pm marker, taking the locale symbols from
	     * Locale.CANADA.
	     */
	    public static String formatTimeOnly(Date dateTime){
	        DebugLog.logDebug("DateDebug", "convertStringToStartDate: "+dateTime);

	        //h:mm a
	        SimpleDateFormat hourFormat =new SimpleDateFormat("h:mm a", Locale.CANADA);
	        String time = hourFormat.format(dateTime);
	        DebugLog.logDebug("DateDebug", time);
	        return SessionManager.nullToEmpty(time);
	    }
}
