/*
 * Tap handler that opens My_Image_Activity from the selection screen. The intent is built with the
 * application context but started from the activity, so the new screen opens in that activity's
 * task.
 */
package app.ui.widgets;

import android.content.Intent;
import android.view.View;

import com.evtavia.multipicphotopicoreditor.Activity_Blend_Name_On_Pic_Select;
import com.evtavia.multipicphotopicoreditor.My_Image_Activity;

public class MyCreationsClickListener implements View.OnClickListener {
    public final Activity_Blend_Name_On_Pic_Select activity;

    public MyCreationsClickListener(Activity_Blend_Name_On_Pic_Select activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.getApplicationContext(), My_Image_Activity.class);
        this.activity.startActivity(intent);
    }
}
