package app.ui.widgets.model;

import java.io.File;

/**
 * One saved picture in the My creations grid, and whether it is selected for deletion.
 */
public class FileItem {
    /**
     * The saved picture file itself.
     */
    public File file;
    /**
     * True while marked for deletion in the grid.
     */
    public boolean selected;
}
