package app.guide.showcase;

import java.util.ArrayList;

/** Shows its showcases one after another: a tap on one brings up the next. */
public class ShowcaseSequence {
    private final ArrayList<Showcase> showcases = new ArrayList<>();

    public void add(Showcase showcase) {
        showcases.add(showcase);
    }

    /** Shows the showcase at {@code index}, then each later one in turn. */
    public void start(int index) {
        if (index < showcases.size()) {
            // Each step is shown from the previous one's dismiss; past the last index nothing
            // happens.
            showcases.get(index).show(() -> start(index + 1));
        }
    }
}
