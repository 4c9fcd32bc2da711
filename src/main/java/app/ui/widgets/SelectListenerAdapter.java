package app.ui.widgets;

import a.f.b.a.a.c_2;
import com.evtavia.multipicphotopicoreditor.Activity_Blend_Name_On_Pic_Select;

public class SelectListenerAdapter extends c_2 {
    public final Activity_Blend_Name_On_Pic_Select activity;

    public SelectListenerAdapter(Activity_Blend_Name_On_Pic_Select activity) {
        this.activity = activity;
    }

    /**
     * The error code is dropped, so a failed load leaves no state behind.
     */
    @Override
    public void c(int errorCode) {
        // Intentionally ignored.
    }
}
