package tooling;

import runtime.GroupCursor;

/** The source information of one group: the key asked for, the group and its anchor. */
public final class SourceInfoEntry {
    public final Integer key;
    public final int group;
    public final int anchor;

    private SourceInfoEntry(Integer key, int group, int anchor) {
        this.key = key;
        this.group = group;
        this.anchor = anchor;
    }

    public static SourceInfoEntry create(GroupCursor cursor, Integer key, int group, int anchor) {
        return new SourceInfoEntry(key, group, anchor);
    }
}
