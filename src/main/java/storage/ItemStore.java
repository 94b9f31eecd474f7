/*
 * An index-addressed store: entries are read by position, items are inserted, replaced or removed
 * at an index, and ChangeObservers are added or removed.
 */
package storage;

import entries.Entry;
import listeners.Listener;
import observe.ChangeObserver;

public interface ItemStore {
    Entry getEntry(int index);

    void insertItem(int index, Listener item);

    void updateItem(int index, Listener item);

    void removeItem(int index);

    void addListener(ChangeObserver observer);

    void removeListener(ChangeObserver observer);
}
