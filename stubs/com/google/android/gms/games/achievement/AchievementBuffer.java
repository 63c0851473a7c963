/*
 * close only empties this copy; the real buffer releases its data.
 */
package com.google.android.gms.games.achievement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/** Stand-in for Play Games' achievement buffer: the loaded achievements until it is closed. */
public class AchievementBuffer implements Iterable<Achievement> {
    private List<Achievement> achievements;

    AchievementBuffer(Collection<Achievement> achievements) { this.achievements = new ArrayList<Achievement>(achievements); }

    public Iterator<Achievement> iterator() { return achievements.iterator(); }

    public void close() { achievements = new ArrayList<Achievement>(); }
}
