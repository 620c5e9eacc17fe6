package runtime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * A small composer. Each group's slots are kept under the path of group keys that leads to it,
 * so a later composition that starts the same groups reads what the earlier one remembered.
 */
public final class ComposeHostImpl implements ComposeHost {
    private final Map<List<Integer>, List<Object>> slots = new HashMap<>();
    private final Map<StaticLocal, Object> provided = new HashMap<>();
    private final List<Integer> path = new ArrayList<>();
    /** The next slot of each open group. */
    private final List<Integer> cursors = new ArrayList<>();

    public void provide(StaticLocal local, Object value) {
        provided.put(local, value);
    }

    public void startGroup(int key) {
        path.add(key);
        cursors.add(0);
    }

    public void endGroup(boolean recompose) {
        path.remove(path.size() - 1);
        cursors.remove(cursors.size() - 1);
    }

    public Object readLocal(StaticLocal local) {
        return provided.containsKey(local) ? provided.get(local) : local.defaultFactory.invoke();
    }

    /** Stores the value in the next slot and tells whether it differs from what that slot held. */
    public boolean changed(Object value) {
        Object previous = rememberedValue();
        updateRememberedValue(value);
        return !Objects.equals(previous, value);
    }

    public Object rememberedValue() {
        int last = cursors.size() - 1;
        int index = cursors.get(last);
        cursors.set(last, index + 1);
        List<Object> groupSlots = groupSlots();
        return index < groupSlots.size() ? groupSlots.get(index) : EmptySlot.INSTANCE;
    }

    /** Replaces the value that the last rememberedValue call read. */
    public void updateRememberedValue(Object value) {
        List<Object> groupSlots = groupSlots();
        int index = cursors.get(cursors.size() - 1) - 1;
        while (groupSlots.size() <= index) {
            groupSlots.add(EmptySlot.INSTANCE);
        }
        groupSlots.set(index, value);
    }

    private List<Object> groupSlots() {
        return slots.computeIfAbsent(new ArrayList<>(path), key -> new ArrayList<>());
    }
}
