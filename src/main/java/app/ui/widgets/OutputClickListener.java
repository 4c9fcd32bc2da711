package app.ui.widgets;

import android.content.Intent;
import android.view.View;

import com.evtavia.multipicphotopicoreditor.ActivityOutput;
import com.evtavia.multipicphotopicoreditor.My_Image_Activity;
import app.ui.widgets.store.SharedImageStore;

public class OutputClickListener implements View.OnClickListener {
    public final int index;
    public final My_Image_Activity.FileAdapter host;

    public OutputClickListener(My_Image_Activity.FileAdapter host, int index) {
        this.host = host;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // The file is stored in the shared store before the output screen starts, because that
        // screen reads it from there.
        SharedImageStore.getInstance().selectedFile = this.host.activity.fileItems.get(this.index).file;
        this.host.activity.startActivity(new Intent(this.host.activity, ActivityOutput.class));

        My_Image_Activity activity = host.activity;
        // The ad shows only when it exists and isLoaded() is true.
        if (activity.interstitialAd != null && activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();
        }
    }
}
