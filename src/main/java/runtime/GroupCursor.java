package runtime;

/**
 * A cursor over a table of groups. Each group takes two ints of the table: its key, then the
 * anchor of its data.
 */
public final class GroupCursor {
    public final int[] groups;
    /** The group enclosing the cursor, or a negative value when there is none. */
    public final int parentGroup;

    public GroupCursor(int[] groups, int parentGroup) {
        this.groups = groups;
        this.parentGroup = parentGroup;
    }

    public int anchorIndex(int[] groups, int index) {
        return groups[index * 2 + 1];
    }
}
