package components;

import storage.ItemStore;

public interface StoreHost {
    /** The live store: changes made through it are the host's. */
    ItemStore getStore();
}
