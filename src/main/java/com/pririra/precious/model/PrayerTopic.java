/*
 * Holds a prayer topic's title, number and count, or its title with a date and time, and supplies
 * a built-in list of eleven topics. getAllTopics builds that list and filter searches it by title,
 * so each filter call works on a fresh copy.
 */
package com.pririra.precious.model;

import java.util.ArrayList;

public class PrayerTopic {

    public String title;
    /**
     * Returned by getIndex. In getAllTopics it runs from 1 to 11, so it is not a zero-based list
     * position.
     */
    public int number;
    public int count;
    private String filename;
    public String date;
    public String time;

    public String getTitle() {
        return title;
    }

    public int getIndex() {
        return number;
    }

    public int getCount() {
        return count;
    }

    public String getDate() { return date; }

    public String getTime() {
        time.split(":");
        return time;
    }

    public PrayerTopic(String title, int number, int count) {
        this.title = title;
        this.number = number;
        this.count = count;

    }

    public PrayerTopic(String title, int number, int count, String filename) {
       this.title = title;
        this.number = number;
        this.count = count;
        this.filename = filename;

    }

    /**
     * Leaves number and count at 0, so this form suits date and time entries.
     */
    public PrayerTopic(String title, String date, String time) {
        this.title = title;
        this.date = date;
        this.time = time;
    }

   /**
    * Builds a new list on each call, so callers may change it without affecting later calls.
    */
   public static ArrayList<PrayerTopic> getAllTopics() {
        ArrayList<PrayerTopic> mList = new ArrayList<>();

        mList.add(new PrayerTopic("Introduction",1,8));
        mList.add(new PrayerTopic("Praising Allah",2,14));
        mList.add(new PrayerTopic("Peace And Blessings On Prophet Muhammad",3,7));
        mList.add(new PrayerTopic("Repentance & Seeking Forgiveness",4,14));
        mList.add(new PrayerTopic("Asking From Allah",5,23));
        mList.add(new PrayerTopic("Taking Refuge In Allah",6,10));
        mList.add(new PrayerTopic("Permissible Ruqayah",7,13));
        mList.add(new PrayerTopic("In Times Of Distress",8,7));
        mList.add(new PrayerTopic("Rememberance Of Allah In The Morning And In The Evening",9,12));
        mList.add(new PrayerTopic("Sleep Supplications",10,8));
        mList.add(new PrayerTopic("References",11,2));


        return mList;
    }

    // Expects "date time" separated by a single space
    public void setDateTime(String dateTime) {
        // Splitting "a b" gives date "a" and time "b", and any further tokens are dropped. Input
        // with no space throws ArrayIndexOutOfBoundsException.
        String[] comp = dateTime.split(" ");
        this.date = comp[0];
        this.time = comp[1];
    }


    public static ArrayList<PrayerTopic> filter(String search) {

        ArrayList<PrayerTopic> filtered = new ArrayList<>();
        ArrayList<PrayerTopic> allItems = PrayerTopic.getAllTopics();
        for (PrayerTopic item : allItems) {
            // Only the title is lowercased, so a search with capitals never matches and an empty
            // search matches every topic.
            if (item.title.toLowerCase().contains(search))
                filtered.add(item);
        }

        return filtered;
    }
}
