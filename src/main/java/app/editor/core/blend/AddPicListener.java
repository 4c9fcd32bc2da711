/*
 * Click handler for the blend screen's add-picture button; every tap is forwarded to the static
 * Blend_Photo_Activity.pickImage with the activity given at construction.
 */
package app.editor.core.blend;

import android.view.View;

import com.evtavia.multipicphotopicoreditor.blend.Blend_Photo_Activity;

public class AddPicListener implements View.OnClickListener {
    public final Blend_Photo_Activity activity;

    public AddPicListener(Blend_Photo_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Blend_Photo_Activity.pickImage(activity);
    }
}
