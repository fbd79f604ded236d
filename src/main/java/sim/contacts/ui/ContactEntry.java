package sim.contacts.ui;

import java.util.Objects;

/**
 * A contact of the SIM card or of the phone: its name (tag, as the SIM calls it), number and the
 * colour of its letter avatar. Two entries are equal when name and number are; lists sort by
 * name.
 */
public class ContactEntry implements Comparable<ContactEntry> {
    /** Avatar colours dark enough for white letters; a name always gets the same one. */
    private static final int[] AVATAR_COLORS = {
            0xFFD32F2F, 0xFFC2185B, 0xFF7B1FA2, 0xFF512DA8, 0xFF303F9F,
            0xFF1976D2, 0xFF00796B, 0xFF388E3C, 0xFFE64A19, 0xFF5D4037
    };

    public String tag;
    public String number;
    public int color;

    public ContactEntry(String tag, String number) {
        this.tag = tag;
        this.number = number;
        this.color = AVATAR_COLORS[Math.floorMod(String.valueOf(tag).hashCode(), AVATAR_COLORS.length)];
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ContactEntry)) {
            return false;
        }
        ContactEntry entry = (ContactEntry) other;
        return Objects.equals(tag, entry.tag) && Objects.equals(number, entry.number);
    }

    @Override
    public int hashCode() {
        return Objects.hash(tag, number);
    }

    /** By name, ignoring case, then by number; a missing name or number sorts first. */
    @Override
    public int compareTo(ContactEntry other) {
        int byName = compare(tag, other.tag);
        return byName != 0 ? byName : compare(number, other.number);
    }

    private static int compare(String first, String second) {
        if (first == null || second == null) {
            return first == null ? (second == null ? 0 : -1) : 1;
        }
        return first.compareToIgnoreCase(second);
    }
}
