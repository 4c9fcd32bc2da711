/*
 * Tap handler in a dialog that opens the system image picker for a result and then closes the
 * dialog. When the static permission check fails, it asks the activity to request storage
 * permissions and still launches the picker. The listed runtime errors are caught and only
 * printed, and because dismiss() comes after the launch, the dialog stays open if the launch
 * throws.
 */
package app.ui.widgets;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.provider.MediaStore;
import android.view.View;

import com.evtavia.multipicphotopicoreditor.Activity_Blend_Name_On_Pic_Select;

public class PickImageClickListener implements View.OnClickListener {
    public final Activity_Blend_Name_On_Pic_Select activity;
    public final Dialog dialog;

    public PickImageClickListener(Activity_Blend_Name_On_Pic_Select activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Evaluated before the try, so an exception from this check is not caught by the handlers
        // below.
        boolean hasStoragePermission = Activity_Blend_Name_On_Pic_Select.hasStoragePermission(activity);
        try {
            // Both branches open the same picker with request code 1, and the path without the
            // permissions also requests them first.
            if (!hasStoragePermission) {
                activity.checkStoragePermissions();
                // ACTION_PICK on the external images URI returns the chosen image to the
                // activity's onActivityResult under request code 1.
                activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                dialog.dismiss();
                return;
            }

            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
            dialog.dismiss();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (StackOverflowError e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
