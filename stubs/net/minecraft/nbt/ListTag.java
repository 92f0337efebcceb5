// Stand-in of the game's net.minecraft.nbt.ListTag for running the mod here.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/** A list of tags that all have the same type. */
public class ListTag implements Tag, Iterable<Tag> {
    private final List<Tag> list = new ArrayList<>();
    private byte elementType = TAG_END;

    public ListTag() {
    }

    /** Adds the tag; false when its type differs from the list's elements. */
    public boolean add(Tag tag) {
        // Returns false on an end tag or a mismatched type, where the game's add throws
        // UnsupportedOperationException.
        if (tag.getId() == TAG_END) {
            return false;
        }
        if (list.isEmpty()) {
            elementType = tag.getId();
        } else if (tag.getId() != elementType) {
            return false;
        }
        list.add(tag);
        return true;
    }

    public int size() {
        return list.size();
    }

    public byte getElementType() {
        return list.isEmpty() ? TAG_END : elementType;
    }

    @Override
    public Iterator<Tag> iterator() {
        return Collections.unmodifiableList(list).iterator();
    }

    @Override
    public byte getId() {
        return TAG_LIST;
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder("[");
        for (int i = 0; i < list.size(); i++) {
            out.append(i == 0 ? "" : ",").append(list.get(i));
        }
        return out.append(']').toString();
    }
}
