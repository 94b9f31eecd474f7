package fragment;

import java.util.UUID;

import app.notify.ConfigHolder;

/** A part of a screen, known by its unique who key; its child fragments are in childManager. */
public class Fragment {
    /**
     * A random UUID made per instance; it is the key the retained map uses.
     */
    public final String who = UUID.randomUUID().toString();
    public boolean added;
    public boolean retainInstance;
    public final Manager childManager = new Manager();

    public static class Manager {
        public final ConfigHolder store = new ConfigHolder(4);
    }
}
